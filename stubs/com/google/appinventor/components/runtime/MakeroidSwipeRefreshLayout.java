// Stand-in for the MakeroidSwipeRefreshLayout component (the host engine, which no registry serves):
// an arrangement whose view, while Enabled, takes a downward pull that starts with its content at the
// top, shows its spinner (Refreshing) and raises OnRefresh.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MakeroidSwipeRefreshLayout extends VerticalArrangement {
    private final ProgressBar spinner;

    public MakeroidSwipeRefreshLayout(ComponentContainer container) {
        super(container, new PullLayout(container.$form()));
        ((PullLayout) view).owner = this;
        spinner = new ProgressBar(form);
        spinner.setVisibility(View.GONE);
        spinner.setTranslationZ(8);
        view.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void Enabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void Refreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void NestedScrolling(boolean nestedScrolling) {
        view.setNestedScrollingEnabled(nestedScrolling);
    }

    private static final class PullLayout extends FrameLayout {
        private final int slop;
        private MakeroidSwipeRefreshLayout owner;
        private float downY;

        PullLayout(Context context) {
            super(context);
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > slop
                    && isEnabled() && owner.spinner.getVisibility() != VISIBLE && !contentCanScrollUp()) {
                // This stub raises OnRefresh on the first move past touch slop and shows a fixed
                // spinner, unlike Android's SwipeRefreshLayout, which drags its indicator with the
                // finger and starts refreshing only when a pull past its trigger distance is
                // released.
                owner.Refreshing(true);
                EventDispatcher.dispatchEvent(owner, "OnRefresh");
                return true;
            }
            return super.dispatchTouchEvent(event);
        }

        private boolean contentCanScrollUp() {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != owner.spinner && getChildAt(i).canScrollVertically(-1)) return true;
            }
            return false;
        }
    }
}

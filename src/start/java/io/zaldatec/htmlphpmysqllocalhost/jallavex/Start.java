/*
 * Boots the app under Robolectric and prints a snapshot of the launched screen instead of
 * asserting anything. The start test builds Screen1 from the launcher intent, drains the main
 * looper so posted work runs, and reads the title, action bar, form background, requested
 * permission and any error alert. The print helper walks the view tree depth first, one indented
 * line per view.
 */
package io.zaldatec.htmlphpmysqllocalhost.jallavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric, its Android host here: launches the launcher activity as the
 * launcher intent would, lets the main looper run, and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so the form's views exist
        // once it returns.
        Activity screen = Robolectric.buildActivity(Screen1.class, launch).setup().get();
        // Work the screen posts during startup runs only when the paused main looper is idled;
        // without this, the reads below would see a half-built form.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.findViewById(android.R.id.content);
        // The form's own view is the first child of the content frame, and its background is what
        // the next lines read.
        ViewGroup form = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        System.out.println("== " + screen.getClass().getName() + " ==");
        System.out.println("title: " + screen.getTitle() + ", title bar shown: " + screen.getActionBar().isShowing());
        // The cast expects the form's background to be a plain ColorDrawable; %08X prints all
        // eight hex digits, alpha included.
        System.out.printf("background: 0x%08X%n", ((ColorDrawable) form.getBackground()).getColor());
        System.out.println("views:");
        print(form, "  ");
        System.out.println("asked for permission: " + String.join(", ", shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // No alert means no handler raised a runtime error while the screen started.
        System.out.println("runtime-error alert: " + (alert == null ? "none" : shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage()));
    }

    /**
     * Writes one line per view: the class name, then the tag, a hidden marker, a web view's URL
     * and JavaScript flag or a text view's text. It then recurses into children with two more
     * spaces of indent.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getTag() != null) line.append(" [").append(view.getTag()).append("]");
        if (view.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            line.append(" url=").append(web.getUrl()).append(" javascript=").append(web.getSettings().getJavaScriptEnabled());
        }
        if (view instanceof TextView) line.append(" text=").append(((TextView) view).getText());
        System.out.println(line);
        // Children print after their parent, so the output reads as a depth-first outline of the
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

// Stand-in for App Inventor's VerticalArrangement (the host engine, which no registry serves): a
// vertical LinearLayout in its container, holding the views of the components made inside it.
// Lengths follow App Inventor: -2 fills the parent, -1 wraps the content, others are pixels.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VerticalArrangement implements Component, ComponentContainer {
    protected final Form form;
    protected final ViewGroup view;

    public VerticalArrangement(ComponentContainer container) {
        this(container, new LinearLayout(container.$form()));
        ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
    }

    protected VerticalArrangement(ComponentContainer container, ViewGroup view) {
        this.form = container.$form();
        this.view = view;
        container.$add(view);
    }

    @Override
    public void setComponentName(String name) {
        view.setTag(name);
    }

    @Override
    public Form $form() {
        return form;
    }

    @Override
    public void $add(View child) {
        view.addView(child);
    }

    public void BackgroundColor(int argb) {
        view.setBackgroundColor(argb);
    }

    public void Width(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = layoutLength(width);
        view.setLayoutParams(params);
    }

    public void Height(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = layoutLength(height);
        view.setLayoutParams(params);
    }

    private static int layoutLength(int length) {
        return length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : length;
    }
}

// Stand-in for App Inventor's ComponentContainer (the host engine, which no registry serves): a
// component that holds the views of the components made inside it.
package com.google.appinventor.components.runtime;

import android.view.View;

public interface ComponentContainer {
    Form $form();

    void $add(View view);
}

// Stand-in for App Inventor's Component (the host engine, which no registry serves): what every
// component of a screen is.
package com.google.appinventor.components.runtime;

public interface Component {
    /** Takes the designer name that $define gives the component; only visible ones show it. */
    default void setComponentName(String name) {
    }
}

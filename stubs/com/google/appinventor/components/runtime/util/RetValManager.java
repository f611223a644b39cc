// Stand-in for App Inventor's RetValManager (the host engine, which no registry serves): hands errors
// to the live-testing companion; with no companion here, they go to the log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public final class RetValManager {
    private RetValManager() {
    }

    public static void sendError(String error) {
        Log.e("RetValManager", String.valueOf(error));
    }
}

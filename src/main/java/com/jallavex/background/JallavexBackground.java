/*
 * Saves a polling token, endpoint and interval to private shared preferences and starts or stops
 * JallavexNotificationService, which reads the same preference file. Start always saves the
 * settings first and only then decides whether to launch the service. IsConfigured reads the saved
 * token back, and ResetSeenNotifications rewinds the saved "last_id" cursor that the service sends
 * with each poll.
 */
package com.jallavex.background;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;

public final class JallavexBackground extends AndroidNonvisibleComponent implements Component {
    private static final String PREFS = "jallavex_native_notifications";
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private final Context context;

    public JallavexBackground(ComponentContainer container) {
        super(container.$form());
        this.context = container.$form().getApplicationContext();
    }

    /**
     * Null inputs become empty strings, and intervals below 60 are raised to 60, so 15 becomes 60.
     * The settings are saved even when a later check returns early.
     */
    public void Start(String token, String endpoint, int intervalSeconds) {
        String cleanToken = token == null ? "" : token;
        String cleanEndpoint = endpoint == null ? "" : endpoint;
        cleanToken = cleanToken.trim();
        cleanEndpoint = cleanEndpoint.trim();
        intervalSeconds = Math.max(60, intervalSeconds);

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oldToken = prefs.getString("token", "");
        SharedPreferences.Editor editor = prefs.edit()
            .putString("token", cleanToken)
            .putString("endpoint", cleanEndpoint)
            .putInt("interval", intervalSeconds);
        // A new token starts the server cursor over
        if (!cleanToken.equals(oldToken)) {
            editor.putLong("last_id", 0L);
        }
        editor.apply();

        // The service applies the same lengths: a token of at least 32 characters and an endpoint
        // of at least 8. Shorter values stay saved, but nothing is started.
        if (cleanToken.length() < 32 || cleanEndpoint.length() < 8) {
            return;
        }
        // On API 33 and above, the service is not started unless notification permission has been
        // granted.
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Intent intent = new Intent(context, JallavexNotificationService.class);
        intent.putExtra("token", cleanToken);
        intent.putExtra("endpoint", cleanEndpoint);
        intent.putExtra("interval", intervalSeconds);
        try {
            // From API 26 on, startForegroundService is needed; the service meets its requirement
            // by calling startForeground in onCreate. Any start failure is swallowed, so the
            // caller gets no signal.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable ignored) {
        }
    }

    public void Stop() {
        try {
            context.stopService(new Intent(context, JallavexNotificationService.class));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only the saved token's length is checked, not the endpoint, the permission or whether the
     * service is running.
     */
    public boolean IsConfigured() {
        String token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", "");
        return token.length() >= 32;
    }

    /**
     * The service reads "last_id" before every request, so the next poll asks for since=0.
     */
    public void ResetSeenNotifications() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("last_id", 0L).apply();
    }
}

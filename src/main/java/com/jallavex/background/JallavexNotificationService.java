/*
 * A foreground service that polls an HTTP endpoint on one background thread and posts a
 * notification when the JSON reply asks for one. onCreate creates the channels and enters the
 * foreground. onStartCommand takes its settings from the intent, or from shared preferences after
 * a system restart, checks them and reschedules pollServer. Each poll sends the stored "last_id"
 * as a since cursor and writes the reply's latest_id back to the same preference file that
 * JallavexBackground writes. onDestroy cancels the schedule and shuts the executor down.
 */
package com.jallavex.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class JallavexNotificationService extends Service {
    private static final String PREFS = "jallavex_native_notifications";
    private static final String SERVICE_CHANNEL = "jallavex_notification_service";
    private static final String MESSAGE_CHANNEL = "jallavex_messages";
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final int SERVICE_NOTIFICATION_ID = 91301;

    /**
     * With a single thread, polls never overlap. This executor is shut down in onDestroy, so a
     * destroyed instance never polls again.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private SharedPreferences prefs;
    private ScheduledFuture<?> future;
    /**
     * These fields are written on the main thread in onStartCommand and read on the executor
     * thread in pollServer.
     */
    private volatile String token = "";
    private volatile String endpoint = "";
    private int intervalSeconds = 60;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only, so binding is refused.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        createChannels();
        // startForeground runs before any start command arrives, which meets the deadline that
        // startForegroundService callers impose.
        Notification notification = buildServiceNotification();
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(SERVICE_NOTIFICATION_ID, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(SERVICE_NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String incomingToken = intent.getStringExtra("token");
            String incomingEndpoint = intent.getStringExtra("endpoint");
            int incomingInterval = intent.getIntExtra("interval", 60);
            // A missing or blank extra keeps the current value, which starts out empty. The
            // interval is always replaced, and it defaults to 60 when absent.
            if (incomingToken != null && !incomingToken.trim().isEmpty()) token = incomingToken.trim();
            if (incomingEndpoint != null && !incomingEndpoint.trim().isEmpty()) endpoint = incomingEndpoint.trim();
            intervalSeconds = Math.max(60, incomingInterval);
            // Saving these values lets a sticky restart, which delivers a null intent, restore
            // them.
            prefs.edit()
                .putString("token", token)
                .putString("endpoint", endpoint)
                .putInt("interval", intervalSeconds)
                .apply();
        } else {
            // Restarted by the system: restore the saved configuration
            token = prefs.getString("token", "");
            endpoint = prefs.getString("endpoint", "");
            intervalSeconds = Math.max(60, prefs.getInt("interval", 60));
        }

        // With invalid settings, START_NOT_STICKY keeps the system from recreating a service that
        // would only stop itself again.
        if (token.length() < 32 || endpoint.length() < 8) {
            stopSelf();
            return START_NOT_STICKY;
        }

        restartPolling();
        return START_STICKY;
    }

    private void restartPolling() {
        // cancel(false) lets a poll already in progress finish. With a 60-second interval, the new
        // schedule first runs after 2 seconds, and each later run starts 60 seconds after the
        // previous one ends.
        if (future != null) future.cancel(false);
        future = executor.scheduleWithFixedDelay(new Runnable() {
            @Override public void run() {
                pollServer();
            }
        }, 2L, intervalSeconds, TimeUnit.SECONDS);
    }

    /**
     * Every Throwable, whether from the network, a bad URL or JSON parsing, is caught. Besides
     * keeping failures quiet, this matters because a scheduleWithFixedDelay task that throws is
     * never run again.
     */
    private void pollServer() {
        HttpURLConnection connection = null;
        try {
            long lastId = prefs.getLong("last_id", 0L);
            // An endpoint that already has a query string gets "&since=", and any other gets
            // "?since=". The ts value makes each request URL unique.
            String separator = endpoint.contains("?") ? "&" : "?";
            String url = endpoint + separator + "since=" + lastId + "&ts=" + System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Jallavex-Device-Token", token);
            connection.setRequestProperty("User-Agent", "Jallavex-Android/ServerOnlyNotifications");
            // A non-200 reply leaves the cursor unchanged, so the next scheduled poll asks for the
            // same range again.
            if (connection.getResponseCode() != 200) return;

            String response = readAll(connection.getInputStream());
            JSONObject json = new JSONObject(response);
            // Unless "authorized" is true, nothing is stored or shown.
            if (!json.optBoolean("authorized", false)) return;
            // A missing latest_id falls back to lastId, and only positive values are stored. For
            // example, if lastId is 40 and the reply says 45, the next request sends since=45.
            long latestId = json.optLong("latest_id", lastId);
            if (latestId > 0) {
                prefs.edit().putLong("last_id", latestId).apply();
            }
            if (json.optBoolean("notify", false)) {
                String message = json.optString("message", "").trim();
                if (!message.isEmpty()) {
                    postMessageNotification(message, latestId);
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // disconnect runs on every path, including early returns and exceptions.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Lines are joined without separators, which still leaves JSON parsable because newlines are
     * only whitespace there.
     */
    private String readAll(InputStream stream) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) builder.append(line);
        reader.close();
        return builder.toString();
    }

    private void createChannels() {
        // Channels exist only on API 26 and above; on older versions the builders set a priority
        // instead.
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) return;

        // A low-importance channel keeps the ongoing service notification quiet, while messages
        // use the default importance.
        NotificationChannel service = new NotificationChannel(
            SERVICE_CHANNEL,
            "Jallavex notification service",
            NotificationManager.IMPORTANCE_LOW
        );
        service.setDescription("Keeps Jallavex connected to your Jallavex server for notifications.");
        manager.createNotificationChannel(service);

        NotificationChannel messages = new NotificationChannel(
            MESSAGE_CHANNEL,
            "Jallavex notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        );
        messages.setDescription("Messages, follows, likes, gifts, and other Jallavex alerts.");
        manager.createNotificationChannel(messages);
    }

    private Notification buildServiceNotification() {
        PendingIntent pending = appPendingIntent(SERVICE_NOTIFICATION_ID);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(this, SERVICE_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
            builder.setPriority(Notification.PRIORITY_LOW);
        }
        // The notification is ongoing, so it cannot be swiped away; tapping it opens the app.
        return builder
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Jallavex")
            .setContentText("Notifications are active")
            .setContentIntent(pending)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build();
    }

    private void postMessageNotification(String message, long id) {
        // The permission is checked again on every post, since the user can revoke it while the
        // service runs.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Both values are taken from the server id: 123456 gives request code 92000+4456=96456 and
        // notification id 92000+23456=115456. Ids that differ by a multiple of 100000 share a
        // notification id, so the later one replaces the earlier.
        int requestCode = 92000 + (int) Math.abs(id % 7000L);
        int notificationId = 92000 + (int) Math.abs(id % 100000L);
        PendingIntent pending = appPendingIntent(requestCode);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(this, MESSAGE_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        Notification notification = builder
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Jallavex")
            .setContentText(message)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
    }

    private PendingIntent appPendingIntent(int requestCode) {
        // The app's own launch intent is used, with an empty Intent as the fallback when the
        // package has none.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch == null) launch = new Intent();
        launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and above. FLAG_UPDATE_CURRENT
        // refreshes any existing PendingIntent that has the same request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(this, requestCode, launch, flags);
    }

    @Override
    public void onDestroy() {
        // cancel(true) and shutdownNow interrupt a poll that is in progress, instead of waiting
        // for its 15-second timeouts.
        if (future != null) future.cancel(true);
        executor.shutdownNow();
        super.onDestroy();
    }
}

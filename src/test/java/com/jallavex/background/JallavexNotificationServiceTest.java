/*
 * Drives JallavexNotificationService against a local HTTP server. The server answers each /poll
 * request with the current status and reply, then records the raw query and the device token
 * header in a queue. Tests build the service with an intent or with none, send onStartCommand, and
 * wait for one poll with nextPoll. They then check the stored cursor, the posted notifications and
 * whether the service stopped itself. Changing status and reply between polls scripts different
 * answers.
 */
package com.jallavex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Runs the service against a poll endpoint served on this machine inside the test. */
@RunWith(RobolectricTestRunner.class)
public class JallavexNotificationServiceTest {
    /**
     * 64 characters; substring(33) leaves 31, which the service rejects.
     */
    private static final String TOKEN = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("jallavex_native_notifications", Context.MODE_PRIVATE);
    /**
     * The server's thread fills this queue and the test thread reads it, so a blocking queue
     * carries the polls between them.
     */
    private final BlockingQueue<String[]> polls = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ServiceController<JallavexNotificationService> controller;
    /**
     * status and reply are read on the server's thread when a request arrives, so they are
     * volatile to make the test thread's changes visible there.
     */
    private volatile int status = 200;
    private volatile String reply = "";

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Port 0 lets the system choose a free port; endpoint() reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/poll", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // A poll is recorded only after its reply has been written, so a queued entry means
            // the service has its answer but may not have handled it yet.
            polls.add(new String[]{exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("X-Jallavex-Device-Token")});
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Destroys the last service built before its server is stopped.
        if (controller != null) controller.destroy();
        server.stop(0);
    }

    private String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/poll";
    }

    private JallavexNotificationService start(Intent intent) {
        controller = Robolectric.buildService(JallavexNotificationService.class, intent).create();
        // create() alone delivers no command, so onStartCommand is sent by hand with start id 1; a
        // null intent stands for a restart by the system.
        controller.get().onStartCommand(intent, 0, 1);
        return controller.get();
    }

    private Intent settings(String token, String endpoint) {
        return new Intent(app, JallavexNotificationService.class).putExtra("token", token).putExtra("endpoint", endpoint).putExtra("interval", 60);
    }

    /** Waits for one poll, then for the service to finish handling its reply. */
    private String[] nextPoll() throws Exception {
        String[] poll = polls.poll(10, TimeUnit.SECONDS);
        assertNotNull("no poll arrived", poll);
        // The fixed pause gives the service's background work time to store the cursor and post
        // the notification before the test checks them.
        Thread.sleep(300);
        return poll;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pollStoresTheCursorAndPostsTheMessage() throws Exception {
        prefs.edit().putLong("last_id", 5L).apply();
        // The message has spaces around it that the posted text loses, and the cursor is expected
        // to move from 5 to 123456.
        reply = "{\"authorized\":true,\"latest_id\":123456,\"notify\":true,\"message\":\" New follower \"}";
        JallavexNotificationService service = start(settings(TOKEN, endpoint() + "?lang=en"));
        // Starting puts the service in the foreground at once with an ongoing notification, before
        // any poll.
        assertEquals(91301, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((shadowOf(service).getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);

        String[] poll = nextPoll();
        // The endpoint's own query stays first, and since and ts are appended after it, with since
        // carrying the stored cursor.
        assertTrue(poll[0], poll[0].matches("lang=en&since=5&ts=\\d+"));
        assertEquals(TOKEN, poll[1]);
        assertEquals(123456L, prefs.getLong("last_id", 0L));
        // The reply's notification is looked up under id 115456, and tapping it opens Screen1.
        Notification posted = shadowOf(notifications()).getNotification(115456);
        assertEquals("New follower", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("io.zaldatec.htmlphpmysqllocalhost.jallavex.Screen1", tap.getComponent().getClassName());
    }

    @Test
    public void failedOrUnauthorizedRepliesChangeNothing() throws Exception {
        prefs.edit().putLong("last_id", 7L).apply();
        // A 500 answer is ignored even though its body would move the cursor to 9.
        status = 500;
        reply = "{\"authorized\":true,\"latest_id\":9,\"notify\":true,\"message\":\"x\"}";
        start(settings(TOKEN, endpoint()));
        assertTrue(nextPoll()[0].startsWith("since=7&ts="));
        // Destroyed here so the second start below begins a fresh service; tearDown then destroys
        // only that one.
        controller.destroy();

        status = 200;
        // An unauthorized 200 answer is ignored as well: the cursor stays at 7 and only the
        // foreground notification is present.
        reply = "{\"authorized\":false,\"latest_id\":9,\"notify\":true,\"message\":\"x\"}";
        start(settings(TOKEN, endpoint()));
        nextPoll();
        assertEquals(7L, prefs.getLong("last_id", 0L));
        assertEquals("only the ongoing notification", 1, shadowOf(notifications()).size());
    }

    @Test
    public void restartWithoutIntentRestoresTheSavedSettings() throws Exception {
        // With no intent the service falls back to the saved token, endpoint and interval.
        prefs.edit().putString("token", TOKEN).putString("endpoint", endpoint()).putInt("interval", 90).apply();
        // A reply with no latest_id and with notify false leaves the cursor at its default and
        // posts nothing.
        reply = "{\"authorized\":true,\"notify\":false}";
        JallavexNotificationService service = start(null);
        assertEquals(TOKEN, nextPoll()[1]);
        assertEquals(0L, prefs.getLong("last_id", 0L));
        assertEquals("only the ongoing notification", 1, shadowOf(notifications()).size());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void badSettingsStopTheService() throws Exception {
        // A 31-character token makes the service stop itself right away.
        JallavexNotificationService service = start(settings(TOKEN.substring(33), endpoint()));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A host-less endpoint is refused too, and that command returns START_NOT_STICKY; three
        // quiet seconds show that neither start polled.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(settings(TOKEN, "http://"), 0, 2));
        assertNull(polls.poll(3, TimeUnit.SECONDS));
    }
}

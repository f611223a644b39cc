/*
 * Checks the JallavexBackground component that Screen1 creates. Start trims the token, endpoint
 * and interval and stores them in shared preferences, and it starts JallavexNotificationService
 * only when notifications are permitted and the values pass its checks. Each test launches a fresh
 * screen and reads the preferences file directly to see what Start kept and what it reset.
 */
package com.jallavex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.zaldatec.htmlphpmysqllocalhost.jallavex.Screen1Test;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JallavexBackgroundTest {
    /**
     * 32 characters, the length IsConfigured accepts; dropping one character makes it too short.
     */
    private static final String TOKEN = "0123456789abcdef0123456789abcdef";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the component writes, so the assertions read its stored values
     * directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("jallavex_native_notifications", Context.MODE_PRIVATE);
    private JallavexBackground background;

    @Before
    public void setUp() {
        background = Screen1Test.launch().JallavexBackground1;
    }

    @Test
    public void startStoresTheSettingsAndStartsTheService() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Surrounding spaces are trimmed from both strings, and a requested interval of 10 is
        // stored and sent as 60.
        background.Start("  " + TOKEN + " ", " http://127.0.0.1/poll ", 10);
        assertEquals(TOKEN, prefs.getString("token", ""));
        assertEquals("http://127.0.0.1/poll", prefs.getString("endpoint", ""));
        assertEquals(60, prefs.getInt("interval", 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JallavexNotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(TOKEN, started.getStringExtra("token"));
        assertEquals("http://127.0.0.1/poll", started.getStringExtra("endpoint"));
        assertEquals(60, started.getIntExtra("interval", 0));

        background.Stop();
        assertEquals(JallavexNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void startWithoutPermissionOrWithShortSettingsStartsNothing() {
        // Without the notification permission the token is still stored, but no service starts.
        background.Start(TOKEN, "http://127.0.0.1/poll", 60);
        assertEquals(TOKEN, prefs.getString("token", ""));
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Each call fails a check: a 31-character token, an endpoint with no host, and null
        // values. The last call leaves the stored token empty.
        background.Start(TOKEN.substring(1), "http://127.0.0.1/poll", 60);
        background.Start(TOKEN, "http://", 60);
        background.Start(null, null, 60);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("", prefs.getString("token", "unset"));
    }

    @Test
    public void isConfiguredNeedsAStoredTokenOf32Characters() {
        assertFalse(background.IsConfigured());
        // A short token does not satisfy IsConfigured, while a valid token with an empty endpoint
        // does, so the check depends on the token alone.
        background.Start(TOKEN.substring(1), "http://127.0.0.1/poll", 60);
        assertFalse(background.IsConfigured());
        background.Start(TOKEN, "", 60);
        assertTrue(background.IsConfigured());
    }

    @Test
    public void theNotificationCursorResetsOnRequestOrForANewToken() {
        background.Start(TOKEN, "http://127.0.0.1/poll", 60);
        // last_id is the notification cursor, and a Start with the same token but another endpoint
        // keeps it.
        prefs.edit().putLong("last_id", 41L).apply();
        background.Start(TOKEN, "http://127.0.0.1/other", 60);
        assertEquals(41L, prefs.getLong("last_id", -1L));
        background.ResetSeenNotifications();
        assertEquals(0L, prefs.getLong("last_id", -1L));
        prefs.edit().putLong("last_id", 41L).apply();
        // Replacing every '0' gives a different 32-character token, and the cursor drops back to
        // 0.
        background.Start(TOKEN.replace('0', 'z'), "http://127.0.0.1/poll", 60);
        assertEquals(0L, prefs.getLong("last_id", -1L));
    }
}

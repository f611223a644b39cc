/*
 * Exercises Screen1 end to end under Robolectric. Each test launches the app as its launcher
 * would, finds the swipe-refresh layout by tag and the web view inside its WebContainer, and
 * drives them with touches, scrolls, page-finished callbacks and strings sent through the page's
 * AppInventor JavaScript bridge. Assertions read the refresh guard from the screen's global
 * variable environment, the enabled state of the refresh layout, the JavaScript the screen
 * evaluated, the activities and services it started or stopped, and any alert. launch() is public
 * and static so other test classes get a running screen the same way.
 */
package io.zaldatec.htmlphpmysqllocalhost.jallavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.jallavex.background.JallavexNotificationService;
import com.sunny.CustomWebView.CustomWebView;

import gnu.mapping.SimpleSymbol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    /**
     * The permission the screen asks for at launch, which the background service also needs before
     * it will start.
     */
    static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private Screen1 screen;
    private ViewGroup refresh;
    private WebView web;

    /** Launches the app as its launcher intent does. */
    public static Screen1 launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Screen1 screen = (Screen1) Robolectric.buildActivity(Screen1.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Before
    public void setUp() {
        screen = launch();
        refresh = screen.findViewById(android.R.id.content).findViewWithTag("Swipe_Refresh_Layout1");
        // The web view is the first child of the WebContainer arrangement, not a direct child of
        // the refresh layout.
        web = (WebView) ((ViewGroup) refresh.findViewWithTag("WebContainer")).getChildAt(0);
    }

    private void pageSays(String text) throws Exception {
        // The bridge object's class is not visible here, so setWebViewString is found and called
        // by reflection, the way page JavaScript would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("AppInventor");
        bridge.getClass().getMethod("setWebViewString", String.class).invoke(bridge, text);
        // Handlers the bridge posts run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object guard() {
        // readResolve gives the canonical symbol for the name, so the lookup does not depend on a
        // fresh symbol instance.
        return screen.global$Mnvar$Mnenvironment.get((SimpleSymbol) new SimpleSymbol("g$jallavexModalRefreshGuard").readResolve());
    }

    private boolean spinning() {
        // The refresh layout's first child is its spinner; when the spinner is visible, a refresh
        // is in progress.
        return refresh.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    private void pull() {
        // A touch down near the top, a 290-pixel drag downward and a release, all on one event
        // time base, make up one pull gesture.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Answers the screen's most recent request with a single result for its single permission.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private Intent stoppedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
    }

    @Test
    public void launchAppliesTheFormAndOpensTheSite() {
        assertEquals("PhotoShare", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        assertEquals(0xFF101014, ((ColorDrawable) ((View) refresh.getParent()).getBackground()).getColor());
        assertEquals(web.getParent(), refresh.findViewWithTag("WebContainer"));
        assertEquals("https://photoshare.example", web.getUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getAllowFileAccess());
        assertFalse(web.getSettings().getDisplayZoomControls());
        assertEquals(NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen.JallavexBackground1 != null && screen.UploadPicker != null && screen.TikTokBrowser != null);
    }

    @Test
    public void backGoesBackOnlyWithHistory() {
        // With no history, back does nothing; with history it goes back once, and the activity
        // stays open in both cases.
        screen.onBackPressed();
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(web).pushEntryToHistory("https://photoshare.example");
        shadowOf(web).pushEntryToHistory("https://photoshare.example/photo.php");
        screen.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void grantedPermissionRegistersTheDevice() {
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Granting runs the device-register script in the page and leaves the background service
        // running.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("/app-native-device-register.php"));
        assertNull(stoppedService());
    }

    @Test
    public void deniedPermissionStopsThePoll() {
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(JallavexNotificationService.class.getName(), stoppedService().getComponent().getClassName());
    }

    /** A web view whose history check needs a permission the user has not granted. */
    public static class PermissionlessWebView extends CustomWebView {
        public PermissionlessWebView(ComponentContainer container) {
            super(container);
        }

        @Override
        public boolean CanGoBack() {
            // Thrown from the back handler's history check, this drives the screen's
            // PermissionException path.
            throw new PermissionException("android.permission.CAMERA");
        }
    }

    @Test
    public void permissionExceptionInAHandlerStopsThePoll() {
        PermissionlessWebView failing = new PermissionlessWebView(screen);
        // Rebinding the CustomWebView1 symbol makes the BackPressed handler call the failing view.
        screen.form$Mnenvironment.put((SimpleSymbol) new SimpleSymbol("CustomWebView1").readResolve(), failing);
        screen.onBackPressed();
        // The PermissionException stops the background poll without raising an alert.
        assertEquals(JallavexNotificationService.class.getName(), stoppedService().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pullReloadsUnlessAModalIsOpen() throws Exception {
        pull();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(spinning());
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        assertFalse(spinning());

        // Re-enabling the layout means only the guard can block the pull: with the guard TRUE the
        // pull neither reloads nor shows the spinner.
        screen.Swipe_Refresh_Layout1.Enabled(true);
        screen.global$Mnvar$Mnenvironment.put((SimpleSymbol) new SimpleSymbol("g$jallavexModalRefreshGuard").readResolve(), Boolean.TRUE);
        pull();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(spinning());
    }

    @Test
    public void modalMessagesGuardPullToRefresh() throws Exception {
        pull();
        // An open modal sets the guard, disables the layout and cancels the spinner that the pull
        // started.
        pageSays("JALLAVEX_MODAL_OPEN");
        assertEquals(Boolean.TRUE, guard());
        assertFalse(refresh.isEnabled());
        assertFalse(spinning());
        pageSays("JALLAVEX_MODAL_CLOSED");
        assertEquals(Boolean.FALSE, guard());
        assertTrue(refresh.isEnabled());

        // Closing a modal re-enables the layout only at the top; scrolled to 120, the guard clears
        // but refresh stays off.
        web.scrollTo(0, 120);
        pageSays("JALLAVEX_MODAL_OPEN");
        pageSays("JALLAVEX_MODAL_CLOSED");
        assertEquals(Boolean.FALSE, guard());
        assertFalse(refresh.isEnabled());
    }

    @Test
    public void linkMessagesOpenTheirPages() throws Exception {
        pageSays("JALLAVEX_OPEN_TIKTOK");
        Intent tiktok = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tiktok.getAction());
        assertEquals("https://www.tiktok.com/@PhotoShareApp", tiktok.getDataString());
        // Both messages open external pages through ACTION_VIEW intents.
        pageSays("JALLAVEX_UPDATE_DOWNLOAD");
        Intent update = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://photoshare.example/app-update-download.php", update.getDataString());
    }

    @Test
    public void deviceMessagesStartAndStopThePoll() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFICATIONS);
        // Neither a 63-character string nor an unknown message starts the poll; a 64-character one
        // is taken as the device token.
        pageSays("x".repeat(63));
        pageSays("ANY_OTHER_MESSAGE");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        pageSays("t".repeat(64));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("t".repeat(64), started.getStringExtra("token"));
        assertEquals("https://photoshare.example/app-native-background-poll.php", started.getStringExtra("endpoint"));
        assertEquals(60, started.getIntExtra("interval", 0));
        assertNull(stoppedService());
        // The logout message stops the poll service.
        pageSays("JALLAVEX_DEVICE_LOGGED_OUT");
        assertEquals(JallavexNotificationService.class.getName(), stoppedService().getComponent().getClassName());
    }

    @Test
    public void fileChooserUploadsThePickedFile() {
        // A one-element array lets the lambda hand the chosen URIs back to the test.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> received[0] = uris;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A result carrying a content URI reaches the page's callback as the first element.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        assertEquals(Uri.parse("content://media/external/images/7"), received[0][0]);
    }

    @Test
    public void scrollEnablesRefreshOnlyAtTheTopWithoutModal() throws Exception {
        web.scrollTo(0, 300);
        assertFalse(refresh.isEnabled());
        web.scrollTo(0, 0);
        assertTrue(refresh.isEnabled());
        pageSays("JALLAVEX_MODAL_OPEN");
        // Scrolling away and back is needed because scrollTo the current position raises no scroll
        // change; even back at the top, the open modal keeps refresh disabled.
        web.scrollTo(0, 5);
        web.scrollTo(0, 0);
        assertFalse(refresh.isEnabled());
    }

    @Test
    public void pageLoadResetsTheGuardAndRunsTheScripts() throws Exception {
        pageSays("JALLAVEX_MODAL_OPEN");
        // A page load clears the guard, re-enables the layout at the top, and evaluates the script
        // that carries the modal swipe guard marker.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        assertEquals(Boolean.FALSE, guard());
        assertTrue(refresh.isEnabled());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("__jallavexModalSwipeGuardV3"));

        web.scrollTo(0, 40);
        // Loaded while scrolled to 40, the page leaves the layout disabled.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        assertFalse(refresh.isEnabled());
    }

    @Test
    public void eventsOfAnotherComponentOfTheSameTypeAreIgnored() {
        // A second CustomWebView that the form never bound raises PageLoaded; no script runs, so
        // the handler answers only its own component.
        EventDispatcher.dispatchEvent(new CustomWebView(screen), "PageLoaded", 1);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void handlerErrorShowsTheAlertInsteadOfCrashing() throws Exception {
        // A null string makes the handler fail on a length call, and the screen reports this in an
        // alert titled Bad arguments to length.
        pageSays(null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bad arguments to length", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("length"));
        assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertFalse(screen.isFinishing());
        // The activity finishes only after End Application is clicked and the looper has processed
        // the click.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}

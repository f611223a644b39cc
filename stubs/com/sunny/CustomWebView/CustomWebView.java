// Stand-in for the CustomWebView extension (third-party code that no registry serves): real
// android.webkit.WebView objects, made inside a container by id, one of them selected at a time.
// Settings apply to the selected view and to views made later. The page reaches the app through the
// JavaScript interface AppInventor.setWebViewString, which raises WebViewStringChanged; the view's
// client raises PageLoaded, its chrome client FileUploadNeeded, and scrolling OnScrollChanged.
package com.sunny.CustomWebView;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

public class CustomWebView extends AndroidNonvisibleComponent {
    private final Map<Integer, WebView> webViews = new HashMap<>();
    private WebView webView;
    private boolean deepLinks;
    private boolean displayZoom = true;
    private boolean zoomEnabled = true;
    private boolean fileAccess;
    private boolean followLinks = true;
    private boolean enableJS;
    private ValueCallback<Uri[]> fileCallback;

    public CustomWebView(ComponentContainer container) {
        super(container.$form());
    }

    /** The object that the page reaches as AppInventor. */
    public class WebViewInterface {
        @JavascriptInterface
        public void setWebViewString(String value) {
            form.runOnUiThread(() -> EventDispatcher.dispatchEvent(CustomWebView.this, "WebViewStringChanged", value));
        }
    }

    public void CreateWebView(Object container, int id) {
        WebView view = new WebView(form);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addJavascriptInterface(new WebViewInterface(), "AppInventor");
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView page, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                if (!"http".equals(scheme) && !"https".equals(scheme)) {
                    if (deepLinks) form.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                return !followLinks;
            }

            @Override
            public void onPageFinished(WebView page, String url) {
                EventDispatcher.dispatchEvent(CustomWebView.this, "PageLoaded", id);
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView page, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                String[] types = params.getAcceptTypes();
                String mimeType = types.length == 0 || types[0].isEmpty() ? "*/*" : types[0];
                EventDispatcher.dispatchEvent(CustomWebView.this, "FileUploadNeeded", id, mimeType, params.isCaptureEnabled());
                return true;
            }
        });
        view.setOnScrollChangeListener((page, x, y, oldX, oldY) -> EventDispatcher.dispatchEvent(this, "OnScrollChanged",
                id, x, y, oldX, oldY, page.canScrollVertically(-1), page.canScrollVertically(1)));
        applySettings(view);
        ((ComponentContainer) container).$add(view);
        webViews.put(id, view);
    }

    public void SetWebView(int id) {
        webView = webViews.get(id);
    }

    public void DeepLinks(boolean deepLinks) {
        this.deepLinks = deepLinks;
    }

    public void FollowLinks(boolean followLinks) {
        this.followLinks = followLinks;
    }

    public void DisplayZoom(boolean displayZoom) {
        this.displayZoom = displayZoom;
        applySettings(webView);
    }

    public void ZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        applySettings(webView);
    }

    public void FileAccess(boolean fileAccess) {
        this.fileAccess = fileAccess;
        applySettings(webView);
    }

    public void EnableJS(boolean enableJS) {
        this.enableJS = enableJS;
        applySettings(webView);
    }

    private void applySettings(WebView view) {
        if (view == null) return;
        WebSettings settings = view.getSettings();
        settings.setDisplayZoomControls(displayZoom);
        settings.setSupportZoom(zoomEnabled);
        settings.setBuiltInZoomControls(zoomEnabled);
        settings.setAllowFileAccess(fileAccess);
        settings.setJavaScriptEnabled(enableJS);
    }

    public void GoToUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean CanGoBack() {
        return webView.canGoBack();
    }

    public void GoBack() {
        webView.goBack();
    }

    public void Reload() {
        webView.reload();
    }

    public void EvaluateJavaScript(String script) {
        webView.evaluateJavascript(script, null);
    }

    public int GetScrollY() {
        return webView.getScrollY();
    }

    /** Hands the chosen file to the page's pending file chooser; an empty URI cancels it. */
    public void UploadFile(String uri) {
        if (fileCallback == null) return;
        fileCallback.onReceiveValue(uri.isEmpty() ? null : new Uri[]{Uri.parse(uri)});
        fileCallback = null;
    }
}

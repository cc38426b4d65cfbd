/*
 * Shows the page from the "url" intent extra in a WebView. The bar title comes from the "title"
 * extra or, when that is empty, from page titles cached per URL. A JavaScript bridge named "jjcm"
 * is added only when the start page's host equals trustedHost, and PageWebClient removes it on the
 * first http or https navigation to another host. Cookies follow login state at the first load and
 * on "update_login" events. A 401 response logs the user out and opens the login screen. The back
 * key walks the WebView history before leaving, and the file chooser and onActivityResult share
 * request code 1.
 */
package com.jalrafen.jjcm.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.CookieUtils;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WebViewActivity extends BaseActionBarActivity {

    private String title;
    private String url;
    /**
     * The site whose pages get the app's bridge: the one whose link opened this screen, else the
     * page's own.
     */
    private String trustedHost;
    private WebView webView;
    /**
     * First title seen for each URL; used only when the intent gave no title.
     */
    private Map<String, String> titleMap;
    private TextView titleView4;

    /**
     * Pending file chooser callbacks; each one is answered once in onActivityResult and then
     * cleared.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbacks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_authorization);
        // Relies on super.onCreate having built the custom bar; titleView4 is another reference to
        // that title view.
        titleView4 = titleView;
        rightContainer.setVisibility(View.GONE);

        // Registered here and unregistered in onDestroy, so reloadUrl gets "update_login" events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        // A trustedHost extra takes precedence, even a null one; otherwise the start URL's own
        // host is used, and an empty url leaves the field null.
        trustedHost = getIntent().hasExtra("trustedHost") ? getIntent().getStringExtra("trustedHost") : hostOf(url);
        titleMap = new HashMap<>();

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            titleView4.setText(title);
        }

        webView = (WebView) findViewById(R.id.web_view);
        if (webView != null) {
            // Clears the cache and sets LOAD_NO_CACHE, so pages load from the network rather than
            // the cache.
            webView.clearCache(true);
            WebSettings s = webView.getSettings();
            s.setJavaScriptEnabled(true);
            s.setLoadWithOverviewMode(true);
            s.setUseWideViewPort(false);
            s.setSupportZoom(true);
            s.setBuiltInZoomControls(true);
            s.setUseWideViewPort(true);
            s.setCacheMode(WebSettings.LOAD_NO_CACHE);
            s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            s.setLoadWithOverviewMode(true);
            s.setDisplayZoomControls(false);

            final MyJavaScriptInterface mjsi = new MyJavaScriptInterface(this);
            // With a null trustedHost or a start host that differs from it, the page gets no
            // bridge at all.
            if (trustedHost != null && trustedHost.equals(hostOf(url))) {
                webView.addJavascriptInterface(mjsi, "jjcm");
            }
            webView.setWebChromeClient(new ChromeClient());
            webView.setWebViewClient(new PageWebClient(this));
            webView.setDownloadListener(new DownloadStartListener(this));
        }
        webView.requestFocus();
        if (!TextUtils.isEmpty(url)) {
            // Cookies are copied into the WebView before the first load only when the user is
            // logged in.
            if (UserPreferences.isLogin()) {
                CookieUtils.syncCookies(this);
            }
            webView.loadUrl(url);
        }

    }

    /**
     * Returns null for a null or empty link; otherwise returns the host from Uri parsing, which is
     * null for links without an authority such as mailto links.
     */
    static String hostOf(String link) {
        return TextUtils.isEmpty(link) ? null : Uri.parse(link).getHost();
    }

    private final class ChromeClient extends WebChromeClient {

        @Override
        public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Keeps the callback until onActivityResult answers it under request code 1; returning
            // true tells WebView that this class handles the chooser.
            fileCallbacks = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
            return true;
        }

        @Override
        public final void onReceivedTitle(WebView webView, String title) {
            String url = webView.getUrl();
            // Runs only when the intent gave no title. The first title for a URL is stored and
            // shown, and later titles for that URL give way to the stored one; a page that renames
            // itself from A to B keeps showing A.
            if (StringUtils.isEmpty(WebViewActivity.this.title)) {
                if (titleMap.containsKey(url)) {
                    titleView4.setText(titleMap.get(url));
                } else {
                    titleMap.put(url, title);
                    titleView4.setText(title);
                }
            }
        }
    }

    /**
     * Extends ActivityWebViewClient, whose handling still runs through the super calls for
     * navigation and page start.
     */
    private final class PageWebClient extends ActivityWebViewClient {

        public PageWebClient(final Activity activity) {
            super(activity);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final String link) {
            // A page of another site loads without the bridge, from then on.
            if ((link.startsWith("http:") || link.startsWith("https:")) && !TextUtils.equals(trustedHost, hostOf(link))) {
                // TextUtils.equals treats two nulls as equal; links with other schemes never
                // remove the bridge, and nothing in this class adds it back once removed.
                view.removeJavascriptInterface("jjcm");
            }
            return super.shouldOverrideUrlLoading(view, link);
        }

        @Override
        public final void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
            // Every HTTP auth challenge is refused, so no credentials are sent.
            handler.cancel();
        }


        @Override
        public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows a cached title as soon as a known URL starts loading, before onReceivedTitle
            // fires.
            if (StringUtils.isEmpty(title) && titleMap.containsKey(url))
                titleView4.setText(titleMap.get(url));
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public final void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
            // Only status 401 is acted on: stored login data is cleared if present, and the login
            // screen opens in either case; other statuses leave the page as it is.
            switch (errorResponse.getStatusCode()) {
                case 401:
                    if (UserPreferences.isLogin()) {
                        UserPreferences.clearAll();
                        UserPreferences.setHasLogin(false);
                    }
                    CommonUtils.redirectToLogin();
                    break;
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public final void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            // Same 401 handling as above, keyed on the WebView error code.
            switch (error.getErrorCode()) {
                case 401:
                    if (UserPreferences.isLogin()) {
                        UserPreferences.clearAll();
                        UserPreferences.setHasLogin(false);
                    }
                    CommonUtils.redirectToLogin();
                    break;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // resumeTimers resumes JavaScript timers for every WebView in the process, pairing
            // with pauseTimers in onPause.
            webView.resumeTimers();
            webView.onResume();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onPause() {
        try {
            // pauseTimers is process-wide and pauses the timers of every WebView, not only this
            // one.
            webView.pauseTimers();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onPause();
            }
        } catch (Exception ignore) {
        }
        super.onPause();
    }

    @Subscriber(tag = "update_login", mode = ThreadMode.MAIN)
    private void reloadUrl(BooleanHolder holder) {
        // true copies the login cookies in and false clears them; either way the page then reloads
        // with the new cookie state.
        if (holder.value) {
            CookieUtils.syncCookies(this);
        } else {
            CookieUtils.clearCookies(this);
        }
        webView.reload();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Hidden and destroyed before super.onDestroy; the WebView must not be used after
            // this.
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            // A cancelled pick or a missing intent gives null; for example, backing out of the
            // picker yields RESULT_CANCELED and so null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
            // The chooser opened by onShowFileChooser waits for an array result
            if (fileCallbacks != null) {
                fileCallbacks.onReceiveValue(result == null ? null : new Uri[]{result});
                // Each callback is answered once and then dropped; a null array tells WebView that
                // nothing was chosen.
                fileCallbacks = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    // Web View KeyClick
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    boolean mHandled = false;
                    // While there is history, Back goes one page back; only on the first page does
                    // it fall through to the default key handling, so the activity's back action
                    // runs.
                    if (null != webView && webView.canGoBack()) {
                        webView.goBack();
                        mHandled = true;
                    }
                    if (!mHandled) {
                        return super.onKeyDown(keyCode, event);
                    }
                    return mHandled;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}

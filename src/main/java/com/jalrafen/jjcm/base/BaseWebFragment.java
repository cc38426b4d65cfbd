/*
 * Base fragment that shows the page from getUrl() in a WebView with JavaScript on and a "jjcm"
 * JavaScript bridge. onCreateView configures the WebView, syncs cookies if the user is logged in,
 * and loads the address. The fragment is registered with EventBus from onCreate to onDestroy, and
 * an "update_login" event syncs or clears cookies and then reloads. Link clicks pass through
 * UrlInterceptClient, which opens every http(s) address other than the loaded one in a new
 * WebViewActivity.
 */
package com.jalrafen.jjcm.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.utils.CookieUtils;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public abstract class BaseWebFragment extends BaseFragment {

    protected WebView webView;
    /**
     * Address captured from getUrl() when the view is created; UrlInterceptClient compares clicked
     * links against it.
     */
    protected String url;

    /**
     * Subclasses supply the page address; when StringUtils.isEmpty reports it empty, nothing is
     * loaded.
     */
    public abstract String getUrl();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_authorization, null);
        webView = (WebView) root.findViewById(R.id.web_view);
        url = getUrl();
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportMultipleWindows(false);
            webView.setWebViewClient(new UrlInterceptClient(getActivity()));
            webView.addJavascriptInterface(new MyJavaScriptInterface(getActivity()), "jjcm");
        }
        if (StringUtils.isEmpty(url)) {
        } else {
            if (UserPreferences.isLogin()) {
                // Cookies are synced before loadUrl, so the first request already carries the
                // login state.
                CookieUtils.syncCookies(getActivity());
            }
            webView.loadUrl(url);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            webView.resumeTimers();//恢复全部wevview的定时器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because it calls into the WebView. true syncs cookies and false
     * clears them; either way the current page reloads with the new cookie state.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_login")
    private void reloadUrl(BooleanHolder isLogin) {
        if (isLogin.value) {
            CookieUtils.syncCookies(getActivity());
        } else {
            CookieUtils.clearCookies(getActivity());
        }
        webView.reload();//刷新
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is detached from its parent and then destroyed, before the base class
            // tears down the view.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * h5跳页拦截：与当前页面地址不同的http(s)地址在新的WebViewActivity中打开，其他协议交给父类处理
     */
    private final class UrlInterceptClient extends ActivityWebViewClient {

        public UrlInterceptClient(Activity activity) {
            super(activity);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean shouldOverrideUrlLoading;
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Only a link to exactly the loaded address stays in this WebView. Any other
                // http(s) link opens in a new WebViewActivity, and so does every link when no
                // address was set; only a page of this tab's own site gets the bridge there.
                if (TextUtils.isEmpty(BaseWebFragment.this.url) || !BaseWebFragment.this.url.equals(url)) {
                    // trustedHost is the host of this fragment's own address, taken through
                    // WebViewActivity.hostOf, not the host of the clicked link.
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", url)
                            .putExtra("trustedHost", WebViewActivity.hostOf(BaseWebFragment.this.url)));
                    shouldOverrideUrlLoading = true;
                } else {
                    // Returning false lets this WebView load the link itself, which happens only
                    // when the link equals the loaded address.
                    shouldOverrideUrlLoading = false;
                }
            } else {
                // Other schemes fall back to ActivityWebViewClient: tel: opens the call dialog and
                // anything else goes to an ACTION_VIEW intent.
                shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
            }
            return shouldOverrideUrlLoading;
        }

        // 忽略加载错误
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        // 忽略HTTP错误
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

    }
}

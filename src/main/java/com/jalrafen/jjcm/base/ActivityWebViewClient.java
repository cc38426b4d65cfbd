/*
 * WebViewClient that rejects pages with certificate errors, answers client-certificate requests,
 * and passes links the WebView should not load itself to the hosting Activity. http: and https:
 * links load in place. tel: links open a call dialog, and every other scheme goes out as an
 * ACTION_VIEW intent. The Activity is held through a WeakReference, so get() can return null once
 * it has been collected.
 */
package com.jalrafen.jjcm.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrafen.jjcm.call.CallDialogManager;

import java.lang.ref.WeakReference;

/**
 * 持有Activity弱引用的WebViewClient, 非http(s)链接交由Activity处理.
 */
public class ActivityWebViewClient extends WebViewClient {
    private String tag = getClass().getSimpleName();
    private WeakReference<Activity> activityRef;

    public ActivityWebViewClient(Activity activity) {
        if (null == activity) {
            // A null Activity is refused up front, so activityRef.get() can only yield null after
            // the Activity has been collected.
            throw new IllegalArgumentException();
        }
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        error.toString();

        // Reject pages with invalid certificates.
        handler.cancel();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            request.proceed(null, null);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overrideUrl = false;
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // Any exception leaves overrideUrl false, so the WebView tries to load the URL itself.
        // Examples are a collected Activity or startActivity finding no app for the scheme.
        try {
            if (url.startsWith("tel:")) {
                // substring(4) drops the "tel:" prefix, so "tel:123" passes "123" to the dialog.
                CallDialogManager.getInstance().showCallDialog(activityRef.get(), url.substring(4, url.length()));
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activityRef.get().startActivity(intent);
            }
            overrideUrl = true;
        } catch (Exception e) {
        }
        return overrideUrl;
    }
}

package com.jalrafen.jjcm.base;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jalrafen.jjcm.joinus.OrderFormFirstActivity_;
import com.jalrafen.jjcm.joinus.PresellActivity_;
import com.jalrafen.jjcm.login.LoginActivity_;

/**
 * The app's screens that its web pages open, exposed to them as the global object "jjcm":
 * jjcm.joinIn() opens order step 1, jjcm.presell() the presale form, jjcm.login() the login
 * screen.
 */
public class MyJavaScriptInterface {
    private final Activity activity;

    public MyJavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void joinIn() {
        activity.startActivity(new Intent(activity, OrderFormFirstActivity_.class));
    }

    @JavascriptInterface
    public void presell() {
        activity.startActivity(new Intent(activity, PresellActivity_.class));
    }

    @JavascriptInterface
    public void login() {
        activity.startActivity(new Intent(activity, LoginActivity_.class));
    }
}

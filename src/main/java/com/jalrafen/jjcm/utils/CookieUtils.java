/*
 * Moves cookies between the private "cookie" preferences file and the WebView cookie store: one
 * method copies every saved entry into the store, and the other wipes the file and the store's
 * session cookies.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieSyncManager;

import java.net.CookieManager;
import java.util.HashMap;

public final class CookieUtils {

    private static CookieManager cookieManager = new CookieManager();

    public static void clearCookies(Context context) {
        //清除cookie即可
        SharedPreferences sp = context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        // createInstance has to run before CookieSyncManager.getInstance, which fails if no
        // instance was ever created.
        CookieSyncManager.createInstance(context);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static void syncCookies(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
        CookieSyncManager.createInstance(context);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        sp.getAll();
        // Each stored value must be a String; a value of any other type fails the cast when it is
        // read below.
        HashMap<String, String> mapCookies = (HashMap<String, String>) sp.getAll();
        if (!mapCookies.isEmpty()) {
            for (Object object1 : mapCookies.keySet()) {
                String cookie = (String)mapCookies.get((String) object1);
                // An entry "sid" -> "abc" becomes the cookie "sid=abc;", set on the host from the
                // jjcm.web.host system property, or on the default host when that property is
                // unset.
                cookieManager.setCookie(System.getProperty("jjcm.web.host", "https://www.mall-site.example"), "" + String.format((String) object1 + "=%s;", cookie));
            }
        }

        CookieSyncManager.getInstance().sync();//同步
    }
}

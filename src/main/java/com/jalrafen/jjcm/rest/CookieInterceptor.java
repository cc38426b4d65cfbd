/*
 * Intercepts each outgoing REST request and sets a Cookie header built from fixed client fields, a
 * SHA-256 signature of the body on POST, and every pair stored in prefs. It then saves each
 * Set-Cookie pair from the response back into prefs. Those preferences are the state shared across
 * requests, so a value the server sets is sent on every later request. When no network is
 * reported, a toast is shown and the request goes out unchanged.
 */
package com.jalrafen.jjcm.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.jalrafen.jjcm.utils.Sha256Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

@EBean
public class CookieInterceptor implements ClientHttpRequestInterceptor {
    @RootContext
    Context context;
    /**
     * Not assigned here; it must be set before intercept runs, as UiCookieInterceptor does in its
     * constructor.
     */
    SharedPreferences prefs;
    private String logTag = getClass().getSimpleName();

    @UiThread
    public void showNetworkError() {
        ToastUtils.showToast(context, context.getResources().getText(R.string.network_error));
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        boolean isNetworkAvailable = false;

        // With no application context the network counts as unavailable, so the request takes the
        // path without a Cookie header.
        Context appContext = ApplicationContext.getInstance();
        if (appContext != null) {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isNetworkAvailable = activeNetwork != null && activeNetwork.isConnected();
        }

        if (!isNetworkAvailable) {
            showNetworkError();
            // The request still executes, just without the Cookie header.
            return execution.execute(request, body);
        }

        HashMap<String, ?> cookies = (HashMap<String, ?>) prefs.getAll();
        HttpHeaders attributes = request.getHeaders();
        StringBuilder cookieString = new StringBuilder();
        cookieString.append(String.format("device=%s;", "android"));
        cookieString.append(String.format("vn=%s;", "1.0.0"));
        cookieString.append(String.format("vc=%d;", 42));
        if (request.getMethod() == HttpMethod.POST) {
            byte[] decodeBody = body;
            // Hex SHA-256 of the exact body bytes, and these same bytes are passed to execute
            // below.
            String sig = Sha256Util.sha256Hex(decodeBody);
            cookieString.append("signature=" + sig + ";");
            new StringBuilder("POST Data:").append(new String(body));
        } else if (request.getMethod() == HttpMethod.GET) {
            new StringBuilder("GET Param:").append(request.getURI().getQuery());
        }


        if (!cookies.isEmpty()) {
            Set<String> cookieKeys = cookies.keySet();
            for (String key : cookieKeys) {
                // Every stored value is cast to String, so only strings may be written to this
                // preferences file.
                String value = (String) cookies.get(key);
                cookieString.append(String.format(key + "=%s;", value));
            }
        }
        new StringBuilder("Cookie:").append(cookieString.toString());
        // set replaces any Cookie header already on the request.
        attributes.set("Cookie", cookieString.toString());
        ClientHttpResponse response = execution.execute(request, body);

        List<String> cookiesList = response.getHeaders().get("Set-Cookie");
        if (cookiesList != null) {
            for (String cookie : cookiesList) {
                // For "sid=abc; Path=/" the name is "sid" and the value "abc". With no ';', as in
                // "sid=abc", the value runs to the end of the string.
                int semicolonIndex = cookie.indexOf(';');
                if (semicolonIndex == -1) {
                    semicolonIndex = cookie.length();
                }
                String key = cookie.substring(0, cookie.indexOf("="));
                String value = cookie.substring(cookie.indexOf("=") + 1, semicolonIndex);
                prefs.edit().putString(key, value).apply();
            }
        }
        return response;
    }
}

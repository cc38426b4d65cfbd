/*
 * Handles REST client errors on the UI thread. An HTTP 401 ends the local session and sends the
 * user to the login screen. Every other status, and every exception that is not an
 * HttpClientErrorException, is ignored.
 */
package com.jalrafen.jjcm.rest;

import android.content.Context;

import com.jalrafen.jjcm.utils.CommonUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.web.client.HttpClientErrorException;

@EBean
public class AuthRestErrorHandler implements RestErrorHandler {

    @RootContext
    Context context;
    private String logTag = getClass().getSimpleName();

    /**
     * REUSE runs the method directly when the caller is already on the UI thread, and otherwise
     * posts it there.
     */
    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRestClientExceptionThrown(NestedRuntimeException e) {
        e.getMessage();
        if(e instanceof HttpClientErrorException) {
            HttpClientErrorException clientErrorException = (HttpClientErrorException) e;
            switch (clientErrorException.getStatusCode()) {
                case UNAUTHORIZED:
                    // Stored login state is wiped only if a session exists, but the redirect below
                    // happens on every 401.
                    if (UserPreferences.isLogin()) {
                        UserPreferences.clearAll();
                        UserPreferences.setHasLogin(false);
                    }
                    CommonUtils.redirectToLogin();
                    break;
                default:
                    break;
            }
        }
    }
}

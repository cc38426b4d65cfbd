/*
 * Routes a response to the callback: a null response calls onError, and code C_000 calls
 * onSuccess.
 */
package com.jalrafen.jjcm.rest;

public final class ResponseDispatcher {

    public static void dispatch(RestBean response, ResponseCallback callback) {
        if (response != null) {
            if ("C_000".equals(response.getCode())) {
                callback.onSuccess();
            }
        } else {
            callback.onError();
        }
    }

}

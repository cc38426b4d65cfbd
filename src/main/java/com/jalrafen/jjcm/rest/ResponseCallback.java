/*
 * Receives the outcome of a request as reported by ResponseDispatcher.
 */
package com.jalrafen.jjcm.rest;

public interface ResponseCallback {
    void onSuccess();

    void onError();
}

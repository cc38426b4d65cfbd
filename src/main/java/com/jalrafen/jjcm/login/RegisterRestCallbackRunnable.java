/*
 * When run, passes the held RestBean to RegisterActivity_.runSuperHandleRestResult on the held
 * activity; both are fixed at construction.
 */
package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.rest.RestBean;

final class RegisterRestCallbackRunnable implements Runnable {
    final RegisterActivity_ activity;
    final RestBean restBean;

    RegisterRestCallbackRunnable(RegisterActivity_ activity, RestBean restBean) {
        this.activity = activity;
        this.restBean = restBean;
    }

    @Override
    public final void run() {
        RegisterActivity_.runSuperHandleRestResult(this.activity, this.restBean);
    }
}

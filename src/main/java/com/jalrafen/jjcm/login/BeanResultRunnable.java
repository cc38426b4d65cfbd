/*
 * Defers a REST result to the activity: when run, it passes the held bean and activity to
 * LoginActivity_.runSuperHandleRestResult.
 */
package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.rest.RestBean;

final class BeanResultRunnable implements Runnable {
    final RestBean bean;
    final LoginActivity_ activity;

    BeanResultRunnable(LoginActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        LoginActivity_.runSuperHandleRestResult(this.activity, this.bean);
    }
}

/*
 * Runnable that keeps a RestBean and passes it to superHandleRestResult on the AboutActivity_ when
 * run.
 */
package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.rest.RestBean;

final class AboutRestResultRunnable implements Runnable {
    final AboutActivity_ activity;
    final RestBean bean;

    AboutRestResultRunnable(AboutActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superHandleRestResult(bean);
    }
}

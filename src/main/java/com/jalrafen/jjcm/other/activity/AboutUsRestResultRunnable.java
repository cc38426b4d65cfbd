/*
 * Runnable that keeps a RestBean and passes it to superHandleRestResult on the AboutUsActivity_
 * when run.
 */
package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.rest.RestBean;

final class AboutUsRestResultRunnable implements Runnable {
    final AboutUsActivity_ activity;
    final RestBean bean;

    AboutUsRestResultRunnable(AboutUsActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superHandleRestResult(bean);
    }
}

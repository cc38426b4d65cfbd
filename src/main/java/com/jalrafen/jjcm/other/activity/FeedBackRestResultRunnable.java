/*
 * Runnable that keeps a RestBean and passes it to superHandleRestResult on the FeedBackActivity_
 * when run.
 */
package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.rest.RestBean;

final class FeedBackRestResultRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final RestBean bean;

    FeedBackRestResultRunnable(FeedBackActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superHandleRestResult(bean);
    }
}

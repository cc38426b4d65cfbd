/*
 * Runnable that keeps a RestBean and passes it to superHandleRestResult on the
 * FeedBackFinishActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

import com.jalrafen.jjcm.rest.RestBean;

final class FeedBackFinishRestResultRunnable implements Runnable {
    final FeedBackFinishActivity_ activity;
    final RestBean bean;

    FeedBackFinishRestResultRunnable(FeedBackFinishActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superHandleRestResult(bean);
    }
}

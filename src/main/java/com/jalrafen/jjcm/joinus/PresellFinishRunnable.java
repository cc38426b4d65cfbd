/*
 * Deferred call that passes the RestBean captured at construction to PresellActivity_'s
 * showApplyResult when a thread runs it.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class PresellFinishRunnable implements Runnable {
    private final PresellActivity_ activity;
    private final RestBean bean;

    PresellFinishRunnable(PresellActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.showApplyResult(bean);
    }
}

/*
 * Deferred call that passes the RestBean captured at construction to PresellActivity_'s
 * handleRestResult when a thread runs it.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class PresellActivityBeanRunnable implements Runnable {
    private final PresellActivity_ activity;
    private final RestBean bean;

    PresellActivityBeanRunnable(PresellActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.handleRestResult(bean);
    }
}

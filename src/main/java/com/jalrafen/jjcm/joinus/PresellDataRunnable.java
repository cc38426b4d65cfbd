/*
 * Deferred call that hands the RestBean captured at construction to PresellActivity_'s showItem on
 * whichever thread runs it.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class PresellDataRunnable implements Runnable {
    private final PresellActivity_ activity;
    private final RestBean bean;

    PresellDataRunnable(PresellActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.showItem(bean);
    }
}

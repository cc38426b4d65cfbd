/*
 * Holds one activity and one RestBean together so the call can be queued as a Runnable and made
 * later on whichever thread runs it.
 */
package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Hands the captured bean to superShowOrders when run.
 */
final class PresellListUpdateRunnable
        implements Runnable {
    final MyPresellActivity_ activity;
    final RestBean bean;

    PresellListUpdateRunnable(MyPresellActivity_ myPresellActivity_, RestBean restBean) {
        activity = myPresellActivity_;
        bean = restBean;
    }

    @Override
    public final void run() {
        activity.superShowOrders(bean);
    }
}

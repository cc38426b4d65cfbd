package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers superHandleRestResult with the captured activity and bean until run.
 */
final class PresellResultRunnable
        implements Runnable {
    final MyPresellActivity_ activity;
    final RestBean bean;

    PresellResultRunnable(MyPresellActivity_ myPresellActivity_, RestBean restBean) {
        activity = myPresellActivity_;
        bean = restBean;
    }

    @Override
    public final void run() {
        activity.superHandleRestResult(bean);
    }
}

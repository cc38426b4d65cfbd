package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers the parent's onItemLoaded(bean) until run, passing the captured bean unchanged.
 */
final class CouponResultRunnable implements Runnable {
    private final OrderFormFirstActivity_ activity;
    private final RestBean bean;

    CouponResultRunnable(OrderFormFirstActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superOnItemLoaded(bean);
    }
}

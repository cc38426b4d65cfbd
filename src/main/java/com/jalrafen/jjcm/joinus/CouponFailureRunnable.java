package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers the parent's onRefereeLoaded(bean) until run, passing the captured bean unchanged.
 */
final class CouponFailureRunnable implements Runnable {
    private final OrderFormFirstActivity_ activity;
    private final RestBean bean;

    CouponFailureRunnable(OrderFormFirstActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superOnRefereeLoaded(bean);
    }
}

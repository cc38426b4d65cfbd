package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers the parent's onJoinInCountLoaded(bean) until run, passing the captured bean unchanged.
 */
final class CouponErrorRunnable implements Runnable {
    private final OrderFormFirstActivity_ activity;
    private final RestBean bean;

    CouponErrorRunnable(OrderFormFirstActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.superOnJoinInCountLoaded(bean);
    }
}

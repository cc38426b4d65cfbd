/*
 * Runnable that, when run, passes the RestBean captured at construction to the generated
 * activity's handleRestResult on whichever thread executes it.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class OrderFormSecondBeanRunnable implements Runnable {
    private final OrderFormSecondActivity_ activity;
    private final RestBean bean;

    OrderFormSecondBeanRunnable(OrderFormSecondActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.handleRestResult(bean);
    }
}

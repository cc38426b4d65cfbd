/*
 * Deferred call that passes the RestBean captured at construction to the generated activity's
 * onOrderSubmitted when run, on the thread that executes it.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class OrderFormSecondErrorRunnable implements Runnable {
    private final OrderFormSecondActivity_ activity;
    private final RestBean bean;

    OrderFormSecondErrorRunnable(OrderFormSecondActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.onOrderSubmitted(bean);
    }
}

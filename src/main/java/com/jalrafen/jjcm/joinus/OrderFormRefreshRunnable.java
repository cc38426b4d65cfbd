/*
 * Defers the activity's refreshOrderForm() until run, so it can be posted to a handler or view; it
 * holds the activity reference until then.
 */
package com.jalrafen.jjcm.joinus;

final class OrderFormRefreshRunnable implements Runnable {
    private final OrderFormFirstActivity_ activity;

    OrderFormRefreshRunnable(OrderFormFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshOrderForm();
    }
}

/*
 * Defers the activity's reloadOrderForm() until run, so it can be posted to a handler or view; it
 * holds the activity reference until then.
 */
package com.jalrafen.jjcm.joinus;

final class OrderFormReloadRunnable implements Runnable {
    private final OrderFormFirstActivity_ activity;

    OrderFormReloadRunnable(OrderFormFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.reloadOrderForm();
    }
}

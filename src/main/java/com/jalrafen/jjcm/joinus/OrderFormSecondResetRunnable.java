/*
 * Deferred call that makes the generated activity hide its loading indicator through hideLoading
 * once a thread runs it.
 */
package com.jalrafen.jjcm.joinus;

final class OrderFormSecondResetRunnable implements Runnable {
    private final OrderFormSecondActivity_ activity;

    OrderFormSecondResetRunnable(OrderFormSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
    }
}

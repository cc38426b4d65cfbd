/*
 * Deferred call that asks the generated activity to show its loading indicator through showLoading
 * when run.
 */
package com.jalrafen.jjcm.joinus;

final class OrderFormSecondRunnable implements Runnable {
    private final OrderFormSecondActivity_ activity;

    OrderFormSecondRunnable(OrderFormSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showLoading();
    }
}

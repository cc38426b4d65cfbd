/*
 * Deferred call that shows the text captured at construction as a toast through the activity's
 * showToast when run.
 */
package com.jalrafen.jjcm.joinus;

final class OrderFormSecondTextRunnable implements Runnable {
    private final OrderFormSecondActivity_ activity;
    private final String text;

    OrderFormSecondTextRunnable(OrderFormSecondActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.showToast(text);
    }
}

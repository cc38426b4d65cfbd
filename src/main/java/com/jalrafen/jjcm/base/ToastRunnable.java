/*
 * Runnable that keeps an activity and a message and, when run, shows that message through the
 * activity's showToast.
 */
package com.jalrafen.jjcm.base;

final class ToastRunnable implements Runnable {
    final BaseActionBarActivity activity;
    final String message;

    ToastRunnable(BaseActionBarActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}

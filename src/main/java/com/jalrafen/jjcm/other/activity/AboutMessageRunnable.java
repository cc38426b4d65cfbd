/*
 * Runnable that keeps a message and passes it to superShowToast on the AboutActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class AboutMessageRunnable implements Runnable {
    final AboutActivity_ activity;
    final String message;

    AboutMessageRunnable(AboutActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.superShowToast(message);
    }
}

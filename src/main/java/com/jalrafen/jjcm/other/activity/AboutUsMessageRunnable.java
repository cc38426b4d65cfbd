/*
 * Runnable that keeps a message and passes it to superShowToast on the AboutUsActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class AboutUsMessageRunnable implements Runnable {
    final AboutUsActivity_ activity;
    final String message;

    AboutUsMessageRunnable(AboutUsActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.superShowToast(message);
    }
}

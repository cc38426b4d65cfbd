/*
 * Runnable that calls superHideLoading on the given AboutActivity_ on whatever thread runs it.
 */
package com.jalrafen.jjcm.other.activity;

final class AboutDismissRunnable implements Runnable {
    final AboutActivity_ activity;

    AboutDismissRunnable(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superHideLoading();
    }
}

/*
 * Runnable that calls superShowLoading on the given AboutActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class AboutShowLoadingRunnable implements Runnable {
    final AboutActivity_ activity;

    AboutShowLoadingRunnable(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}

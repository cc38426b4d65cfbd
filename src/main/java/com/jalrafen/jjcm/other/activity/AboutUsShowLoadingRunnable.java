/*
 * Runnable that calls superShowLoading on the given AboutUsActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class AboutUsShowLoadingRunnable implements Runnable {
    final AboutUsActivity_ activity;

    AboutUsShowLoadingRunnable(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}

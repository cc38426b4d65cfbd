/*
 * Runnable that calls superHideLoading on the given AboutUsActivity_ when run.
 */
package com.jalrafen.jjcm.other.activity;

final class AboutUsDismissRunnable implements Runnable {
    final AboutUsActivity_ activity;

    AboutUsDismissRunnable(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superHideLoading();
    }
}

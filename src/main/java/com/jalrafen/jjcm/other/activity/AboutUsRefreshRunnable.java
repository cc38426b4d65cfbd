package com.jalrafen.jjcm.other.activity;

/**
 * Runnable that shows the loading indicator on the About Us page.
 */
final class AboutUsRefreshRunnable implements Runnable {
    final AboutUsActivity_ activity;

    AboutUsRefreshRunnable(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}

package com.jalrafen.jjcm.other.activity;

/**
 * Runnable that shows the loading indicator on the About page.
 */
final class AboutRefreshRunnable implements Runnable {
    final AboutActivity_ activity;

    AboutRefreshRunnable(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}

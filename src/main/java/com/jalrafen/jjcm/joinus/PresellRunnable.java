/*
 * Deferred call that makes PresellActivity_ show its loading indicator through showLoading when
 * run.
 */
package com.jalrafen.jjcm.joinus;

final class PresellRunnable implements Runnable {
    private final PresellActivity_ activity;

    PresellRunnable(PresellActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showLoading();
    }
}

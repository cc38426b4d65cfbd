/*
 * Deferred call that makes PresellActivity_ hide its loading indicator through hideLoading when
 * run.
 */
package com.jalrafen.jjcm.joinus;

final class PresellResetRunnable implements Runnable {
    private final PresellActivity_ activity;

    PresellResetRunnable(PresellActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
    }
}

package com.jalrafen.jjcm.login;

/**
 * Calls hideLoading on the held activity when the runnable runs.
 */
final class ActivityTaskRunnable implements Runnable {
    final LoginActivity_ activity;

    ActivityTaskRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideLoading();
    }
}

package com.jalrafen.jjcm.login;

/**
 * Calls the base showLoading on the held activity when the runnable runs.
 */
final class ActivityTaskRunnable implements Runnable {
    final LoginActivity_ activity;

    ActivityTaskRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity_.runSuperShowLoading(this.activity);
    }
}

package com.jalrafen.jjcm.login;

/**
 * Calls the base hideLoading on the held activity when the runnable runs.
 */
final class ActivityFinishRunnable implements Runnable {
    final LoginActivity_ activity;

    ActivityFinishRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity_.runSuperHideLoading(this.activity);
    }
}

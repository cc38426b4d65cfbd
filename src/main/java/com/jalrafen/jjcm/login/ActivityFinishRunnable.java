package com.jalrafen.jjcm.login;

/**
 * Calls exitActivity on the held activity when the runnable runs.
 */
final class ActivityFinishRunnable implements Runnable {
    final LoginActivity_ activity;

    ActivityFinishRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.exitActivity();
    }
}

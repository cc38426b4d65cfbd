package com.jalrafen.jjcm.usercenter.activities;

/**
 * Calls the base showLoading on the given activity when run.
 */
final class InviteShowLoadingRunnable implements Runnable {

    final InviteActivity_ activity;

    InviteShowLoadingRunnable(InviteActivity_ inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}

package com.jalrafen.jjcm.usercenter.activities;

/**
 * Calls the base hideLoading on the given activity when run.
 */
final class InviteOpenRunnable implements Runnable {

    final InviteActivity_ activity;

    InviteOpenRunnable(InviteActivity_ inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public final void run() {
        activity.superHideLoading();
    }
}

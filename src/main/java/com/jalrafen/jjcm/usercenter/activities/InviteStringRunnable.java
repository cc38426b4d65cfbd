package com.jalrafen.jjcm.usercenter.activities;

/**
 * When run, shows the stored string through the base showToast on the given activity.
 */
final class InviteStringRunnable implements Runnable {

    final InviteActivity_ activity;
    final String path;

    InviteStringRunnable(InviteActivity_ inviteActivity, String message) {
        activity = inviteActivity;
        path = message;
    }

    @Override
    public final void run() {
        activity.superShowToast(path);
    }
}

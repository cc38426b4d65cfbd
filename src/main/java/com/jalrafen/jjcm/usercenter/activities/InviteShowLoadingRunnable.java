package com.jalrafen.jjcm.usercenter.activities;

/**
 * Calls the base showLoading on the given activity when run.
 */
final class InviteShowLoadingRunnable implements Runnable {

    final InviteActivity_ activity;

    InviteShowLoadingRunnable(InviteActivity_ paramInviteActivity_) {
        activity = paramInviteActivity_;
    }

    @Override
    public final void run() {
        activity.superShowLoading();
    }
}

package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * When run, passes the stored bean to the base onShareInfoLoaded of the given activity.
 */
final class InviteLoadedRunnable implements Runnable {

    final InviteActivity_ activity;
    final RestBean bean;

    InviteLoadedRunnable(InviteActivity_ inviteActivity, RestBean restBean) {
        activity = inviteActivity;
        bean = restBean;
    }

    @Override
    public final void run() {
        activity.superOnShareInfoLoaded(bean);
    }
}

package com.jalrafen.jjcm.usercenter.activities;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * When run, passes the stored bean to the base onShareInfoLoaded of the given activity.
 */
final class InviteLoadedRunnable implements Runnable {

    final InviteActivity_ activity;
    final RestBean bean;

    InviteLoadedRunnable(InviteActivity_ paramInviteActivity_, RestBean paramRestBean) {
        activity = paramInviteActivity_;
        bean = paramRestBean;
    }

    @Override
    public final void run() {
        activity.superOnShareInfoLoaded(bean);
    }
}

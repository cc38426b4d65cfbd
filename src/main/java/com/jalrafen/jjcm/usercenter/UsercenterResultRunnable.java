package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers superOnCouponsLoaded with the captured helper and bean until run.
 */
final class UsercenterResultRunnable
        implements Runnable {
    final AwardFragment_ owner;
    final RestBean bean;

    UsercenterResultRunnable(AwardFragment_ fragment,
                             RestBean restBean) {
        owner = fragment;
        bean = restBean;
    }

    @Override
    public final void run() {
        owner.superOnCouponsLoaded(bean);
    }
}

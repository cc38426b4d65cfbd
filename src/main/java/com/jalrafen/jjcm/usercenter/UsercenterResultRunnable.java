package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers superOnCouponsLoaded with the captured helper and bean until run.
 */
final class UsercenterResultRunnable
        implements Runnable {
    final CouponFragmentHelper owner;
    final RestBean bean;

    UsercenterResultRunnable(CouponFragmentHelper useCouponFragmentHelper,
                             RestBean restBean) {
        owner = useCouponFragmentHelper;
        bean = restBean;
    }

    @Override
    public final void run() {
        owner.superOnCouponsLoaded(bean);
    }
}

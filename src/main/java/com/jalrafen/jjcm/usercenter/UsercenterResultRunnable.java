package com.jalrafen.jjcm.usercenter;

import com.jalrafen.jjcm.rest.RestBean;

/**
 * Defers CouponFragmentHelper.access$4900 with the captured helper and bean until run.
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
        CouponFragmentHelper.access$4900(owner, bean);
    }
}

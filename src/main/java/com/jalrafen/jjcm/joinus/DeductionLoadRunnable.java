/*
 * Runnable that holds a RestBean result and, when run, hands it to the activity's
 * onDeductionLoaded, so the result is delivered on the thread that runs it.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class DeductionLoadRunnable implements Runnable {

    final DeductionActivity_ activity;
    final RestBean bean;

    DeductionLoadRunnable(DeductionActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.onDeductionLoaded(bean);
    }

}

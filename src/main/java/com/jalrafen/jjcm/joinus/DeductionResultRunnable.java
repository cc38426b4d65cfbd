/*
 * Runnable that holds a RestBean result and, when run, passes it to the activity's
 * onDeductionFinished, letting a background result reach another thread later.
 */
package com.jalrafen.jjcm.joinus;

import com.jalrafen.jjcm.rest.RestBean;

final class DeductionResultRunnable implements Runnable {

    final DeductionActivity_ activity;
    final RestBean bean;

    DeductionResultRunnable(DeductionActivity_ activity, RestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        activity.onDeductionFinished(bean);
    }

}

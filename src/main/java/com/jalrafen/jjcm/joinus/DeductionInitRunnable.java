/*
 * Runnable that defers a call to the activity's onDeductionInit until the thread it is posted to
 * runs it.
 */
package com.jalrafen.jjcm.joinus;

final class DeductionInitRunnable implements Runnable {

    final DeductionActivity_ activity;

    DeductionInitRunnable(DeductionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onDeductionInit();
    }

}

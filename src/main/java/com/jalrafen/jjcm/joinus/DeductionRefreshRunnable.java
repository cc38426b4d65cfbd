/*
 * Runnable that defers a call to the activity's onDeductionRefresh until the thread it is posted
 * to runs it.
 */
package com.jalrafen.jjcm.joinus;

final class DeductionRefreshRunnable implements Runnable {

    final DeductionActivity_ activity;

    DeductionRefreshRunnable(DeductionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onDeductionRefresh();
    }

}

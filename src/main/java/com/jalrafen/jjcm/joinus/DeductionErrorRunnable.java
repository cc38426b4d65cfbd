/*
 * Runnable that captures an error message so the activity's deductionError(message) can be called
 * later, on whichever thread runs it.
 */
package com.jalrafen.jjcm.joinus;

final class DeductionErrorRunnable implements Runnable {

    final DeductionActivity_ activity;
    final String message;

    DeductionErrorRunnable(DeductionActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.deductionError(message);
    }

}

/*
 * Runnable that calls hideLoading on the activity it holds, so the call can be posted.
 */
package com.jalrafen.jjcm.base;

final class HideLoadingRunnable implements Runnable {
    final BaseActionBarActivity activity;

    HideLoadingRunnable(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
    }
}

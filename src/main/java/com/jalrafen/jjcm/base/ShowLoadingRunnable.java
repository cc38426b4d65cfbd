/*
 * Runnable that calls showLoading on the activity it holds, so the call can be posted.
 */
package com.jalrafen.jjcm.base;

final class ShowLoadingRunnable implements Runnable {
    final BaseActionBarActivity activity;

    ShowLoadingRunnable(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showLoading();
    }
}

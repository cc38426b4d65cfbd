package com.jalrafen.jjcm.base;

final class HideLoadingRunnable implements Runnable {
    final BaseActionBarActivity_ activity;

    HideLoadingRunnable(BaseActionBarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
    }
}

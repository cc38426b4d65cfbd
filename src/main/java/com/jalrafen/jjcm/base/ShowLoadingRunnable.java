package com.jalrafen.jjcm.base;

final class ShowLoadingRunnable implements Runnable {
    final BaseActionBarActivity_ activity;

    ShowLoadingRunnable(BaseActionBarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showLoading();
    }
}

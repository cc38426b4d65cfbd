/*
 * Runnable that switches the order buttons to their progress state and then starts the background
 * join-in count request.
 */
package com.jalrafen.jjcm.joinus;

final class RefreshOrderRunnable implements Runnable {

    final RefreshHandler parent;

    RefreshOrderRunnable(RefreshHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.setLoading(false);
        parent.activity.loadJoinInCount();
    }

}

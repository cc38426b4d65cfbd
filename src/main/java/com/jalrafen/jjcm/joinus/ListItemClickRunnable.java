/*
 * Runnable that replays a click on the activity's selected coupon position, passing the list view,
 * a null item view and id 0.
 */
package com.jalrafen.jjcm.joinus;

final class ListItemClickRunnable implements Runnable {

    final PageLoadCallback parent;

    ListItemClickRunnable(PageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.onItemClick(parent.activity.couponList.getListView(), null, parent.activity.selectedPosition, 0);
    }

}

/*
 * Opens, with animation, the SwipeLayout row the user taps in the address list, rather than
 * leaving the tap to the row itself.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.view.View;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getChildAt counts only attached rows, so the adapter position is shifted by the first
        // visible one: tapping position 12 with 10 at the top reads child 2.
        int visiblePosition = activity.addressList.getFirstVisiblePosition();
        SwipeLayout v = (SwipeLayout) activity.addressList.getChildAt(position - visiblePosition);

        v.open(true);
    }
}

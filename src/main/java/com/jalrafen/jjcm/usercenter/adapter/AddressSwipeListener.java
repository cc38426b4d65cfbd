/*
 * Receives swipe events for one address row; opening a row only runs the library's default
 * handling, and other events are inherited.
 */
package com.jalrafen.jjcm.usercenter.adapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

final class AddressSwipeListener extends SimpleSwipeListener {
    final AddressAdapter adapter;

    AddressSwipeListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onOpen(SwipeLayout layout) {
        super.onOpen(layout);
    }


}

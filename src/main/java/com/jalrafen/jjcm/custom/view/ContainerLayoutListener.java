package com.jalrafen.jjcm.custom.view;

import android.view.ViewTreeObserver;

/**
 * After the first layout, gives the list's container the background of its parents (white when
 * none has one), then stops listening.
 */
final class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AutoXListView listView;

    ContainerLayoutListener(AutoXListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listView.container.setBackground(listView.findBackground(listView.getParent()));
    }
}

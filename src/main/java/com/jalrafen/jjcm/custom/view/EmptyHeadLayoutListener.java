package com.jalrafen.jjcm.custom.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the list has a height, makes the empty head view fill the space below the list header,
 * then stops listening.
 */
final class EmptyHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AutoXListView listView;

    EmptyHeadLayoutListener(AutoXListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        int height = listView.getHeight();
        if (height <= 0 || listView.emptyHeadView == null) {
            return;
        }
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int headerHeight = listView.headerView == null ? 0 : listView.headerView.getHeight();
        ViewGroup.LayoutParams params = listView.emptyHeadView.getLayoutParams();
        if (params != null) {
            params.height = Math.max(height - headerHeight, 0);
            listView.emptyHeadView.setLayoutParams(params);
        }
    }
}

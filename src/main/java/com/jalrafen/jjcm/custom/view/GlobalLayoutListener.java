package com.jalrafen.jjcm.custom.view;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * After the first layout the page frames exist and the view's width is measured: sizes each frame
 * from it, then tells the add-view-finish listener so it can put its fragments into them, and stops
 * listening.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShiftingScrollView scrollView;

    GlobalLayoutListener(ShiftingScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (int i = 0; i < scrollView.frames.size(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.frames.get(i).getLayoutParams();
            params.width = scrollView.getItemWidth();
            params.leftMargin = scrollView.getMargin(i);
            if (i == 1) {
                params.rightMargin = scrollView.getMargin(0);
            }
            scrollView.frames.get(i).setLayoutParams(params);
        }
        if (scrollView.addViewFinishListener != null) {
            scrollView.addViewFinishListener.onAddViewFinished();
        }
    }
}

package com.jalrafen.jjcm.custom.view;

import android.view.ViewTreeObserver;

/**
 * After the first layout the page frames exist: tells the add-view-finish listener so it can put
 * its fragments into them, then stops listening.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShiftingScrollView scrollView;

    GlobalLayoutListener(ShiftingScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (scrollView.addViewFinishListener != null) {
            scrollView.addViewFinishListener.onAddViewFinished();
        }
    }
}

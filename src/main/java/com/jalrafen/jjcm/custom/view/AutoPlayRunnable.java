package com.jalrafen.jjcm.custom.view;

/**
 * One auto-play step: moves to the next page unless auto-play is paused (computeScroll arms the
 * next step when the move ends).
 */
final class AutoPlayRunnable implements Runnable {

    final SuperViewPager pager;

    AutoPlayRunnable(SuperViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (!pager.autoPlayPaused) {
            pager.moveToPage(pager.getCurrentPage() + 1);
        }
    }
}

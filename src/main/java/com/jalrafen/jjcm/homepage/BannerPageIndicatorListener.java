/*
 * Keeps the indicator row in step with the banner pager by repainting every indicator each time
 * the page changes.
 */
package com.jalrafen.jjcm.homepage;

import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.SuperViewPager;

/**
 * PayDataRegistry the indicator at index i with the theme color and all others white.
 */
final class BannerPageIndicatorListener implements SuperViewPager.OnPageIndicatorChangeListener {
    final HomeFragment fragment;

    BannerPageIndicatorListener(HomeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onPageIndicatorChanged(int i) {
        // All children are visited, so an index outside the range leaves every indicator white.
        // With four indicators and i = 2, indicator 2 gets the theme colour and 0, 1 and 3 turn
        // white.
        for (int index = 0; index < fragment.indicatorContainer.getChildCount(); index++) {
            View indicatorView = fragment.indicatorContainer.getChildAt(index);
            View pageIndicatorView = indicatorView.findViewById(R.id.pageindicator);
            if (index == i) {
                pageIndicatorView.setBackgroundColor(fragment.getResources().getColor(R.color.theme_color));
            } else {
                pageIndicatorView.setBackgroundColor(fragment.getResources().getColor(R.color.white_color));
            }
        }

    }

}

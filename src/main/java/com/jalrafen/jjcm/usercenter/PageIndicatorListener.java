/*
 * Pager callback that redraws the profit page dots. Each child of the fragment's profitIndicator
 * holds an ImageView with id pageindicator, and only the child at the given index shows the filled
 * circle.
 */
package com.jalrafen.jjcm.usercenter;

import android.widget.ImageView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.SuperViewPager;

final class PageIndicatorListener
        implements SuperViewPager.OnPageIndicatorChangeListener {
    final UsercenterFragment fragment;

    PageIndicatorListener(UsercenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageIndicatorChanged(int prevPos) {
        for (int i = 0; i < fragment.profitIndicator.getChildCount(); i++) {
            ImageView target = (ImageView) fragment.profitIndicator.getChildAt(i)
                    .findViewById(R.id.pageindicator);
            // Example: with three dots and prevPos 1, child 1 is filled and children 0 and 2 are
            // set empty. A prevPos outside the range leaves every dot empty.
            if (i == prevPos)
                target.setImageResource(R.mipmap.circle_filled);
            else {
                target.setImageResource(R.mipmap.circle_empty);
            }
        }
    }
}

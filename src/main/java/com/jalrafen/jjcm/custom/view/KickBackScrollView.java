/*
 * Lets a drag pull the content up to 60 dp past either end; when the finger lifts, the base
 * ScrollView springs it back.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that lets the content be pulled a little past its ends and springs back.
 */
public class KickBackScrollView extends ScrollView {
    private final int maxOverScroll;

    public KickBackScrollView(Context context) {
        this(context, null);
    }

    public KickBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, for example 180 at density 3.
        maxOverScroll = (int) (60 * getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only scrolls from touch get the larger limit; other scrolls keep the limit passed in.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? maxOverScroll : maxOverScrollY, isTouchEvent);
    }
}

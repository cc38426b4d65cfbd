package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List view whose header holds a SuperViewPager: a drag that starts on the pager and moves more
 * sideways than up or down is left to the pager.
 */
public class HomeListView extends ListView {
	SuperViewPager viewPager;
	private float downX;
	private float downY;
	private boolean downOnPager;

	public HomeListView(Context context) {
		super(context);
	}

	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(SuperViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			Rect rect = new Rect();
			downOnPager = viewPager != null && viewPager.getGlobalVisibleRect(rect)
					&& rect.contains((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (downOnPager && Math.abs(ev.getRawX() - downX) > Math.abs(ev.getRawY() - downY)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}

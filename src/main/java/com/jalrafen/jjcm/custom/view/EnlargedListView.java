/*
 * A ListView that measures tall enough to show every row, for use inside a scroll view.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 将 listView 撑大展示在布局中 一般用于with scrollView 布局
 */
public class EnlargedListView extends ListView {
	public EnlargedListView(Context context) {
		super(context);
	}

	public EnlargedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnlargedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
		// bits carry the mode. AT_MOST with this size lets the list measure all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

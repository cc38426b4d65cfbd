/*
 * Draws one row per department: its name on the left, a bar scaled to its share of the largest
 * count, and the count followed by "台" just past the bar's end. setData resets progress to 0, so
 * new bars stay empty until animateData grows them over 500 ms or showData shows them whole.
 */
package com.jalrafen.jjcm.custom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.DepartmentStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门销售情况的横向柱状图：每个部门一行，名称在左，柱长按台数占最大值的比例
 */
public class HorizontalHistogramView1 extends View {

	private List<DepartmentStatusBean> departments = new ArrayList<DepartmentStatusBean>();
	/** 柱子的显示比例，0到1 */
	private float progress;
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HorizontalHistogramView1(Context context) {
		this(context, null);
	}

	public HorizontalHistogramView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(getResources().getColor(R.color.usercenter_profit_bar));
		textPaint.setColor(getResources().getColor(R.color.font_color));
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(List<DepartmentStatusBean> departments) {
		this.departments = departments == null ? new ArrayList<DepartmentStatusBean>() : departments;
		progress = 0;
		invalidate();
	}

	/** 柱子从0增长到完整长度 */
	public void animateData() {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each update writes the animated value, from 0 to 1, into progress and redraws.
				progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	/** 直接显示完整的柱子 */
	public void showData() {
		progress = 1f;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (departments.isEmpty()) {
			return;
		}
		// max starts at 1, so when every count is zero all bars have zero length and nothing is
		// divided by zero.
		int max = 1;
		for (DepartmentStatusBean d : departments) {
			max = Math.max(max, d.getCount());
		}
		float rowHeight = 1f * getHeight() / departments.size();
		float labelWidth = getWidth() / 4f;
		// A quarter of the width is left for names and an eighth at the right for the count text.
		// Example: width 400 gives labelWidth 100 and barSpace 250.
		float barSpace = getWidth() - labelWidth * 1.5f;
		for (int i = 0; i < departments.size(); i++) {
			DepartmentStatusBean d = departments.get(i);
			float top = i * rowHeight;
			// Shifting by half of ascent plus descent centres the text vertically in its row.
			float centerY = top + rowHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(String.valueOf(d.getDepartment()), 0, centerY, textPaint);
			// Example: counts 10 and 5, max 10, barSpace 250, progress 1 give bars of 250 and 125.
			float barLength = barSpace * d.getCount() / max * progress;
			canvas.drawRect(labelWidth, top + rowHeight * 0.25f, labelWidth + barLength, top + rowHeight * 0.75f, barPaint);
			canvas.drawText(d.getCount() + "台", labelWidth + barLength + 8, centerY, textPaint);
		}
	}
}

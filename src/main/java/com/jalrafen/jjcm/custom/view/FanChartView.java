/*
 * Draws one pie slice per department in the left half and a legend of colour squares and names in
 * the right half. onDraw sums the counts, then sweeps each slice clockwise from twelve o'clock by
 * its share of that total times progress. setData swaps the list and redraws. FanChartAnimation
 * writes progress on each frame, so all slices grow together from nothing to a full circle. When
 * the total is zero, one gray disc is drawn instead of slices, and the legend still lists every
 * department.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.DepartmentStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门累计销售的扇形图：每个部门一块扇形，角度按台数占总数的比例，右侧为图例
 */
public class FanChartView extends View {

	/**
	 * Slices and legend squares take colours by index, cycling, so a ninth department reuses the
	 * first colour.
	 */
	private static final int[] COLORS = { 0xFFC9A45C, 0xFF2F80ED, 0xFF43A047, 0xFFE53935,
			0xFF8E24AA, 0xFFFB8C00, 0xFF00897B, 0xFF6D4C41 };

	private List<DepartmentStatusBean> departments = new ArrayList<DepartmentStatusBean>();
	/** 扇形展开的比例，0到1 */
	public float progress;
	private Paint fanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public FanChartView(Context context) {
		this(context, null);
	}

	public FanChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(getResources().getColor(R.color.font_color));
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(List<DepartmentStatusBean> departments) {
		// A null list becomes an empty one, so onDraw never checks for null; a non-null list is
		// stored as given.
		this.departments = departments == null ? new ArrayList<DepartmentStatusBean>() : departments;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int total = 0;
		for (DepartmentStatusBean d : departments) {
			total += d.getCount();
		}
		// The square is 90% of the smaller of half the width and the full height, and left is
		// taken from the height for both axes. Example: width 400, height 200 gives size 180, left
		// 10, oval from 10 to 190.
		float size = Math.min(getWidth() / 2f, getHeight()) * 0.9f;
		float left = (getHeight() - size) / 2;
		oval.set(left, left, left + size, left + size);
		float start = -90f;
		float lineHeight = textPaint.getTextSize() * 1.5f;
		for (int i = 0; i < departments.size(); i++) {
			DepartmentStatusBean d = departments.get(i);
			fanPaint.setColor(COLORS[i % COLORS.length]);
			if (total > 0) {
				// The float literal keeps this out of integer division. Example: counts 3 and 1,
				// total 4, progress 0.5 give sweeps of 135 and 45 degrees.
				float sweep = 360f * d.getCount() / total * progress;
				canvas.drawArc(oval, start, sweep, true, fanPaint);
				start += sweep;
			}
			// Legend rows are 1.5 text heights apart, and each square sits just above its
			// baseline.
			float y = left + lineHeight * (i + 1);
			canvas.drawRect(getWidth() / 2f + 10, y - textPaint.getTextSize(), getWidth() / 2f + 10 + textPaint.getTextSize(), y, fanPaint);
			canvas.drawText(String.valueOf(d.getDepartment()), getWidth() / 2f + 20 + textPaint.getTextSize(), y, textPaint);
		}
		if (total == 0) {
			fanPaint.setColor(Color.LTGRAY);
			canvas.drawArc(oval, 0, 360f * progress, true, fanPaint);
		}
	}

	/**
	 * 扇形从0展开到完整
	 */
	public class FanChartAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			progress = interpolatedTime;
			invalidate();
		}
	}
}

/*
 * Draws a full rim circle and, on top of it, an arc clockwise from twelve o'clock for 360 times
 * progress degrees. setProgress stores the value without clamping and redraws; 0.25, for example,
 * draws a quarter arc that ends at three o'clock.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalrafen.jjcm.R;

/**
 * 圆环进度条，进度0到1
 */
public class ProgressWheel extends View {

	private float progress;
	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 4 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(getResources().getColor(R.color.msg_read_bg));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(getResources().getColor(R.color.gold_darken));
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The oval is inset by a whole stroke width, so the half of the stroke that lies outside
		// the arc stays inside the view.
		float inset = barPaint.getStrokeWidth();
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, -90, 360 * progress, false, barPaint);
	}
}

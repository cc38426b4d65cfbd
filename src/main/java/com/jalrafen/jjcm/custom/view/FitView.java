/*
 * Draws a circle and then a check inside it, trimmed to the fraction progress of their combined
 * length, so the mark appears traced in order: circle first, then check. progress starts at 1, so
 * the mark is whole until FitAnimation sets it on each frame.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A success mark: a circle with a check in it, drawn progressively by its FitAnimation.
 */
public class FitView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 1f;

    public FitView(Context context) {
        this(context, null);
    }

    public FitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff43a047);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the stroke width off the radius keeps the stroke inside the view.
        float r = size / 2f - paint.getStrokeWidth();
        Path path = new Path();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        path.moveTo(cx - r / 2, cy);
        path.lineTo(cx - r / 8, cy + r / 3);
        path.lineTo(cx + r / 2, cy - r / 3);
        PathMeasure measure = new PathMeasure(path, false);
        Path drawn = new Path();
        float total = 0;
        // First pass adds up the lengths of both contours, the circle and then the check.
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        float left = total * progress;
        // A fresh PathMeasure is needed because nextContour has moved the first one past the end.
        // Example: circle 300, check 60, progress 0.9 gives 324, so the circle is drawn whole and
        // 24 of the check.
        measure = new PathMeasure(path, false);
        do {
            float length = measure.getLength();
            // Passing true starts each piece with a moveTo, so the check is not joined to the
            // circle.
            measure.getSegment(0, Math.min(left, length), drawn, true);
            left -= length;
        } while (left > 0 && measure.nextContour());
        canvas.drawPath(drawn, paint);
    }

    /**
     * Draws the mark from nothing to whole over the animation's duration.
     */
    public class FitAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }
    }
}

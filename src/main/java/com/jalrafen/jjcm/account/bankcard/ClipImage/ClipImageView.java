/*
 * Drives the image purely through imageMatrix. onLayout fits a new drawable once, then drags from
 * onTouchEvent and pinches from onScale both move that matrix. After every change,
 * keepSquareCovered scales and shifts it back so the crop square stays filled. The square is side
 * = width - 2 * horizontalPadding wide, runs horizontally from horizontalPadding to width -
 * horizontalPadding, and is centred vertically.
 */
package com.jalrafen.jjcm.account.bankcard.ClipImage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the image under the crop square: it starts scaled to cover the square (width less twice
 * the horizontal padding) and centred, can be dragged and pinched, and never leaves a gap inside
 * the square.
 */
public final class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    private float lastX;
    private float lastY;
    /**
     * Reset when a drawable is set, so each new image is fitted exactly once on the next layout,
     * and later layouts keep the user's zoom.
     */
    private boolean fitted;

    public ClipImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitted = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!fitted && getDrawable() != null && getWidth() > 0) {
            fitted = true;
            // Example: width 1080 and padding 40 give side 1000; a 2000 x 1500 image gets scale
            // max(0.5, 0.667) = 0.667, i.e. about 1333 x 1000, so the shorter edge matches the
            // square and the image is then centred in the view.
            float side = getWidth() - horizontalPadding * 2;
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            float scale = Math.max(side / dw, side / dh);
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
            setImageMatrix(imageMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isInProgress below is up to date for this
        // move.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress, so a pinch does not also
                // pan.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepSquareCovered();
                }
                // The last position is updated on every move, including skipped ones, so the first
                // drag after a pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepSquareCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // With no drawable the pinch is refused, and onScale never runs.
        return getDrawable() != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Scales up and moves the image back so it still covers the whole crop square.
     */
    private void keepSquareCovered() {
        if (getDrawable() == null) {
            return;
        }
        float side = getWidth() - horizontalPadding * 2;
        // Vertical top of the square; e.g. height 1600 and side 1000 give 300.
        float top = (getHeight() - side) / 2;
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        if (rect.width() < side || rect.height() < side) {
            // Scales about the view centre by the factor the short side needs, then remaps the
            // bounds for the shift checks.
            float up = Math.max(side / rect.width(), side / rect.height());
            imageMatrix.postScale(up, up, getWidth() / 2f, getHeight() / 2f);
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            imageMatrix.mapRect(rect);
        }
        float dx = 0;
        float dy = 0;
        // An edge pulled inside the square is pushed back to it, e.g. left 60 with padding 40
        // gives dx = -20; the image is at least side wide, so only one edge per axis can need it.
        if (rect.left > horizontalPadding) {
            dx = horizontalPadding - rect.left;
        } else if (rect.right < getWidth() - horizontalPadding) {
            dx = getWidth() - horizontalPadding - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < top + side) {
            dy = top + side - rect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}

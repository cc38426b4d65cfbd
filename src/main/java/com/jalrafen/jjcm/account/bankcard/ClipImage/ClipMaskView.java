/*
 * Draws the crop overlay: four shaded rectangles around a centered square window, plus a border
 * around that window. The window's side is the view width minus the horizontal padding on both
 * sides, and it is centered vertically. onDraw recomputes this on every draw, so the window
 * follows changes to size and padding.
 */
package com.jalrafen.jjcm.account.bankcard.ClipImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * 绘制裁切后剩余的阴影区域
 *
 */
public final class ClipMaskView extends View {
    /**
     * Derived in onDraw from the view size; it has no meaningful value before the first draw.
     */
    private int verticalPadding;
    private int horizontalPadding;
    private int clipWidth;
    /**
     * 边框颜色
     */
    private int borderColor = Color.parseColor("#FFFFFF");
    /**
     * 边框线宽
     */
    private int borderWidth = 1;

    private Paint paint;

    /**
     * The constructor that does the work, reached from the public one through the byte overload;
     * it converts the border width from dp to pixels for this screen.
     */
    private ClipMaskView(Context context, char ane) {
        super(context, null, 0);


        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    public ClipMaskView(Context context) {
        this(context, (byte) 0);
    }

    private ClipMaskView(Context context, byte ane) {
        this(context, '\0');
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        clipWidth = getWidth() - horizontalPadding * 2;
        // For a 1080x1920 view with padding 40: clipWidth = 1080 - 80 = 1000 and verticalPadding =
        // (1920 - 1000) / 2 = 460.
        verticalPadding = (getHeight() - clipWidth) / 2;

        paint.setColor(Color.parseColor("#99000000"));
        paint.setStyle(Paint.Style.FILL);

        //左边的背景
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        //右边的背景
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        //上边的背景
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);
        //下边的背景
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding,
                getHeight(), paint);

        //绘制边框
        paint.setColor(borderColor);
        // A stroke is centered on the rectangle's edge, so half the border line falls inside the
        // crop window.
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, verticalPadding,
                getWidth() - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    /**
     * Does not invalidate by itself; the new value shows only after a redraw, which
     * ClipImageLayout requests.
     */
    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public final int getmHorizontalPadding() {
        return horizontalPadding;
    }


}

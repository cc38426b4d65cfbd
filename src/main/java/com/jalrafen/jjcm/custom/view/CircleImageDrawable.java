/*
 * The bitmap feeds a clamped shader whose matrix is recomputed whenever the bounds change, and
 * draw paints a circle with that shader. Only the circular part of the scaled bitmap shows, and
 * the corners stay transparent.
 */
package com.jalrafen.jjcm.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap centre-cropped into a circle (used for avatars).
 */
public class CircleImageDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;

    public CircleImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    public CircleImageDrawable(Context context, int resId) {
        this(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float size = Math.min(bounds.width(), bounds.height());
        // The shorter bitmap side is scaled to the shorter bounds side and the result is centred.
        // Example: a 200x100 bitmap in 80x80 bounds at the origin gets scale 0.8, becomes 160x80
        // and shifts by -40 on x and 0 on y.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter bounds side, so the circle lies inside the scaled bitmap.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The transparent corners make the result translucent.
        return PixelFormat.TRANSLUCENT;
    }
}

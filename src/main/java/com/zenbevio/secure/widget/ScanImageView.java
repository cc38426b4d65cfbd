/*
 * Draws its bitmap as a band that grows upward from the bottom edge, driven by an endlessly
 * repeating ScanAnimation whose ScanInterpolator publishes its progress. onSizeChanged sizes both
 * rectangles to the view, and onDraw raises their tops on each frame. Without an animation and a
 * bitmap drawable, normal ImageView drawing is used.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public final class ScanImageView extends ImageView {
    float width;
    float height;
    RectF destRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    Rect srcRect = new Rect(0, 0, 0, 0);
    private Animation scanAnimation;

    @Override
    protected final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Animation animation = getAnimation();
        // With an animation and a bitmap present but an interpolator other than ScanInterpolator,
        // nothing is drawn at all.
        if (animation != null && (drawable instanceof BitmapDrawable)) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Paint paint = ((BitmapDrawable) drawable).getPaint();
            Interpolator interpolator = animation.getInterpolator();
            if (!(interpolator == null || !(interpolator instanceof ScanInterpolator))) {
                float f = ((ScanInterpolator) interpolator).progress;
                // A progress of p puts the top at height times (1 - p): with height 400 and p 0.25
                // the top is 300, so the bottom 100 px are drawn. The source rectangle takes the
                // same values as bitmap pixels.
                this.destRect.top = (float) (this.height * (1.0d - ((double) f)));
                this.srcRect.top = (int) (this.height * (1.0d - ((double) f)));
                canvas.drawBitmap(bitmap, this.srcRect, this.destRect, paint);
                // Requests the next frame so the band keeps moving.
                postInvalidate();
            }
        } else {
            super.onDraw(canvas);
        }
    }

    public ScanImageView(Context context) {
        super(context);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.scanAnimation = new ScanAnimation(this);
        this.scanAnimation.setInterpolator(new ScanInterpolator());
        this.scanAnimation.setDuration(1500);
        this.scanAnimation.setRepeatMode(1);
        this.scanAnimation.setRepeatCount(-1);
        // Restarts from zero every 1500 ms and repeats without end (Animation.RESTART,
        // Animation.INFINITE).
        startAnimation(this.scanAnimation);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = (float) w;
        this.height = (float) h;
        this.destRect.left = 0.0f;
        this.destRect.top = 0.0f;
        this.destRect.bottom = (float) h;
        this.destRect.right = (float) w;
        this.srcRect.left = 0;
        this.srcRect.top = 0;
        this.srcRect.bottom = h;
        this.srcRect.right = w;
    }
}

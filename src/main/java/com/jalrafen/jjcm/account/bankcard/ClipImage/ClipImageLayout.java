/*
 * Stacks a ClipImageView under a ClipMaskView, both filling the layout, so the shaded frame sits
 * over the image being cropped. The crop activity sets the window inset through
 * setmClipImageViewHorizontalPadding. It also reads both child views directly when it saves the
 * crop.
 */
package com.jalrafen.jjcm.account.bankcard.ClipImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    /**
     * Package-visible so that ClipImageActivity can draw these children when saving.
     */
    ClipImageView imageView;
    ClipMaskView clipView;
    private int horizontalPadding = 0;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ClipImageView(context);
        clipView = new ClipMaskView(context);

        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added in this order so the mask draws on top of the image.
        this.addView(imageView, lp);
        this.addView(clipView, lp);


        //计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                horizontalPadding, getResources().getDisplayMetrics());
        // The image view gets no inset and spans the full width; only the mask is inset.
        imageView.setHorizontalPadding(0);
        clipView.setHorizontalPadding(horizontalPadding);
    }

    public void setmClipImageViewHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        // The value is taken as pixels and passed straight to the mask; invalidate makes the mask
        // redraw at the new inset.
        clipView.setHorizontalPadding(horizontalPadding);
        clipView.invalidate();
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}

/*
 * Listener that shows a loaded bitmap as it is. On failure or cancellation it sets a progress
 * placeholder fetched through the view's resources.
 */
package com.jalrafen.jjcm.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalrafen.jjcm.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final public class ProgressImageListener implements ImageLoadingListener {

    final ImageView imageView;
    final int placeholderResId;

    public ProgressImageListener(ImageView imageView) {
        this.imageView = imageView;
        this.placeholderResId = R.mipmap.progress_default_big;
    }


    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves the previous image in place.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        if (placeholderResId > 0) {
            // Resources come from the view argument the loader passes, not from the stored
            // imageView.
            imageView.setImageDrawable(view.getResources().getDrawable(placeholderResId));
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (placeholderResId > 0) {
            // Failure uses the same placeholder as cancellation.
            imageView.setImageDrawable(view.getResources().getDrawable(placeholderResId));
        }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

}

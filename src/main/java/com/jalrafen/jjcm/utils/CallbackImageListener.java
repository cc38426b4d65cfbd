/*
 * Listener that puts a loaded bitmap straight into an ImageView, without rounding, and passes the
 * bitmap on to a caller-supplied callback. On failure or cancellation it shows a progress
 * placeholder resource instead.
 */
package com.jalrafen.jjcm.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalrafen.jjcm.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 简单加载器，加载完成后调用callback
 */
public final class CallbackImageListener implements ImageLoadingListener {

    final ImageView imageView;
    final ImageHelper.BitmapCallback callback;
    final int progressResId;

    /**
     * callback may be null, because onLoadingComplete checks it before calling.
     */
    public CallbackImageListener(ImageView imageView, ImageHelper.BitmapCallback callback) {
        this.imageView = imageView;
        this.callback = callback;
        this.progressResId = R.mipmap.progress_default_big;
    }


    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // The callback also runs when the bitmap is null, so implementations must accept a null
        // argument.
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // The callback is not called on cancellation or failure, only from onLoadingComplete.
        imageView.setImageResource(progressResId);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setImageResource(progressResId);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

}

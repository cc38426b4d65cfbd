/*
 * Image-loading listener that shows a downloaded bitmap as a circular avatar in the given
 * ImageView. On failure or cancellation it puts in a circular drawable built from a local resource
 * instead. The image loader drives all four callbacks. onLoadingStarted does nothing, so the view
 * keeps its previous image until a result arrives.
 */
package com.jalrafen.jjcm.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.CircleImageDrawable;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Package-private; ImageHelper.displayImage2 creates it for each display call.
 */
final class AvatarImageListener implements ImageLoadingListener {

    final ImageView imageView;
    final ImageHelper.BitmapCallback callback;
    final int avatarResId;

    /**
     * Only the target view is supplied; the fallback resource is fixed to the avatar mipmap.
     */
    AvatarImageListener(ImageView imageView) {
        this.imageView = imageView;
        this.avatarResId = R.mipmap.avatar;
        this.callback = null;
    }


    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves the current image in place rather than clearing the view.
        if (bitmap != null) {
            imageView.setImageDrawable(new CircleImageDrawable(bitmap));
        }
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // A positive resource id is used as the fallback; zero or below falls back to the
        // load-failure image.
        if (avatarResId > 0) {
            imageView.setImageDrawable(new CircleImageDrawable(ApplicationContext.getInstance(), avatarResId));
        } else {
            imageView.setImageDrawable(new CircleImageDrawable(ApplicationContext.getInstance(), R.mipmap.image_load_fail));
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure takes the same path as cancellation; failReason is not inspected.
        if (avatarResId > 0) {
            imageView.setImageDrawable(new CircleImageDrawable(ApplicationContext.getInstance(), avatarResId));
        } else {
            imageView.setImageDrawable(new CircleImageDrawable(ApplicationContext.getInstance(), R.mipmap.image_load_fail));
        }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

}

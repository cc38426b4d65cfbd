/*
 * Entry point for showing network images through the shared ImageLoader, plus the callback type
 * the listeners use to hand back loaded bitmaps.
 */
package com.jalrafen.jjcm.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageHelper {

    /**
     * Implemented by callers that need the decoded bitmap, which may be null.
     */
    public static interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 以头像方式显示网络图片，失败或取消时显示默认avatar
     */
    public static void displayImage2(String imageUrl, ImageView imageView) {
        // AvatarImageListener makes a successful image circular and sets the avatar drawable on
        // failure or cancellation.
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                new AvatarImageListener(imageView));
    }


}

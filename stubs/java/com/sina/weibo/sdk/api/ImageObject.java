// Plain stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), not served and not rebuilt:
// the image of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}

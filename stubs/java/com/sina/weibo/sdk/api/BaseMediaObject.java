// Plain stand-in for the Sina Weibo share SDK 3.x (com.sina.weibo.sdk), not served and not rebuilt:
// a shared item (web page, text or image).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}

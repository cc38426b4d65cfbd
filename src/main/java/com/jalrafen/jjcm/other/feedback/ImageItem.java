/*
 * Holds one feedback image's state; equality and hashing use only the path.
 */
package com.jalrafen.jjcm.other.feedback;

import android.animation.ValueAnimator;

public final class ImageItem {
    public String path;
    public String url;
    public int status;
    public ValueAnimator animator;
    public boolean uploading;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem imageItem = (ImageItem) o;
        // Two items with the same path are equal whatever their status, and two null paths are
        // equal too.
        return path != null ? path.equals(imageItem.path) : imageItem.path == null;
    }

    @Override
    public final int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}

/*
 * Runs linearly over the first 80% of the input scaled by 1.25, so 0.4 gives 0.5, then holds at 1.
 * It stores each result in progress for ScanImageView.
 */
package com.zenbevio.secure.widget;

import android.view.animation.LinearInterpolator;

public final class ScanInterpolator extends LinearInterpolator {
    float progress = 0.0f;

    @Override
    public final float getInterpolation(float input) {
        if (!(input <= 0.8f)) {
            this.progress = 1.0f;
            return 1.0f;
        }
        this.progress = super.getInterpolation(input * 1.25f);
        return this.progress;
    }
}

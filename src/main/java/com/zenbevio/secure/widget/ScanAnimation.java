/*
 * An Animation that transforms nothing; ScanImageView uses it only to drive a ScanInterpolator.
 */
package com.zenbevio.secure.widget;

import android.view.animation.Animation;

final class ScanAnimation extends Animation {
    final ScanImageView owner;

    ScanAnimation(ScanImageView owner) {
        this.owner = owner;
    }
}

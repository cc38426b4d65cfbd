/*
 * Registered as the denied action for request code 4; it also calls openCamera.
 */
package com.jalrafen.jjcm.usercenter.activities;

final class CameraFallbackRunnable implements Runnable {

    final AvatarChooseActivity activity;

    CameraFallbackRunnable(AvatarChooseActivity chooseActivity) {
        activity = chooseActivity;
    }

    @Override
    public final void run() {
        activity.openCamera();
    }
}

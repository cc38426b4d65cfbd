/*
 * Registered as the granted action for request code 4; it opens the camera once the permission is
 * held.
 */
package com.jalrafen.jjcm.usercenter.activities;

final class CameraRunnable implements Runnable {

    final AvatarChooseActivity activity;

    CameraRunnable(AvatarChooseActivity chooseActivity) {
        activity = chooseActivity;
    }

    @Override
    public final void run() {
        activity.openCamera();
    }
}

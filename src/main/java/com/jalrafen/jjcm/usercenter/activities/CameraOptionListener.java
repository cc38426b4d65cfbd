/*
 * Handles the camera option. With external storage mounted it opens the camera through
 * AvatarChooseActivity, checking the CAMERA runtime permission on API 23 and above; otherwise it
 * shows a toast asking for an SD card.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

final class CameraOptionListener
        implements View.OnClickListener {

    final AvatarChooseActivity activity;

    CameraOptionListener(AvatarChooseActivity chooseActivity) {
        activity = chooseActivity;
    }

    @Override
    public final void onClick(View view) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            if(Build.VERSION.SDK_INT>=23) {
                final Runnable cameraPermissionGranted = new CameraRunnable(this.activity);

                // Opening the camera is attempted even when the permission is denied
                Runnable cameraPermissionDenied = new CameraFallbackRunnable(this.activity);

                // Both runnables are registered under request code 4 before the request, so
                // onRequestPermissionsResult can find them when the answer arrives.
                activity.grantedActions.put(4, cameraPermissionGranted);
                activity.deniedActions.put(4, cameraPermissionDenied);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
                    } else {
                        cameraPermissionGranted.run();
                    }
                } else {
                    cameraPermissionGranted.run();
                }
            }else{
                // Below API 23, permissions are granted at install, so the camera opens directly.
                activity.openCamera();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }
}

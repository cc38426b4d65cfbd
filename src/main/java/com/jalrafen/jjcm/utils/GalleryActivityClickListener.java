/*
 * Opens the gallery-and-camera screen for a result with request code 17, so the outcome reaches
 * the given activity's onActivityResult under that code.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrafen.jjcm.usercenter.activities.GalleryAndCameraActivity_;

public final class GalleryActivityClickListener implements
        View.OnClickListener {
  final Activity activity;

  public GalleryActivityClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity, GalleryAndCameraActivity_.class);
    activity.startActivityForResult(intent, 17);
  }
}

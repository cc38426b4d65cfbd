/*
 * Opens the gallery-and-camera screen from a fragment with request code 17; starting it through
 * the fragment delivers the result to that fragment's onActivityResult under the same code.
 */
package com.jalrafen.jjcm.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalrafen.jjcm.usercenter.activities.GalleryAndCameraActivity_;

public final class GalleryFragmentClickListener implements
        View.OnClickListener {
  final Fragment fragment;

  public GalleryFragmentClickListener(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), GalleryAndCameraActivity_.class);
    fragment.startActivityForResult(intent, 17);
  }
}

package com.jalrafen.jjcm.usercenter.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens an image picker over external media. The result arrives under request code 2 with the
 * picked URI as intent data.
 */
final class GalleryOptionListener
        implements View.OnClickListener {

    final AvatarChooseActivity activity;

    GalleryOptionListener(AvatarChooseActivity chooseActivity) {
        activity = chooseActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }
}

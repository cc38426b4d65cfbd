/*
 * Callback that runs once the detail image bitmap has loaded. It records the bitmap's height on
 * the activity and sizes iconView to the target width, with a height that keeps the bitmap's
 * aspect ratio.
 */
package com.jalrafen.jjcm.homepage;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.jalrafen.jjcm.utils.ImageHelper;

final class ImageAspectCallback implements ImageHelper.BitmapCallback {
	final ProjectDetailBaseActivity detailActivity;
	final LinearLayout.LayoutParams layoutParams;
	final int targetWidth;

	ImageAspectCallback(ProjectDetailBaseActivity detailActivity, LinearLayout.LayoutParams layoutParams,
			int targetWidth) {
		this.detailActivity = detailActivity;
		this.layoutParams = layoutParams;
		this.targetWidth = targetWidth;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		detailActivity.iconHeight = bitmap.getHeight();
		layoutParams.width = targetWidth;
		// Multiplying before dividing keeps integer truncation under one pixel. For example, an
		// 800x600 bitmap at width 984 gives 984*600/800 = 738.
		layoutParams.height = targetWidth * detailActivity.iconHeight / bitmap.getWidth();
		detailActivity.iconView.setLayoutParams(layoutParams);
	}
}

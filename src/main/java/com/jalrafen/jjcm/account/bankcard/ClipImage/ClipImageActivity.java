/*
 * Lets the user crop a square out of an image file. onCreate reads the file path and a horizontal
 * padding from the launching intent. LoadImageTask then decodes the file off the UI thread,
 * downsampled to fit the texture limit and rotated by the angle ImageUtils reports, and only then
 * reveals the crop layout. Pressing OK runs SaveCropTask, which draws the image view into a
 * bitmap, cuts out the square under the mask and writes it to a cache file; its path goes back to
 * the caller under crop_image with RESULT_OK. Cancel, or an image that cannot be decoded, finishes
 * without setting a result.
 */
package com.jalrafen.jjcm.account.bankcard.ClipImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLES10;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.helper.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ClipImageActivity extends Activity implements
		android.view.View.OnClickListener {

	private ClipImageLayout clipImageLayout = null;
	/**
	 * Upper bound for each side of the decoded bitmap; it is at least 2048 even when the queried
	 * limit is lower.
	 */
	private int maxTextureSize;
	private ProgressBar progressBar;
	private LoadImageTask loadTask;
	private SaveCropTask saveTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image_layout);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Padding in pixels on each side of the square crop window; with the default 0 the square
		// spans the full width.
		int parddingPx = getIntent().getIntExtra("HORIZONTALPADDING", 0);

		clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
		// Hidden until the decoded bitmap is set, while the progress bar shows instead.
		clipImageLayout.setVisibility(View.GONE);
		clipImageLayout.setmClipImageViewHorizontalPadding(parddingPx);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		String path = getIntent().getStringExtra("path");

		int[] maxSize = new int[1];
		// If the query yields 0 or a value below 2048, Math.max falls back to 2048.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		maxTextureSize = Math.max(maxSize[0],2048);

		loadTask = new LoadImageTask();
		loadTask.execute(path);

		findViewById(R.id.okBtn).setOnClickListener(this);
		findViewById(R.id.cancleBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.okBtn) {
			progressBar.setVisibility(View.VISIBLE);
			saveTask = new SaveCropTask(this);
			saveTask.execute();
		}

		if (v.getId() == R.id.cancleBtn) {
			finish();
		}
	}

	private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs the background step
		 * before the post step, so the value is set by then.
		 */
		int rotation = 0;

		@Override
		protected Bitmap doInBackground(String... params) {
			rotation = ImageUtils.readRotation(params[0]);
			return decodeSampledBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null bitmap, from a null path or a failed decode, ends the activity with no result
			// set.
			if (result != null) {
				if (rotation == 0)
					clipImageLayout.setImageBitmap(result);
				else {
					// Rotation makes a new bitmap through a rotation matrix; the filter flag
					// smooths the resampling.
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);
					clipImageLayout.setImageBitmap(Bitmap.createBitmap(result, 0, 0, result.getWidth(),
							result.getHeight(), matrix, true));
				}
				clipImageLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else
				finish();
		}
	}

	/**
	 * The activity argument is used only for its cache directory; setResult and finish act on the
	 * enclosing activity.
	 */
	private final class SaveCropTask
			extends AsyncTask<Void, Void, File> {


		private Activity activity;

		public SaveCropTask(Activity activity) {
			this.activity = activity;
		}

        @Override
        protected File doInBackground(Void... params) {
			File out = new File(activity.getExternalCacheDir()
					.getAbsolutePath()
					+ "/tempclip.jpg");
			ClipImageView imageView = clipImageLayout.imageView;
			ClipMaskView clipView = clipImageLayout.clipView;
			Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(),
					Bitmap.Config.ARGB_8888);
			imageView.draw(new Canvas(bitmap));
			// The square's side is the view width minus the padding on both sides, centered
			// vertically. For example, a 1080x1920 view with padding 40 gives side 1000 and top
			// (1920 - 1000) / 2 = 460, so the crop runs from (40, 460) to (1040, 1460). This
			// matches the window ClipMaskView draws.
			int padding = clipView.getmHorizontalPadding();
			// 截取中间的正方形裁剪区域
			Bitmap clipped = Bitmap.createBitmap(bitmap, padding,
					(imageView.getHeight() - (imageView.getWidth() - padding * 2)) / 2,
					imageView.getWidth() - padding * 2, imageView.getWidth() - padding * 2);
			// Every crop goes to one fixed file name, so a file left from an earlier crop is
			// deleted before the new one is written.
			if (out.exists())
				out.delete();
			ImageUtils.saveBitmap(clipped, out);
			return out;
        }

		@Override
		protected void onPostExecute(File result) {
			super.onPostExecute(result);
			// Only a file that exists is reported back, as an absolute path under crop_image with
			// RESULT_OK.
			if (result.exists()) {
				Intent i = new Intent();
				i.putExtra("crop_image", result.getAbsolutePath());
				setResult(RESULT_OK, i);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a save still running when the activity is destroyed; passing true lets the
		// background thread be interrupted.
		if (saveTask != null)
			saveTask.cancel(true);
	}

	/**
	 * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and
	 * outHeight. The second decodes the pixels through a file descriptor with the computed sample
	 * size. Returns null for a null path; if opening the file throws, it returns the bounds pass
	 * result, which is null.
	 */
	private Bitmap decodeSampledBitmap(String path) {
		if (path != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			Bitmap bmp = BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			int w = options.outWidth;
			int h = options.outHeight;

			// The sample size keeps each side within maxTextureSize. For example, 5000x3000 with a
			// limit of 2048 gives max(3, 2) = 3, rounded up to the power of two 4.
			int width = (int) Math.ceil((float) w / maxTextureSize);
			int height = (int) Math.ceil((float) h / maxTextureSize);

			int sampleSize = Math.max(width, height);
			// The decoder rounds the sample size down to a power of two, so round it up here.
			options.inSampleSize = Integer.highestOneBit(sampleSize) < sampleSize
					? Integer.highestOneBit(sampleSize) << 1 : sampleSize;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inDither = false;
			options.inPurgeable = true;
			// Closed in finally, whether the decode succeeded or threw.
			FileInputStream is = null;
			try {
				is = new FileInputStream(path);
				bmp = BitmapFactory.decodeFileDescriptor(is.getFD(), null,
						options);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null)
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			return bmp;
		}
		return null;
	}

}

/*
 * Builds a share request off the UI thread. The background step downloads the share image from its
 * URL. The UI-thread step then packs the title, image, target URL, summary and app name into a
 * Bundle and passes it to ShareUtil.shareToQq.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ShareInfoVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

final class ShareImageTask extends AsyncTask<Object, Object, Bitmap> {

	final ShareInfoVo shareInfo;
	final Activity activity;

	ShareImageTask(ShareInfoVo shareInfo, Activity activity) {
		this.shareInfo = shareInfo;
		this.activity = activity;
	}

	@Override
	protected final Bitmap doInBackground(Object[] params) {
		return downloadBitmap();
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", shareInfo.getTitle());
		ArrayList<String> list = new ArrayList<>();
		// An empty image field (null, "", or the text "null") sends the downloaded bitmap as
		// Base64-encoded PNG instead of a URL; if that bitmap is null, the image list stays empty.
		if (StringUtils.isEmpty(shareInfo.getImage())) {
			if (bitmap != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				list.add(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
			}
		} else {
			list.add(shareInfo.getImage());
		}
		bundle.putStringArrayList("imageUrl", list);
		bundle.putString("targetUrl", shareInfo.getUrl());
		bundle.putString("summary", shareInfo.getContent());
		bundle.putString("appName", activity.getString(R.string.label_app_name));
		// 18 selects Qzone sharing
		ShareUtil.shareToQq(activity, bundle, 18);
	}

	private Bitmap downloadBitmap() {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// Any URL or network failure is logged and yields a null bitmap, which onPostExecute
			// checks for.
			conn = (HttpURLConnection) new URL(shareInfo.getImage()).openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed before the connection is disconnected, and each only if it was
			// opened.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

}

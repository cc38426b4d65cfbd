/*
 * Downloads an APK from the URL passed as the first execute argument into the file chosen by an
 * UpdateDialogFragment, and reports progress to that dialog's wheel and text. doInBackground
 * streams the response body either through openFileOutput or into dialog.apkFile. onPostExecute
 * then dismisses the dialog and either launches the package installer for apkFile or shows a
 * failure toast. The dialog's apkFile, apkFileName and useInternalStorage must be set before
 * execute is called; the dialog sets them in its onStart.
 */
package com.jalrafen.jjcm.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalrafen.jjcm.ApplicationContext;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadTask extends AsyncTask<String, Float, Boolean> {
	final UpdateDialogFragment dialog;

	ApkDownloadTask(final UpdateDialogFragment updateDialogFragment) {
		dialog = updateDialogFragment;
	}

	private Boolean downloadApk(final String... params) {

		HttpURLConnection urlConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(params[0]);

			urlConnection = (HttpURLConnection) url.openConnection();
			is = urlConnection.getInputStream();
			byte[] buffer = new byte[1024];
			int readCount;
			int downloaded = 0;
			// The internal branch writes by name through openFileOutput, and the dialog points
			// apkFile at that same name in the app's files directory, because the result check and
			// the install intent both use apkFile.
			if (dialog.useInternalStorage) {
				fos = ApplicationContext.getInstance().openFileOutput(dialog.apkFileName,
						Context.MODE_WORLD_READABLE);
			} else {
				fos = new FileOutputStream(dialog.apkFile);
			}
			while ((readCount = is.read(buffer)) != -1) {
				fos.write(buffer, 0, readCount);
				downloaded += readCount;
				// Progress is published only when the server reports a positive length, since
				// getContentLength gives -1 when the length is unknown; for example, 512000 of
				// 1024000 bytes publishes 0.5.
				if (urlConnection.getContentLength() > 0) {
					publishProgress(1f * downloaded / urlConnection.getContentLength());
				}
			}
			// Closing here lets a failing close count as a download failure; the finally block
			// then closes both streams again quietly.
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		// Success means only that apkFile now exists as a regular file; the byte count is not
		// compared with the content length.
		return (dialog.apkFile.exists() && dialog.apkFile.isFile()) ? true : false;
	}

	/**
	 * A null stream is ignored, and a close failure is printed and swallowed, so the finally block
	 * still goes on to close the other stream and disconnect.
	 */
	private static void closeQuietly(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final Boolean doInBackground(final String[] params) {
		return downloadApk(params);
	}

	@Override
	protected final void onPostExecute(final Boolean result) {
		// This runs on the UI thread, and the dialog is dismissed before either the installer or
		// the toast appears.
		dialog.dismiss();
		if (result) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(dialog.apkFile),
					"application/vnd.android.package-archive");
			// NEW_TASK is required because the installer is started from the application context
			// rather than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ApplicationContext.getInstance().startActivity(intent);
		} else {
			Toast.makeText(ApplicationContext.getInstance(), "下载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onProgressUpdate(final Float[] values) {
		dialog.progressWheel.setProgress(values[0]);
		// values[0] is a fraction from 0 to 1; it is scaled by 100 and formatted with one decimal,
		// so 0.5 shows as 50.0%.
		dialog.progressText.setText(dialog.progressFormat.format(values[0] * 100) + "%");
	}
}

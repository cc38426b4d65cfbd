/*
 * Dialog that offers the app update described by updateInfo and either installs an APK that is
 * already downloaded or downloads it with ApkDownloadTask, showing progress in place of the
 * content. onStart decides once where the APK lives. It uses the public Downloads folder when
 * external storage is mounted and write permission is granted, the app's external Downloads folder
 * when storage is only mounted, and otherwise the app's internal files directory. Confirm and
 * cancel both go through onButtonClick, and cancel on a forced update shows a toast and then ends
 * the process. updateInfo must be set before onStart, and the confirm view's tag must hold the
 * download URL.
 */
package com.jalrafen.jjcm.usercenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.TextView;

import com.jalrafen.jjcm.ApplicationContext;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.ProgressWheel;
import com.jalrafen.jjcm.model.UpDateInfo;
import com.jalrafen.jjcm.utils.DeviceUtils;
import com.jalrafen.jjcm.utils.StorageUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_dialog_update)
public class UpdateDialogFragment extends DialogFragment {

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.tv1)
    TextView currentVersionView;

    @ViewById(R.id.tv2)
    TextView latestVersionView;

    @ViewById(R.id.content)
    TextView contentText;

    @ViewById(R.id.cancel)
    TextView cancelView;

    @ViewById(R.id.confirm)
    TextView confirmView;

    @ViewById(R.id.contentView)
    View contentLayout;

    @ViewById(R.id.contentView1)
    View contentContainer;

    @ViewById(R.id.contentView2)
    View progressLayout;

    @ViewById(R.id.progress)
    ProgressWheel progressWheel;

    @ViewById(R.id.progress_tv)
    TextView progressText;

	/**
	 * Must be set before the dialog starts; its version code names the file, and isForce decides
	 * what cancel does.
	 */
	UpDateInfo updateInfo;
	File apkFile;
	String apkFileName;
	/**
	 * True only when neither external location applied; ApkDownloadTask then writes through
	 * openFileOutput instead of opening apkFile directly.
	 */
	boolean useInternalStorage;
	/**
	 * Keeps the sizing and the file choice in onStart to a single run, even though onStart is
	 * called again each time the dialog returns to the foreground.
	 */
	private boolean initialized;
	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	private final int permissionRequestCode = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MaterialDialogStyle);
    }

	/**
	 * Formats the download percentage with one decimal, for example 42.5.
	 */
	DecimalFormat progressFormat = new DecimalFormat("##.0");

	@Override
	public void onStart() {
		super.onStart();
		if (!initialized) {
			initialized = true;
			// The width is 90% of the screen, so a 1080 px screen gives 972; the height keeps the
			// window's current value.
			int w = (int) (DeviceUtils.getScreenWidth() * 0.9);
			int h = getDialog().getWindow().getAttributes().height;
			getDialog().getWindow().setLayout(w, h);
			// The name joins the package name and the version code, so version code 12 ends in
			// _12.apk and each version gets its own file.
			apkFileName = getActivity().getPackageName() + "_" + updateInfo.getVersionCode() + ".apk";

			if (StorageUtils.isExternalStorageMounted()
					&& PermissionChecker.checkCallingOrSelfPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName);
			} else if (StorageUtils.isExternalStorageMounted()) {
				apkFile = new File(ApplicationContext.getInstance()
						.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
			} else {
				useInternalStorage = true;
				apkFile = new File(getActivity().getFilesDir(), apkFileName);
			}

			// A directory with the APK's name would block writing the file, so it is removed.
			if (apkFile != null && apkFile.exists() && apkFile.isDirectory()) {
				apkFile.delete();
			}
		}
	}

	@Click({R.id.confirm, R.id.cancel})
	public final void onButtonClick(final View v) {
		switch (v.getId()) {
			case R.id.confirm:
				// The confirm view's tag must carry the download URL; a missing tag throws here.
				String downloadUrl = v.getTag().toString();
				if (apkFile != null) {
					// An APK already downloaded for this version is installed directly instead of
					// being downloaded again.
					if (apkFile.exists() && apkFile.isFile()) {
						dismiss();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(apkFile),
								"application/vnd.android.package-archive");
						startActivity(intent);
					} else {
						new ApkDownloadTask(this).execute(downloadUrl);
					}
				}
				// Locks the dialog against cancel and back, and swaps the content for the progress
				// view while the download runs.
				setCancelable(false);
				progressLayout.setVisibility(View.VISIBLE);
				contentContainer.setVisibility(View.INVISIBLE);
				break;
			case R.id.cancel:
				if (updateInfo.isForce()) {
					// The exit is delayed by 800 ms so that the toast can appear before the
					// process ends.
					v.postDelayed(new ExitAppTask(this), 800L);
					ToastUtils.showToast(getContext(),"此版本需更新后才能继续使用~");
				} else {
					dismiss();
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case permissionRequestCode:
				// An empty result falls back to the app's own external Downloads folder, the same
				// as a denial.
				if (grantResults == null || grantResults.length <= 0) {
					apkFile = new File(ApplicationContext.getInstance()
							.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
					if (apkFile == null) {
						apkFile = new File(ApplicationContext.getInstance()
								.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
					}
					return;
				}
				// Only a grant switches apkFile to the public Downloads folder; the file name
				// stays the apkFileName set in onStart.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName);
					return;
				} else {
					apkFile = new File(ApplicationContext.getInstance()
							.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
				}
				break;
		}
	}
}

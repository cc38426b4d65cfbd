/*
 * Lets the user choose a new avatar from the camera or the gallery, crop it, and upload it. A
 * camera shot (request 1) or a gallery pick (request 2) comes back to onActivityResult, which
 * hands the image to startCrop. The crop result is copied to the Downloads folder and passed to
 * uploadInBackground, which runs compressAndUpload off the UI thread. That method re-encodes the
 * picture, posts it as multipart data and hands the response to AvatarUploadCallback, which ends
 * in onUploadSuccess returning the image URL in the "path" extra. Camera permission answers are
 * routed through grantedActions and deniedActions.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ImageUtils;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

@EActivity()
public class AvatarChooseActivity extends Activity {

    /**
     * The camera writes its shot to portrait.jpg in this folder, and onActivityResult reads the
     * same file back for request code 1, so both places must use the same name.
     */
    public static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory() + "/PinJiang/Portrait/";
    /**
     * Each upload writes a freshly compressed copy here, named by the current time in
     * milliseconds.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory() + "/JJCM/";

    TextView cameraButton, galleryButton, cancelButton;

    private int screenWidth;
    private int screenHeight;

    /**
     * Runnables keyed by permission request code. CameraOptionListener fills them before asking,
     * and onRequestPermissionsResult looks them up; a later put with the same code replaces the
     * earlier entry.
     */
    Map<Integer, Runnable> grantedActions = new HashMap<>();
    Map<Integer, Runnable> deniedActions = new HashMap<>();

    @RestService
    public ApiClient restService;

    @Bean
    public AuthRestErrorHandler restErrorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_avater_choose);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        cameraButton = (TextView) findViewById(R.id.avater_choose_camera);
        galleryButton = (TextView) findViewById(R.id.avater_choose_gallery);
        cancelButton = (TextView) findViewById(R.id.avater_choose_cancel);

        cameraButton.setOnClickListener(new CameraOptionListener(this));

        galleryButton.setOnClickListener(new GalleryOptionListener(this));

        cancelButton.setOnClickListener(new CancelOptionListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, so each request code should ask for a single
        // permission. An interrupted request delivers no results and counts as denied.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            Runnable action = grantedActions.get(requestCode);
            if (action != null) action.run();
        }else{
            Runnable action = deniedActions.get(requestCode);
            if (action != null) action.run();
        }
    }

    @Override
    public void onBackPressed() {
        // finish must come first; the following overridePendingTransition gives no enter animation
        // and slides this screen down on exit, matching CancelOptionListener.
        finish();
        overridePendingTransition(0, R.anim.translate_down);
    }

    /**
     * Starts the camera with request code 1 and EXTRA_OUTPUT pointing at
     * PORTRAIT_DIR/portrait.jpg, so the photo is written to that file instead of being read from
     * the result intent.
     */
    final void openCamera() {
        try {
            File outDir = new File(PORTRAIT_DIR);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(outDir, "portrait.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException anfe) {}
    }

    @Background
    void uploadInBackground(String path) {
        compressAndUpload(path);
    }

    @UiThread
    void onUploadSuccess(RestBean<ImageUploadResponse> bean) {
        ToastUtils.showToast(this, "头像上传成功");
        Intent intent = new Intent();
        intent.putExtra("path", bean.getData().getFileOrgUrl());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Background
    void compressAndUpload(String picPath) {
        // Decodes the picture with the screen size as bounds; if that gives null, the method
        // returns with no upload and no message.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(picPath, screenWidth, screenHeight);
        if (bitmap == null) {
            return;
        }
        Bitmap bit2 = ImageUtils.compressBitmap(bitmap);

        boolean success;
        File appDir = new File(APP_DIR);
        if (appDir.exists()) {
            appDir.delete();
        }

        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // For example, a time of 1234 ms gives APP_DIR/1234.jpg, so repeated uploads get distinct
        // files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            if (bit2.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        String path = file.getAbsolutePath();
        if (!success) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AvatarChooseActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Multipart body: name carries the file's absolute path, type is sent as "1", and file
            // is the JPEG read from disk by FileSystemResource.
            LinkedMultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
            param.add("name", path);
            param.add("type", "1");
            FileSystemResource resource = new FileSystemResource(path);
            param.add("file", resource);

            // Blocking network call, allowed here only because this method runs off the UI thread.
            RestBean<ImageUploadResponse> bean = restService.uploadImageMultipart(param);

            ResponseDispatcher.dispatch(bean, new AvatarUploadCallback(this, bean));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are handled; nothing is shown when the user cancels.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP){
                Uri uri = UCrop.getOutput(intent);
                // Only file crop outputs are copied; any other result, including a null uri, shows
                // the generic error toast.
                if (uri!=null && uri.getScheme().equals("file")){
                    try {
                        String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        // Example: time 1234 and the SampleCropImage.jpg output from startCrop
                        // give 1234_SampleCropImage.jpg in Downloads.
                        String filename = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), uri.getLastPathSegment());
                        File saveFile = new File(downloadsDirectoryPath, filename);

                        FileInputStream inStream = new FileInputStream(new File(uri.getPath()));
                        FileOutputStream outStream = new FileOutputStream(saveFile);
                        FileChannel inChannel = inStream.getChannel();
                        FileChannel outChannel = outStream.getChannel();

                        // Copies the whole file channel to channel; any I/O failure lands in the
                        // catch and is shown as a toast with the exception message.
                        inChannel.transferTo(0, inChannel.size(), outChannel);

                        inStream.close();
                        outStream.close();

                        uploadInBackground(saveFile.getAbsolutePath());
                    } catch (Exception e) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
                }
            }

            switch (requestCode) {
                case 2:
                    // Gallery picks return the chosen image as the intent's data; with no intent
                    // or no data nothing happens.
                    if (intent == null) {
                        return;
                    }
                    Uri selectedImage = intent.getData();
                    if (selectedImage != null) {
                        startCrop(selectedImage);
                    }
                    break;
                case 1:
                    // The camera result intent is not read; the photo comes from the file named in
                    // openCamera.
                    startCrop(Uri.fromFile(new File(PORTRAIT_DIR + "portrait.jpg")));
                    break;
                default:
                    break;
            }

            // Resolves imageUri to a file path: file or scheme-less uris use their path, and
            // content uris query the DATA column of the first row.
            if (3 == requestCode) {
                if (imageUri != null) {
                    final String scheme = imageUri.getScheme();
                    String path = null;
                    if (scheme == null) {
                        path = imageUri.getPath();
                    } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                        path = imageUri.getPath();
                    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                        Cursor cursor = getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                        if (null != cursor) {
                            if (cursor.moveToFirst()) {
                                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (index >= 0) {
                                    path = cursor.getString(index);
                                }
                            }
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Crops into one fixed cache file, so each crop overwrites the last. The 1:1 starting ratio
     * plus free-style cropping lets the user resize the frame. The output is JPEG at quality 60
     * and returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "SampleCropImage";
        destinationFileName += ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = uCrop.withAspectRatio(1, 1);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(60);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);


        uCrop.withOptions(options).start(this);
    }

    Uri imageUri;
    /**
     * A touch reported outside the window closes the screen with no result and without the
     * slide-down animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
                finish();
                return  true;
            default:
                return  super.onTouchEvent(event);
        }
    }
}

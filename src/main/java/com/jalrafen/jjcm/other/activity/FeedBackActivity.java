/*
 * Collects a feedback text, an optional contact and picked images, uploads each image as soon as
 * it is picked, then posts the form. Picking runs onAddClicked, then the image selector, then
 * onActivityResult, which wraps each path in an ImageItem and hands it to processImage; that
 * passes it to compressAndUpload, which rotates and re-saves the bitmap, uploads it, records URL
 * and status and goes back through processImage. Submitting is done by the submit click listener,
 * which fills contact, content and selectedImages and then shows the confirm dialog or calls
 * submitFeedback; a success code opens the finish page. AndroidAnnotations runs @UiThread methods
 * on the UI thread and @Background ones off it.
 */
package com.jalrafen.jjcm.other.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.other.feedback.ImageAdapter;
import com.jalrafen.jjcm.other.feedback.ImageItem;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ImageUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.core.io.FileSystemResource;

@EActivity(R.layout.actyvity_feed_back)
public class FeedBackActivity extends BaseActionBarActivity implements ImageAdapter.OnImageActionListener
{
    /**
     * Folder ending in "/AppData/" under the external storage root where compressed images are
     * written before upload; set once in the static block.
     */
    public static final String imageDirectory;

    @ViewById(R.id.input_feed_back_connect)
    EditText contactInput;
    /**
     * Trimmed contact text captured by the submit click listener and read again when the confirm
     * dialog's positive button submits.
     */
    String contact;
    @ViewById(R.id.input_feed_back_content)
    EditText contentInput;
    /**
     * Trimmed feedback text, captured and reused the same way as contact.
     */
    String content;
    @ViewById(R.id.input_count)
    TextView countView;
    /**
     * Built on first need in initActionBar and reused after that.
     */
    private AlertDialog confirmDialog;
    @ViewById(R.id.recycler_show_image)
    RecyclerView imageRecycler;
    /**
     * Holds the ImageItem list used for display, upload state and submission; listeners read its
     * images list directly.
     */
    ImageAdapter imageAdapter;
    /**
     * height and width are the target bounds passed to decodeSampledBitmap in compressAndUpload.
     */
    int height;
    @Bean
    UserPreferences uploadService;
    int width;
    /**
     * URLs of uploaded images; starts empty, and is cleared and refilled on each submit click.
     */
    List<String> selectedImages;
    static
    {
        imageDirectory = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/AppData/").toString();
    }

    public FeedBackActivity()
    {
        selectedImages = new ArrayList<>();
    }

    @Override
    protected final void onStackPopped()
    {
    }

    @Override
    protected final void onStackPushed()
    {
    }

    /**
     * Starts compressAndUpload only when addImage returns true for the item; compressAndUpload
     * also calls back here after upload, so that second call reaches compressAndUpload again only
     * if addImage returns true once more.
     */
    @UiThread
    void processImage(ImageItem imageitem)
    {
        if(imageAdapter.addImage(imageitem))
        {
            String s = imageitem.path;
            // drops the "file://" prefix of the stored path
            compressAndUpload((new File(s.substring(7, s.length()))).getAbsolutePath(), imageitem);
        }
    }

    /**
     * Shows a confirm dialog whose positive button submits the stored values through
     * FeedBackSubmitDialogListener and whose negative button dismisses it; the isShowing check
     * stops a repeat click from calling show again.
     */
    @UiThread
    void initActionBar()
    {
        if(confirmDialog == null)
        {
            DialogInterface.OnClickListener submitListener = new FeedBackSubmitDialogListener(this);
            DialogInterface.OnClickListener cancelListener = new FeedBackCancelDialogListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u8FD8\u6709\u672A\u4E0A\u4F20\u5B8C\u6210\u7684\u56FE\u7247\u786E\u5B9A\u63D0\u4EA4\u5417?");
            builder.setPositiveButton("\u786E\u5B9A", submitListener);
            builder.setNegativeButton("\u53D6\u6D88", cancelListener);
            confirmDialog = builder.create();
        }
        if(!confirmDialog.isShowing())
            confirmDialog.show();
    }

    @UiThread
    void dismissConfirmDialog()
    {
        if(confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
    }

    /**
     * Posts contact, feedback and image URLs; only code "C_000" opens the finish page, and any
     * other result, including a null bean, goes to handleRestResult, with the null check done
     * first so getCode is never called on null.
     */
    @Background
    void submitFeedback(String contactText, String feedbackText, List<String> images)
    {
        PostData postdata = new PostData();
        postdata.put("contact", contactText);
        postdata.put("feedback", feedbackText);
        postdata.put("images", images);
        RestBean restbean = restClient.feedback(postdata);
        if(restbean != null && restbean.getCode().equals("C_000"))
            openFinishPage();
        else
            handleRestResult(restbean);
    }

    /**
     * finish() after starting the next page closes the form, so Back does not return to it.
     */
    @UiThread
    void openFinishPage()
    {
        startActivity(new Intent(this, FeedBackFinishActivity_.class));
        finish();
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // 0x1001 is the request code used when opening the image selector
        if(i == 0x1001 && j == -1)
        {
            for(String s : intent.getStringArrayListExtra("select_result"))
            {
                ImageItem imageitem = new ImageItem((new StringBuilder()).append("file://").append(s).toString());
                imageitem.uploading = false;
                // A 100 ms animator swinging from -1 to 1 and back forever (repeat mode 2 is
                // reverse, count -1 is infinite); it is only stored here and is started on long
                // click.
                ValueAnimator valueanimator = new ValueAnimator();
                valueanimator.setFloatValues(new float[] {
                    -1F, 1.0F
                });
                valueanimator.setRepeatMode(2);
                valueanimator.setRepeatCount(-1);
                valueanimator.setDuration(100L);
                imageitem.animator = valueanimator;
                processImage(imageitem);
            }

        }
    }

    @UiThread
    void updateImagePath(String s, ImageItem imageitem)
    {
        imageitem.path = (new StringBuilder()).append("file://").append(s).toString();
        imageAdapter.addImage(imageitem);
    }

    /**
     * Runs off the UI thread; if decoding gives null it returns with no toast and the item's
     * status unchanged.
     */
    @Background
    void compressAndUpload(String s, ImageItem imageitem)
    {
        // EXIF angle in degrees; 0 skips the rotation branch and uses the compressed bitmap as is.
        int i = ImageUtils.getExifRotation(s);
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(s, width, height);
        if(bitmap == null)
            return;
        Bitmap bitmap1 = ImageUtils.compressBitmap(bitmap);
        Bitmap bitmap2;
        if(i != 0)
        {
            // rotate by the EXIF angle and move the result into a canvas sized for the rotated image
            Matrix matrix = new Matrix();
            matrix.setRotate(i, (float)bitmap1.getWidth() / 2.0F, (float)bitmap1.getHeight() / 2.0F);
            float values[];
            float f;
            float f1;
            if(i == 90)
            {
                f = bitmap1.getHeight();
                f1 = 0.0F;
            } else if(i == 270)
            {
                f = 0.0F;
                f1 = bitmap1.getWidth();
            } else
            {
                f = bitmap1.getWidth();
                f1 = bitmap1.getHeight();
            }
            values = new float[9];
            matrix.getValues(values);
            // The translation part is forced to (height, 0) for 90 degrees, (0, width) for 270
            // degrees, or (width, height) for 180 degrees. For example, a 400x300 bitmap at 90
            // degrees gets offset (300, 0) and is drawn into a 300x400 canvas.
            matrix.postTranslate(f - values[2], f1 - values[5]);
            // For 90 and 270 degrees the canvas swaps width and height; for 180 it keeps them.
            bitmap2 = Bitmap.createBitmap(i == 180 ? bitmap1.getWidth() : bitmap1.getHeight(), i == 180 ? bitmap1.getHeight() : bitmap1.getWidth(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            (new Canvas(bitmap2)).drawBitmap(bitmap1, matrix, paint);
        } else
        {
            bitmap2 = bitmap1;
        }
        File file = new File(imageDirectory);
        // File.delete only removes a plain file or an empty folder, so a folder that still holds
        // earlier images stays and mkdirs is skipped.
        if(file.exists())
            file.delete();
        if(!file.exists())
            file.mkdirs();
        // Each output file is named by the current time in milliseconds plus ".jpg".
        File file1 = new File(file, (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString());
        boolean saved;
        FileOutputStream fileoutputstream = null;
        try
        {
            fileoutputstream = new FileOutputStream(file1);
            // JPEG at quality 100; saved becomes false when compress returns false or an exception
            // is thrown, and the finally block closes the stream while ignoring close errors.
            saved = bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
            fileoutputstream.flush();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            saved = false;
        }
        finally
        {
            if(fileoutputstream != null)
            {
                try
                {
                    fileoutputstream.close();
                }
                catch(Exception ignored)
                {
                }
            }
        }
        updateImagePath(file1.getAbsolutePath(), imageitem);
        // When the save fails, a fixed toast is shown and the method stops, so nothing is uploaded
        // and the status stays as it was.
        if(!saved)
        {
            showToast("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25");
            return;
        }
        // On "C_000" the returned URL is stored and status set to 2, otherwise status is set to 1;
        // either way processImage runs again. Only a non-empty url makes the submit listener count
        // the image as uploaded.
        RestBean<ImageUploadResponse> restbean = restClient.uploadImage(new FileSystemResource(file1), "2", file1.getAbsolutePath());
        if(restbean != null && restbean.getCode().equals("C_000"))
        {
            imageitem.url = restbean.getData().getFileSUrl();
            imageitem.status = 2;
            processImage(imageitem);
        } else
        {
            imageitem.status = 1;
            processImage(imageitem);
        }
    }

    /**
     * Opens the selector with the camera allowed and one image per pick; request code 0x1001 is
     * the one onActivityResult checks.
     */
    @Override
    @UiThread
    public void onAddClicked()
    {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, 0x1001);
    }

    @Override
    @UiThread
    public void onItemLongClick(int i)
    {
        List<ImageItem> list = imageAdapter.images;
        for(int j = 0; j < list.size(); j++)
        {
            ImageItem imageitem = list.get(j);
            if(j == i)
                imageitem.uploading = true;
        }
        imageAdapter.setImages(list);
        for(int k = 0; k < imageAdapter.images.size(); k++)
        {
            if(k != i)
                continue;
            View view = imageRecycler.findViewHolderForLayoutPosition(k).itemView;
            if(view != null)
            {
                ValueAnimator valueanimator = list.get(i).animator;
                if(valueanimator != null)
                {
                    // Each long click replaces the update listener on the same animator.
                    valueanimator.removeAllUpdateListeners();
                    valueanimator.addUpdateListener(new FeedBackShakeAnimatorListener(this, view));
                    valueanimator.start();
                }
            }
        }

    }

    /**
     * Indices outside 0 to size-1 are ignored; the method only clears that item's animator
     * reference and reloads the list, and does not remove the item itself.
     */
    @Override
    public final void onItemRemoved(int i)
    {
        List<ImageItem> list = imageAdapter.images;
        if(i >= 0 && i < list.size())
        {
            list.get(i).animator = null;
            imageAdapter.setImages(list);
        }
    }
}

/*
 * Writes a 400 by 300 JPEG into the app cache and opens the crop screen on it with a padding
 * extra. Once the crop layout is visible, the test presses OK and waits for the screen to finish.
 * The result must be RESULT_OK with a crop_image extra naming a non-empty file. No server is
 * started here.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.bankcard.ClipImage.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** An image is loaded into the crop screen and OK returns the cropped square as a file. */
@RunWith(RobolectricTestRunner.class)
public class ClipImageTest {

    @Test
    public void okSavesTheCroppedSquare() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A blank, wider-than-tall bitmap. Its pixels do not matter, only that a decodable file
        // exists at the path.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(source);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .putExtra("path", source.getAbsolutePath()).putExtra("HORIZONTALPADDING", 20);
        final ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        // The click is held back until the crop layout turns visible, so OK is pressed only once
        // the image is on screen.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.clipImageLayout).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.okBtn).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // The activity finishes asynchronously after OK, so the result code and intent are read
        // only after isFinishing turns true.
        TestSupport.waitUntil(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File clipped = new File(shadow.getResultIntent().getStringExtra("crop_image"));
        assertTrue(clipped.exists() && clipped.length() > 0);
    }
}

/*
 * Checks an avatar change end to end against StubServer. The user-centre tab is opened and the
 * avatar clicked, then the chooser is built from the intent the main activity started for a
 * result. The chooser is fed a gallery pick and then a crop result whose output file the test
 * writes itself. Once the chooser has uploaded the file and finished, the test expects one upload
 * on the server and follows that URL into the chooser's result, the user record, UserPreferences
 * and the ImageLoader memory cache. The main activity stays paused while the chooser runs and is
 * resumed only after its result is delivered.
 */
package com.jalrafen.jjcm.usercenter.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.usercenter.UcTest;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** Avatar from the gallery, cropped, uploaded, and shown by the tab. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        // Every test resets state and logs in as this account, so the avatar saved on the server
        // belongs to the user that is checked at the end.
        UcTest.fresh();
        UcTest.login("13800138000", "abc12345");
    }

    @Test
    public void galleryPickIsCroppedUploadedAndShown() throws Exception {
        ActivityController<MainActivity_> app = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = app.get();
        // Selects the tab that holds the avatar view; idling lets the tab's content attach before
        // the click.
        main.tabHost.setCurrentTab(3);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.usercenter_avater).performClick();
        // Pausing here matches what Android does when the chooser covers the main screen, so
        // resume() later runs the host's return path.
        app.pause();
        ShadowActivity.IntentForResult chooserRequest = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric records started activities without launching them, so the chooser is built
        // from the recorded intent and receives the extras that main passed.
        final GalleryAndCameraActivity_ chooser = Robolectric.buildActivity(GalleryAndCameraActivity_.class, chooserRequest.intent).setup().get();

        chooser.findViewById(R.id.avater_choose_gallery).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with a content URI; the chooser reacts by starting the crop
        // request read below.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // uCrop's screen does its part: it writes the cropped image and answers with its location.
        Intent crop = shadowOf(chooser).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop request names its output file. A real 40x40 JPEG is written there because the
        // chooser uploads whatever that file holds.
        File cropped = new File(output.getPath());
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(cropped);
        image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        // The chooser finishes only after the upload returns, so waiting for isFinishing also
        // orders the server checks after the upload.
        TestSupport.waitUntil(chooser::isFinishing);
        assertEquals(1, StubServer.state().uploads.size());
        String url = StubServer.state().uploads.get(0);
        assertEquals(url, shadowOf(chooser).getResultIntent().getStringExtra("path"));
        assertEquals(url, StubServer.state().user("13800138000").get("avatar").getAsString());

        // The result is delivered before resume, the order Android uses, so onActivityResult has
        // stored the new avatar by the time the screen resumes.
        shadowOf(main).receiveResult(chooserRequest.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        app.resume();
        assertEquals(url, UserPreferences.getAvatar());
        // Memory-cache keys begin with the image URL followed by a size part, so a prefix match
        // detects that the new avatar was loaded.
        TestSupport.waitUntil(() -> {
            for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
                if (key.startsWith(url)) return true;
            }
            return false;
        });
    }
}

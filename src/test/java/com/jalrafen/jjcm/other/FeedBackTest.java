/*
 * Drives the feedback form against the StubServer, which starts once per class and is never reset
 * here. A blank text is refused with a toast and no request, and a logged-out user is sent to
 * login. A picked picture is uploaded before submit posts the text and image list, and the thanks
 * page then counts down and closes. Each test logs in through UcTest.login and reads server
 * counters before acting, so its checks measure growth rather than absolute sizes. The last test
 * drives ImageAdapter directly to check a double tap on remove.
 */
package com.jalrafen.jjcm.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.login.LoginActivity_;
import com.jalrafen.jjcm.other.activity.FeedBackActivity_;
import com.jalrafen.jjcm.other.activity.FeedBackFinishActivity_;
import com.jalrafen.jjcm.other.feedback.ImageAdapter;
import com.jalrafen.jjcm.other.feedback.ImageItem;
import com.jalrafen.jjcm.usercenter.UcTest;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.StubServer;

/** Feedback with a picked image, compressed and uploaded, then submitted; the thanks page counts down. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /**
     * Runs once before any test, so all three tests share the server and its recorded state.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void asksForTheTextFirstAndSendsALoggedOutUserToLogin() {
        UcTest.login("13800138000", "abc12345");
        // The count is taken first so the later check proves the blank submit posted nothing,
        // whatever earlier tests sent.
        int sent = StubServer.state().feedbacks.size();
        FeedBackActivity_ form = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        ((EditText) form.findViewById(R.id.input_feed_back_content)).setText("   ");
        // The content holds only spaces, and the assertions below expect that to count as no text.
        form.findViewById(R.id.btn_submit).performClick();
        // Idling the main looper runs queued work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StubServer.state().feedbacks.size());

        // With the session cleared, merely setting up the form is expected to start the login
        // screen, which is read from the application's shadow.
        UserPreferences.clearAll();
        Robolectric.buildActivity(FeedBackActivity_.class).setup();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadsThePickedImageSubmitsAndCountsDownTheThanksPage() throws Exception {
        UcTest.login("13800138000", "abc12345");
        // A real 640x480 JPEG is written to the public pictures folder so the image selector has a
        // file to list and the upload has bytes to send.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.jpg");
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Counted first so the wait below can tell when this test's upload has arrived.
        int uploads = StubServer.state().uploads.size();

        final FeedBackActivity_ form = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        ((EditText) form.findViewById(R.id.input_feed_back_content)).setText("扫码很快");
        // Reads 4/300: the four characters just typed against a 300 limit.
        assertEquals("4/300", ((TextView) form.findViewById(R.id.input_count)).getText().toString());
        RecyclerView images = (RecyclerView) form.findViewById(R.id.recycler_show_image);
        // The list has no parent layout in the test, so it is measured and laid out by hand at
        // 1000x200; without this it has no children to click.
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        // While no image is picked, child 0 is the tile that opens the selector for a result.
        images.getChildAt(0).findViewById(R.id.item_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the startActivityForResult intent, and it is replayed into a real
        // selector activity.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // row 0 takes a photo, row 1 is the picture
        rows.performItemClick(null, 1, 1);
        // Picking finishes the selector, and its result code and intent are handed back to the
        // form as the system would.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload finishes asynchronously, so the test polls until the server records a new
        // upload and only then submits.
        TestSupport.waitUntil(() -> StubServer.state().uploads.size() > uploads);
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the form and starts the thanks page, whose intent is read next.
        TestSupport.waitUntil(() -> form.isFinishing());
        Intent thanks = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedBackFinishActivity_.class.getName(), thanks.getComponent().getClassName());
        // The newest recorded feedback is this test's, and its JSON carries the typed text and
        // exactly one image entry.
        JsonObject sent = StubServer.state().feedbacks.get(StubServer.state().feedbacks.size() - 1).getAsJsonObject();
        assertEquals("扫码很快", sent.get("feedback").getAsString());
        assertEquals(1, sent.getAsJsonArray("images").size());

        final FeedBackFinishActivity_ page = Robolectric.buildActivity(FeedBackFinishActivity_.class, thanks).setup().get();
        final Button finish = (Button) page.findViewById(R.id.btn_finish);
        // Seeing the button read 4s and then the page finishing shows the countdown ticks and
        // closes the page by itself.
        TestSupport.waitUntil(() -> finish.getText().toString().equals("完成(4s)"));
        TestSupport.waitUntil(() -> page.isFinishing());
    }

    /**
     * A remove tap makes the item leave, and a second tap while it is leaving must not take away
     * anything else.
     */
    @Test
    public void aSecondTapOnRemoveWhileTheImageLeavesRemovesNothingMore() {
        UcTest.login("13800138000", "abc12345");
        FeedBackActivity_ form = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        RecyclerView images = (RecyclerView) form.findViewById(R.id.recycler_show_image);
        ImageAdapter adapter = (ImageAdapter) images.getAdapter();
        ImageItem picked = new ImageItem("file:///sdcard/Pictures/shot.jpg");
        // The item gets its own animator before it is bound to a row.
        picked.animator = new ValueAnimator();
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(picked);
        adapter.setImages(list);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        // A long press switches the tile to its removable state, and layout is redone so the row
        // shows its remove button.
        images.getChildAt(0).findViewById(R.id.item_image).performLongClick();
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        View remove = images.getChildAt(0).findViewById(R.id.btn_image_remove);
        remove.performClick();
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both taps together remove just the one image; the count of 1 is one more item than
        // images, the tile the first test clicks to open the picker.
        assertEquals(0, adapter.images.size());
        assertEquals(1, adapter.getItemCount());
    }
}

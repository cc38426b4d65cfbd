/*
 * Calls ShareUtil.shareByType with several type numbers from a bare activity. In the Robolectric
 * environment the target apps are not present, so each call must either report this with a toast
 * or start nothing. The second test gives share info that has no image and checks the share still
 * ends without starting an activity.
 */
package com.jalrafen.jjcm.utils;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.jalrafen.jjcm.rest.RestClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** WeChat, Weibo and QQ answer that their app is not installed (the SMS share is in InviteTest). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static void waitForToast(final String text) {
        // Polls until the latest toast shows exactly this text; the toast is posted asynchronously
        // after the share call.
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportsTheMissingApps() {
        // Fetches share info from StubServer through the app's own RestClient, so the share data
        // has the same shape the app receives.
        ShareInfoVo share = new RestClient(RuntimeEnvironment.getApplication()).getShareInfo(new PostData()).getData();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareUtil.shareByType(2, activity, share);
        waitForToast("您还未安装微信客户端");
        // Types 2 and 3 show the same text, so the toast record is cleared in between; otherwise
        // the second wait would pass on the first toast. No reset is needed before type 4, because
        // its text differs.
        ShadowToast.reset();
        ShareUtil.shareByType(3, activity, share);
        waitForToast("您还未安装微信客户端");
        ShareUtil.shareByType(4, activity, share);
        waitForToast("您未安装微博客户端或当前版本不支持");

        // QQ and Qzone answer their listener with "not installed": nothing opens
        ShareUtil.shareByType(7, activity, share);
        ShareUtil.shareByType(5, activity, share);
        // Runs the callbacks posted by the last two calls, so anything they would start is
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void qzoneShareWithoutAnImageStillGoesToQq() {
        // Share info is built from JSON that has only a title and a URL, so no image field is set.
        ShareInfoVo share = new Gson().fromJson("{\"title\":\"邀请您加入易粉智能终端\",\"url\":\"http://127.0.0.1/mobile/open/join\"}", ShareInfoVo.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AsyncTask work then runs on the calling thread, so any background step of the share
        // finishes before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ShareUtil.shareByType(5, activity, share);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

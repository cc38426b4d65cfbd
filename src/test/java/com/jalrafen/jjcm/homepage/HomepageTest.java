/*
 * Tests the main screen's home tab, the progress list it opens and a progress detail, all against
 * the stub server, with each test starting logged out. openHome and openProgressList wait until
 * their lists hold rows. scrollTo and pull drive the list's load-more and refresh gestures, and
 * requestedOffset reads the paging offset of the last progress request. Two tests hold the
 * StubServer class lock so the home screen's first load stays blocked on the network. They then
 * flush HomepageFragment's static loader handler by reflection to show that queued or late loads
 * are handled.
 */
package com.jalrafen.jjcm.homepage;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static com.jalrafen.jjcm.login.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.login.LoginTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

/** The home tab of the main screen, the progress list it opens and a progress detail. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Resetting the login state before each test is why the home tab is expected to show its login
     * entry.
     */
    @Before
    public void logOut() {
        LoginTest.resetState();
    }

    /**
     * project_list may be missing until the home fragment has inflated, so the null check comes
     * before the child count.
     */
    static MainActivity_ openHome() {
        final MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.project_list) != null
                && ((ViewGroup) main.findViewById(R.id.project_list)).getChildCount() > 0);
        return main;
    }

    /**
     * The list counts as fully loaded once the adapter holds as many rows as the stub server's
     * progress data.
     */
    static ProjectgressListActivity_ openProgressList() {
        openHome().findViewById(R.id.homepage_projectprogress_top).performClick();
        final ProjectgressListActivity_ list = next(ProjectgressListActivity_.class);
        waitUntil(() -> rows(list).getAdapter().getItemCount() == StubServer.state().progress.size());
        return list;
    }

    static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.projectprogress_list);
    }

    /**
     * Reads page.pId from the JSON body of the latest progress request. The first page sends 0;
     * the next page in this class sends 20.
     */
    static int requestedOffset() {
        Map<String, String> request = StubServer.state().lastRequest("open/v1/productProgress");
        return JsonParser.parseString(request.get("body")).getAsJsonObject().getAsJsonObject("page").get("pId").getAsInt();
    }

    static void scrollTo(Activity list, int position) {
        rows(list).scrollToPosition(position);
        // 100 ms of looper time lets the scroll and the following layout pass complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void pull(Activity list, float fromY, float toY) {
        View pullLayout = list.findViewById(R.id.pull_layout);
        long t = SystemClock.uptimeMillis();
        // Four points: down at fromY, a short move a tenth of the way, a move to toY, and up at
        // toY. For 300 to 50 that gives 300, 275, 50, 50. Pulling up at the end loads more, and
        // pulling down at the top refreshes.
        float[] ys = {fromY, fromY + (toY - fromY) / 10, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All events share down time t and are 10 ms apart, so the pull layout sees them as
            // one gesture.
            pullLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void homeTabShowsBannersFiguresAndLatestProgress() {
        MainActivity_ main = openHome();
        final ViewGroup pager = (ViewGroup) main.findViewById(R.id.homepage_automatic_vpage);
        final TextView total = (TextView) main.findViewById(R.id.homepage_profit_total);
        waitUntil(() -> pager.getChildCount() == StubServer.state().banners.size() && total.length() > 0);
        assertEquals(StubServer.state().banners.size(),
                ((ViewGroup) main.findViewById(R.id.homepage_automatic_indicator)).getChildCount());
        // The home tab shows three of the latest progress entries.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.project_list)).getChildCount());
        // The test starts logged out, so the login entry is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.homepage_login).getVisibility());
    }

    @Test
    public void homeTabLeftDuringItsFirstLoadAndLaterHomeTabsShowContent() throws Exception {
        final MainActivity_ main;
        // The stand-in answers under this lock: holding it keeps the first home load waiting on the network.
        synchronized (StubServer.class) {
            main = Robolectric.buildActivity(MainActivity_.class).setup().get();
            waitUntil(() -> StubServer.state().lastRequest("open/v1/banner") != null);
            // Switching away and back while the first load is blocked queues a second home load
            // behind it.
            main.tabHost.setCurrentTab(1);
            shadowOf(Looper.getMainLooper()).idle();
            main.tabHost.setCurrentTab(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both queued loads have run once a task posted after them has run on the same loader.
        Field loader = HomepageFragment.class.getDeclaredField("loaderHandler");
        loader.setAccessible(true);
        final CountDownLatch loadsDone = new CountDownLatch(1);
        ((Handler) loader.get(null)).post(loadsDone::countDown);
        waitUntil(() -> loadsDone.getCount() == 0);
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.project_list)).getChildCount() > 0);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.project_list)).getChildCount());
        // A home screen built afterwards must still fill its list.
        openHome();
    }

    @Test
    public void homeResultsArrivingAfterTheScreenClosedAreDropped() throws Exception {
        synchronized (StubServer.class) {
            ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
            waitUntil(() -> StubServer.state().lastRequest("open/v1/banner") != null);
            // The screen is destroyed while its first load is blocked; leaving the synchronized
            // block then lets the server answer.
            main.pause().stop().destroy();
        }
        Field loader = HomepageFragment.class.getDeclaredField("loaderHandler");
        loader.setAccessible(true);
        final CountDownLatch loadsDone = new CountDownLatch(1);
        ((Handler) loader.get(null)).post(loadsDone::countDown);
        waitUntil(() -> loadsDone.getCount() == 0);
        // Idling runs any results posted to the main thread after destruction; the test passes if
        // handling them does not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressListLoadsMoreAndRefreshStartsAgainFromTheFirstPage() throws InterruptedException {
        final ProjectgressListActivity_ list = openProgressList();
        assertEquals(0, requestedOffset());
        // The request count before the pull lets the wait below detect a new request.
        final int count = StubServer.state().requests.size();
        scrollTo(list, rows(list).getAdapter().getItemCount() - 1);
        pull(list, 300, 50);
        // Waits both for the load-more request and for the list to slide back to translation 0.
        waitUntil(() -> StubServer.state().requests.size() > count && rows(list).getTranslationY() == 0);
        // The second page starts at offset 20.
        assertEquals(20, requestedOffset());
        scrollTo(list, 0);
        pull(list, 50, 300);
        waitUntil(() -> requestedOffset() == 0 && rows(list).getTranslationY() == 0);
        // The sleep lets the refresh response arrive, and the idle then runs the adapter updates
        // it posted.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // After refresh the list holds exactly the server's entries, so the refresh replaced the
        // rows instead of adding to them.
        assertEquals(StubServer.state().progress.size(), rows(list).getAdapter().getItemCount());
    }

    @Test
    public void progressItemOpensItsDetail() {
        ProjectgressListActivity_ list = openProgressList();
        RecyclerView rows = rows(list);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) first.findViewById(R.id.homepage_projectprogress_item_label)).getText().toString();
        first.performClick();
        final ProjectDetailActivity_ detail = next(ProjectDetailActivity_.class);
        final TextView titleView = (TextView) detail.findViewById(R.id.projectdetail_title);
        waitUntil(() -> titleView.length() > 0);
        assertEquals(title, titleView.getText().toString());
    }
}

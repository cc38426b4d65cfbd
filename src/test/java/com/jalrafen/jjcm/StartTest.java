/*
 * Robolectric tests of the app's start and main screen. afterWelcome builds the welcome activity,
 * checks it waits 2 s and then finishes, and builds whichever activity it started. lastPage lets
 * the guide pager scroll to its last page using settle. The tests cover the first-run and
 * later-run paths, Back on the welcome screen, the guide's register button, and the four main tabs
 * with the update check and Back exit. StubServer is started once per class, and the update test
 * changes its shared version value and restores it in a finally block.
 */
package com.jalrafen.jjcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrafen.jjcm.base.AppConstants;
import com.jalrafen.jjcm.base.FragmentTabHost;
import com.jalrafen.jjcm.guidepage.GuidePageActivity;
import com.jalrafen.jjcm.homepage.HomepageFragment_;
import com.jalrafen.jjcm.joinus.JoinUsFragment;
import com.jalrafen.jjcm.login.LoginActivity_;
import com.jalrafen.jjcm.merchant.MerchantFragment;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.usercenter.UsercenterFragment_;
import com.jalrafen.jjcm.utils.PreferenceUtil;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.jalrafen.jjcm.welcomepage.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The start (welcome, guide, main tabs) and the main tabs (switching, update check, double Back). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // Runs once, before any test in the class.
        StubServer.start();
    }

    private static Activity afterWelcome() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 1.9 s nothing has started yet, and by 2.0 s the welcome screen is finishing, so the
        // delay must fall between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The guide class builds GuidePageActivity, and any other class builds MainActivity_ with
        // the started intent.
        return next.getComponent().getClassName().equals(GuidePageActivity.class.getName())
                ? Robolectric.buildActivity(GuidePageActivity.class, next).setup().get()
                : Robolectric.buildActivity(MainActivity_.class, next).setup().get();
    }

    /** Lets a second pass, scrolling the pager as its drawing would (the host draws nothing). */
    static void settle(ViewPager pager) {
        // 50 frames of 20 ms each give 1 s of looper time.
        for (int frame = 0; frame < 50; frame++) {
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The guide's last page, once the guide has moved there by itself (every 6 s). */
    private static View lastPage(GuidePageActivity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // 20 calls give 20 s of looper time, enough for the two automatic moves from page 1 to
        // page 3.
        for (int second = 0; second < 20; second++) {
            settle(pager);
        }
        // it stays on the last page, the one with the buttons
        assertEquals(2, pager.getCurrentItem());
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            // Section 3 is the third and last page. Here every fragment is assumed to have
            // arguments.
            if (f.getArguments().getInt("section_number") == 3) {
                return f.getView();
            }
        }
        // If no fragment matches, this returns null and the caller fails when it looks up a
        // button.
        return null;
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabsLaterRunsGoStraightToTheTabs() {
        // The first call lands on the guide because the guided flag is not yet stored. Clicking
        // browse stores it, so the second call at the end reaches MainActivity_.
        Activity guide = afterWelcome();
        assertTrue(guide instanceof GuidePageActivity);
        View browse = lastPage((GuidePageActivity) guide).findViewById(R.id.guide_btn_browser);
        assertTrue(browse.isShown());
        browse.performClick();
        assertTrue(guide.isFinishing());
        // The guided flag is saved as soon as browse is clicked.
        assertTrue(PreferenceUtil.getBoolean2(guide, AppConstants.guidedKey));
        assertEquals(MainActivity_.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        assertTrue(afterWelcome() instanceof MainActivity_);
    }

    @Test
    public void backOnTheWelcomeScreenOpensNothingLater() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Back is pressed at 1 s, before the 2 s start, and the activity is then destroyed.
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        // The clock moves past the 2 s mark, and nothing may start, so the delayed start must not
        // run after Back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }

    @Test
    public void registerOnTheGuideOpensLoginFromTheGuide() {
        // The guide is built directly, without the welcome screen.
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        lastPage(guide).findViewById(R.id.guide_btn_register).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(PreferenceUtil.getBoolean2(guide, AppConstants.guidedKey));
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("fromGuide", false));
    }

    @Test
    public void theFourTabsSwitchTheUpdateCheckShowsANewerVersionAndDoubleBackLogsOut() throws Exception {
        // Raises the server's version to 43, so the update check finds a newer version. The
        // finally block puts back 42 for the other tests.
        StubServer.state().update.addProperty("versionCode", 43);
        try {
            PostData login = new PostData();
            login.put("phone", "13800138000");
            login.put("password", "abc12345");
            // Logs in through the app's own RestClient and stores the result, so the main screen
            // starts logged in.
            UserPreferences.saveLoginInfo(new RestClient(RuntimeEnvironment.getApplication()).login(login).getData());
            ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
            final MainActivity_ main = controller.get();
            // The update dialog is a fragment tagged "update", and the test waits until it has
            // been added.
            TestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
            assertNotNull(StubServer.state().lastRequest("checkUpdate"));

            FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
            Class<?>[] expected = {HomepageFragment_.class, JoinUsFragment.class, MerchantFragment.class,
                    UsercenterFragment_.class};
            String[] titles = {"首页", "加盟", "招商", "我的"};
            // Going from the last tab down to the first ends on the first tab, which the restart
            // check below expects to be kept.
            for (int i = 3; i >= 0; i--) {
                View tab = tabs.getTabWidget().getChildTabViewAt(i);
                // A width greater than 0 shows that the tab has been laid out as well as made
                // visible.
                assertTrue(tab.isShown() && tab.getWidth() > 0);
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(titles[i], tabs.getCurrentTabTag());
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(titles[i]);
                assertTrue(expected[i].isInstance(shown) && shown.isVisible());
                assertTrue(main.tabIcons.get(i).isSelected());
                // Each switch stores the tab's index under "tabIndex" in the app's preferences.
                assertEquals(i, main.getSharedPreferences(PreferenceUtil.preferenceName, 0).getInt("tabIndex", -1));
            }
            // back from another screen, the tabs stay on the one shown
            controller.pause().stop().restart().resume();
            assertEquals("首页", tabs.getCurrentTabTag());

            // a second Back more than 2 s later only asks again; within 2 s it logs out and exits
            main.onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // Waits 2.1 s of real time, past the 2 s window, so the next Back counts as a first
            // press again.
            Thread.sleep(2100);
            main.onBackPressed();
            assertFalse(main.isFinishing());
            assertTrue(UserPreferences.isLogin());
            // This third press comes within 2 s of the second, so it logs out, finishes the
            // activity and kills the process.
            main.onBackPressed();
            assertFalse(UserPreferences.isLogin());
            assertTrue(main.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            StubServer.state().update.addProperty("versionCode", 42);
        }
    }
}

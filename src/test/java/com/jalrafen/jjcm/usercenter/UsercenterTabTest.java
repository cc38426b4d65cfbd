/*
 * Checks the user-centre tab logged in and logged out. Logged in, it shows a masked phone number,
 * promote code, balance, a two-page profit chart and eight grid entries. Logged out, the balance
 * is masked and both a grid entry and the avatar start login. A success answer without data,
 * followed by a logout event, masks the balance again while the chart keeps its pages. Each test
 * starts from fresh server state and a cleared session.
 */
package com.jalrafen.jjcm.usercenter;

import static com.jalrafen.jjcm.usercenter.UcTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.google.gson.Gson;
import com.jalrafen.jjcm.custom.view.SuperViewPager;
import com.jalrafen.jjcm.homepage.BooleanHolder;
import com.jalrafen.jjcm.login.LoginActivity_;
import com.jalrafen.jjcm.rest.RestBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import stubserver.StubServer;

/** The user-centre tab, logged in and logged out. */
@RunWith(RobolectricTestRunner.class)
public class UsercenterTabTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void reset() {
        // Clears server state and any stored session, since the preferences outlive a single test.
        UcTest.fresh();
    }

    @Test
    public void tabShowsTheUserTheirMoneyAndProfitChart() {
        UcTest.login("13800138000", "abc12345");
        final MainActivity_ main = UcTest.userCentre();
        // User info loads asynchronously; the phone number is shown with its middle four digits
        // masked.
        TestSupport.waitUntil(() -> "138****8000".equals(text(main, R.id.usercenter_number)));
        assertEquals("推广码：JJ1001", text(main, R.id.usercenter_promote));
        assertEquals("50,000.00", text(main, R.id.homepage_balance));
        final SuperViewPager pager = (SuperViewPager) main.findViewById(R.id.usercenter_profit_pager);
        // The profit chart is ready once the pager holds two pages.
        TestSupport.waitUntil(() -> pager.getChildCount() == 2);
        assertEquals(8, ((GridView) main.findViewById(R.id.usercenter_operation_gridview)).getAdapter().getCount());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // No login was done, so the balance stays masked.
        MainActivity_ main = UcTest.userCentre();
        assertEquals("****", text(main, R.id.homepage_balance));
        // Both grid entry 1 and the avatar are expected to start the login screen.
        UcTest.clickGrid(main, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        main.findViewById(R.id.usercenter_avater).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void profitAnswerWithoutDataThenLogout() {
        UcTest.login("13800138000", "abc12345");
        final MainActivity_ main = UcTest.userCentre();
        final SuperViewPager pager = (SuperViewPager) main.findViewById(R.id.usercenter_profit_pager);
        TestSupport.waitUntil(() -> pager.getChildCount() == 2);
        // A C_000 answer with no data is fed straight to every user-centre fragment's listener to
        // check it is handled without breaking the screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsercenterFragment) {
                new PageDataRestListener((UsercenterFragment) f,
                        new Gson().fromJson("{\"code\":\"C_000\",\"msg\":\"成功\"}", RestBean.class)).onSuccess();
            }
        }
        // Posting false under the update_login tag signals a logout, after which the balance is
        // masked again and the chart still has two pages.
        EventBus.getDefault().post(new BooleanHolder(false), "update_login");
        TestSupport.waitUntil(() -> "****".equals(text(main, R.id.homepage_balance)));
        assertEquals(2, pager.getChildCount());
    }
}

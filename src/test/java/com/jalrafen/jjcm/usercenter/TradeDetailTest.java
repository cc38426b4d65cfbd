/*
 * Checks trade details reached through entry 2 of the user-centre grid. The first page lists all
 * records, topped by a profit-share income row. Opening the classify panel and picking recharge
 * hides the overlay and sends a records request filtered by type. Each test starts from fresh
 * server state and a logged-in user.
 */
package com.jalrafen.jjcm.usercenter;

import static com.jalrafen.jjcm.usercenter.UcTest.rowText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Trade details, all records and one chosen type from the classify panel. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        UcTest.fresh();
        UcTest.login("13800138000", "abc12345");
    }

    @Test
    public void allRecordsThenOnlyRecharges() {
        MainActivity_ main = UcTest.userCentre();
        UcTest.clickGrid(main, 2);
        final TradeDetailActivity trade = UcTest.follow(main, TradeDetailActivity.class);
        // FragmentPagerAdapter tags page 0 with the switcher, the pager id and the position, so
        // this tag finds the first page's fragment.
        TradeDetailFragment all = (TradeDetailFragment) trade.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Waits for at least three rows and lays them out.
        ListView lv = UcTest.rows(all.listView, 3);
        assertEquals("分润收入", rowText(lv, 0, R.id.tradeDetail_tv_type));

        // Tapping classify shows the panel.
        trade.findViewById(R.id.tradeDetail_tv_classify).performClick();
        assertEquals(View.VISIBLE, trade.findViewById(R.id.tradeDetail_linear_classify).getVisibility());
        trade.findViewById(R.id.tradeDetail_tv_recharge).performClick();
        // Choosing a type hides the dimming background with the panel.
        assertEquals(View.GONE, trade.findViewById(R.id.tradeDetail_v_bg).getVisibility());
        // The reload is asynchronous, so the test polls the last recorded records request for the
        // chosen type.
        TestSupport.waitUntil(() -> StubServer.state().lastRequest("tradeRecords").get("body").contains("\"type\":\"01\""));
    }
}

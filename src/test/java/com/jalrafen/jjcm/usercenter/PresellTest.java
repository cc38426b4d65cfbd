/*
 * Checks a saler's presale screens. From the user centre, the agent section's presale entry opens
 * the list, and its first row opens a detail showing the order, the entrustment number and two
 * items. A detail opened without an order closes at once. Each test starts from fresh server state
 * and logs in as the saler account.
 */
package com.jalrafen.jjcm.usercenter;

import static com.jalrafen.jjcm.usercenter.UcTest.rowText;
import static com.jalrafen.jjcm.usercenter.UcTest.text;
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

/** A saler's presale orders and a presale's detail. */
@RunWith(RobolectricTestRunner.class)
public class PresellTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        UcTest.fresh();
        UcTest.login("13900139000", "saler12345");
    }

    @Test
    public void myPresalesAndADetail() {
        final MainActivity_ main = UcTest.userCentre();
        // The agent section is waited for before its presale entry is clicked.
        TestSupport.waitUntil(() -> main.findViewById(R.id.usercenter_agent).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.usercenter_agent_presale).performClick();
        MyPresellActivity_ presales = UcTest.follow(main, MyPresellActivity_.class);
        // Waits for at least one loaded row and lays the list out so rows can be read.
        ListView lv = UcTest.rows(presales.listView, 1);
        assertEquals("YS20261101001", rowText(lv, 0, R.id.myPresell_tv_identifier));
        UcTest.clickRow(lv, 0);
        final PresellDetailActivity_ detail = UcTest.follow(presales, PresellDetailActivity_.class);
        // The main layout becomes visible once the detail has loaded, so the fields are read only
        // after that.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.presellDetail_linear_main).getVisibility() == View.VISIBLE);
        assertEquals("YS20261101001", text(detail, R.id.presellDetail_tv_orderForm));
        assertEquals("WT20261101001", text(detail, R.id.presellDetail_tv_depute));
        assertEquals(2, detail.adapter.getCount());
    }

    @Test
    public void detailWithoutAnOrderCloses() {
        // Built with no intent, so there is no order to show and the activity finishes during
        // setup.
        PresellDetailActivity_ detail = org.robolectric.Robolectric.buildActivity(PresellDetailActivity_.class).setup().get();
        org.junit.Assert.assertTrue(detail.isFinishing());
    }
}

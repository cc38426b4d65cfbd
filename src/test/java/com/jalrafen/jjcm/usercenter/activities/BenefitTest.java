/*
 * Covers two routes out of the user centre. The profit bar leads to the benefit list, and a row's
 * detail button leads to that month's breakdown. Grid item 1 leads to the order list and an
 * order's detail, whose title-bar right control leads on to the benefit list.
 */
package com.jalrafen.jjcm.usercenter.activities;

import static com.jalrafen.jjcm.usercenter.UcTest.rowText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.usercenter.UcTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Profit records and a record's detail; order records and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class BenefitTest {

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
    public void profitRecordsAndAMonthsDetail() {
        MainActivity_ main = UcTest.userCentre();
        main.findViewById(R.id.usercenter_profit_bar).performClick();
        final BenefitActivity_ benefit = UcTest.follow(main, BenefitActivity_.class);
        ListView lv = UcTest.rows(benefit.listView, 3);
        // Waits for the title bar's right control to appear, so the screen has finished loading
        // before a row is built from its adapter.
        TestSupport.waitUntil(() -> benefit.rightContainer.getVisibility() == View.VISIBLE);
        // The row is built fresh from the adapter rather than taken from the screen, so the click
        // below runs the listener the adapter attaches.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("明细", UcTest.text(row, R.id.benefit_detail));
        row.findViewById(R.id.benefit_detail).performClick();
        final BenefitDetailActivity_ detail = UcTest.follow(benefit, BenefitDetailActivity_.class);
        assertEquals("11月份分润收入明细", detail.titleView.getText().toString());
        // The detail has four rows and the last, index 3, is the total line; its product column
        // reads 合计 and its total column holds the sum.
        ListView rows = UcTest.rows(detail.listView, 4);
        assertEquals("YF0001", rowText(rows, 1, R.id.productId));
        assertEquals("合计", rowText(rows, 3, R.id.productId));
        assertEquals("1250.00", rowText(rows, 3, R.id.profitTotal));
    }

    @Test
    public void orderRecordsAndAnOrdersDetail() {
        MainActivity_ main = UcTest.userCentre();
        UcTest.clickGrid(main, 1);
        OrderActivity_ orders = UcTest.follow(main, OrderActivity_.class);
        ListView lv = UcTest.rows(orders.listView, 1);
        assertEquals("JJ20260901001", rowText(lv, 0, R.id.orderId));
        // Clicking the first order opens the non-generated OrderDetailActivity, whose right
        // control then starts BenefitActivity_.
        UcTest.clickRow(lv, 0);
        OrderDetailActivity detail = UcTest.follow(orders, OrderDetailActivity.class);
        detail.rightContainer.performClick();
        UcTest.follow(detail, BenefitActivity_.class);
    }
}

/*
 * Tests the presale form that a saler account fills for a customer. setUp logs in as the saler,
 * calls MyJavaScriptInterface.presell on a bare host activity and launches the activity it starts,
 * then waits for the item data to load. pick presses a row's number picker and moves the clock so
 * the totals update. The tests check the order in which the form validates its fields and, on
 * success, the reserve order that StubServer stored and the detail page opened for it.
 */
package com.jalrafen.jjcm.joinus;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static com.jalrafen.jjcm.joinus.JoinusTestSupport.advance;
import static com.jalrafen.jjcm.joinus.JoinusTestSupport.plus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.MyJavaScriptInterface;
import com.jalrafen.jjcm.usercenter.PresellDetailActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The presale form a saler fills for a customer, opened by the join-us page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class PresellActivityTest {

    private PresellActivity_ activity;

    @Before
    public void setUp() {
        JoinusTestSupport.freshLogin("13900139000", "saler12345");
        // A plain Activity hosts the bridge call; the intent it starts is reused to build
        // PresellActivity_.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MyJavaScriptInterface(host).presell();
        activity = Robolectric.buildActivity(PresellActivity_.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The item name fills in once the item request answers; advance(1000) then moves the clock
        // a further second.
        waitUntil(() -> text(R.id.presell_tv_itemName).length() > 0);
        advance(1000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pick(int row, int times) {
        // plus is given the list, the picker id, the row and a press count; advance(1500) lets
        // delayed total updates run before the caller checks them.
        plus((ListView) activity.findViewById(R.id.listView), R.id.presell_numberPicker, row, times);
        advance(1500);
    }

    @Test
    public void submitsThePresaleAndOpensItsDetail() {
        // Row 0 is the A型 item. Two units give 6000.00, so 3000.00 each, and the stored order
        // holds A型 → 2.
        pick(0, 2);
        waitUntil(() -> text(R.id.presell_tv_number).equals("2 台"));
        assertEquals("6000.00 元", text(R.id.presell_tv_factMoney));
        ((EditText) activity.findViewById(R.id.presell_et_phone)).setText("13600136000");
        activity.findViewById(R.id.presell_tv_next).performClick();

        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresellDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The newest reserve order is the last in StubServer's list; its orderId must equal the
        // one handed to the detail page.
        JsonObject order = StubServer.state().reserveOrders.get(StubServer.state().reserveOrders.size() - 1).getAsJsonObject();
        assertEquals(order.get("orderId").getAsString(), detail.getStringExtra("orderId"));
        assertEquals("13600136000", order.get("customerNumber").getAsString());
        assertEquals(2, order.getAsJsonObject("items").get("A型").getAsInt());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsTypesAndAPhone() {
        // Validation order: with nothing filled, the form reports it incomplete; with only a
        // phone, it asks for types and counts; with only a type, it asks for the phone.
        activity.findViewById(R.id.presell_tv_next).performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.presell_et_phone)).setText("13600136000");
        activity.findViewById(R.id.presell_tv_next).performClick();
        assertEquals("请勾选类型及台数", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.presell_et_phone)).setText("");
        pick(1, 1);
        waitUntil(() -> text(R.id.presell_tv_number).equals("1 台"));
        activity.findViewById(R.id.presell_tv_next).performClick();
        assertEquals("请填写客户联系电话", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts reached prepareJoinIn.
        assertNull(StubServer.state().lastRequest("prepareJoinIn"));
    }
}

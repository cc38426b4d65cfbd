/*
 * Tests order step 1, opened with the same intent the join-us page's jjcm bridge produces. setUp
 * logs in freshly, asks the bridge on a plain host activity to start step 1, builds step 1 from
 * that intent, and waits for the item name and for delayed work to finish. pick() presses "+" in a
 * type row and then lets the totals recompute. The tests check the amounts and the form handed to
 * step 2, how gift units are counted, and the order in which the next button reports missing or
 * wrong fields.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.MyJavaScriptInterface;
import com.jalrafen.jjcm.model.OrderFormBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order step 1, opened by the join-us page through the "jjcm" bridge. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormFirstActivityTest {

    /**
     * Built fresh in setUp for each test.
     */
    private OrderFormFirstActivity_ activity;

    @Before
    public void setUp() {
        JoinusTestSupport.freshLogin("13800138000", "abc12345");
        // A plain activity is enough to host the bridge; its next started intent is what step 1 is
        // built from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MyJavaScriptInterface(host).joinIn();
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(OrderFormFirstActivity_.class, intent).setup().get();
        waitUntil(() -> text(R.id.orderform_first_tv_itemName).length() > 0);
        // A further second lets the type list and its pickers settle before any presses.
        advance(1000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pick(int row, int times) {
        // The plus helper clicks the picker's third child, the "+" button, once per time.
        plus((ListView) activity.findViewById(R.id.listView), R.id.orderform_first_numberPicker, row, times);
        // 1.5 s lets the delayed recalculation of the number and amounts run.
        advance(1500);
    }

    @Test
    public void picksTypesRefereeAndInvoiceThenGoesToStepTwo() {
        assertEquals("易粉智能终端一期", text(R.id.orderform_first_tv_itemName));
        // One press on row 1 adds one B unit, which costs 5000.00.
        pick(1, 1);
        waitUntil(() -> text(R.id.orderform_first_tv_factMoney).equals("5000.00 元"));
        assertEquals("1 台", text(R.id.orderform_first_tv_number));

        // rb1 turns on the referee field; entering a phone number starts a lookup, and the
        // referee's name appears when it returns.
        activity.findViewById(R.id.rb1).performClick();
        ((EditText) activity.findViewById(R.id.orderform_first_et_referee)).setText("13900139000");
        waitUntil(() -> text(R.id.orderform_first_tv_refereeName).equals("李经理"));

        // rb3 asks for an invoice, which requires a title and an address.
        activity.findViewById(R.id.rb3).performClick();
        ((EditText) activity.findViewById(R.id.orderform_first_et_receipt)).setText("某某公司");
        ((EditText) activity.findViewById(R.id.orderform_first_et_address)).setText("上海市共和新路1号");
        activity.findViewById(R.id.orderform_first_tv_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFormSecondActivity_.class.getName(), next.getComponent().getClassName());
        OrderFormBean form = (OrderFormBean) next.getSerializableExtra("orderform");
        assertEquals("1", form.getItemId());
        // The items map is keyed by type name, with the count as its value.
        assertEquals(Integer.valueOf(1), form.getItems().get("B型"));
        assertEquals("5000.00", form.getPaymentAmount());
        assertEquals("13900139000", form.getSalerPhone());
        assertEquals("某某公司", form.getBillTitle());
        assertEquals("上海市共和新路1号", form.getAdress());
    }

    @Test
    public void giftUnitsCountInTheNumberAndOriginalAmountButNotInThePayment() {
        // Five presses on row 0 buy 5 units. The screen shows 6 units with one gift, and a total
        // of 18000.00 against a payment of 15000.00, which is 3000.00 per unit with the gift
        // unpaid.
        pick(0, 5);
        waitUntil(() -> text(R.id.orderform_first_tv_number).equals("6 台"));
        assertEquals("18000.00 元", text(R.id.orderform_first_tv_totalMoney));
        assertEquals("15000.00 元", text(R.id.orderform_first_tv_factMoney));
        assertEquals("(购买5台，赠送1台)", text(R.id.orderform_first_tv_numberHint));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orderform_first_tv_numberHint).getVisibility());
    }

    @Test
    public void nextStepChecksTheFieldsInOrder() {
        View next = activity.findViewById(R.id.orderform_first_tv_next);
        // With nothing picked, the first check fails with the generic "fill in the order" toast.
        next.performClick();
        assertEquals("请将订单信息填写完整", ShadowToast.getTextOfLatestToast());

        pick(0, 1);
        waitUntil(() -> text(R.id.orderform_first_tv_number).equals("1 台"));
        activity.findViewById(R.id.rb1).performClick();
        EditText phone = (EditText) activity.findViewById(R.id.orderform_first_et_referee);
        // A seven-digit number fails the phone format check.
        phone.setText("1390013");
        next.performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        // The lookup spinner disappears once the referee search for the new number has finished.
        waitUntil(() -> activity.findViewById(R.id.orderform_first_pb_referee).getVisibility() == View.GONE);
        int shown = ShadowToast.shownToastCount();
        next.performClick();
        // Exactly one new toast is shown, so the click reports only the unknown referee.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("暂无此人，请检查您所填写的手机号码是否正确？", ShadowToast.getTextOfLatestToast());

        // After rb2, the referee check no longer fails. rb3 then asks for an invoice, whose title
        // is checked before the address.
        activity.findViewById(R.id.rb2).performClick();
        activity.findViewById(R.id.rb3).performClick();
        next.performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.orderform_first_et_receipt)).setText("某某公司");
        next.performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // No check passed, so step 2 was never started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

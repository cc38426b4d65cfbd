/*
 * Drives the second order step through Robolectric against StubServer. open builds the order extra
 * that a first step would pass, launches the activity and waits for the coupon lookup to finish.
 * Each test then clicks through coupon choice, trade password and agreement, and checks both the
 * screen and what StubServer recorded. The coupon test plays the picker activity by hand and feeds
 * its result back with receiveResult. Failure cases read dialog text through dialogText, which
 * walks the dialog's view tree. Each test calls JoinusTestSupport.freshLogin before opening the
 * screen.
 */
package com.jalrafen.jjcm.joinus;

import static com.jalrafen.jjcm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.TransactionCodeActivity_;
import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;
import com.jalrafen.jjcm.model.OrderFormBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** Order step 2 and payment (with the coupon picker and the success page). */
@RunWith(RobolectricTestRunner.class)
public class OrderFormSecondActivityTest {

    /**
     * Set by open; all three tests call open before touching it.
     */
    private OrderFormSecondActivity_ activity;

    /** The "orderform" extra as step 1 fills it for {@code count} units of {@code type}. */
    private void open(String type, int count, String payment) {
        // Builds a one-entry item map such as B型 → 1, so the count, the item text and the content
        // text all follow from the same arguments.
        Map<String, Integer> items = new HashMap<>();
        items.put(type, count);
        OrderFormBean form = new OrderFormBean();
        form.setItemId("1");
        form.setItems(items);
        form.setItemsStr(type + count + "台");
        form.setCount(String.valueOf(count));
        form.setContent("购买" + count + "台");
        form.setPaymentAmount(payment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFormSecondActivity_.class).putExtra("orderform", form);
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first requests are sent before the wait below.
        activity = Robolectric.buildActivity(OrderFormSecondActivity_.class, intent).setup().get();
        // Returns once the deduction label has left its loading text, which means the coupon
        // lookup has answered; without this wait, assertions on that label would race the
        // response.
        waitUntil(() -> !"获取中...".equals(text(R.id.orderform_second_tv_deduction)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void submit(String password) {
        ((EditText) activity.findViewById(R.id.orderform_second_et_pass)).setText(password);
        // performClick toggles the agreement box, so submit assumes the box starts unchecked;
        // calling submit twice on one screen would leave it cleared.
        activity.findViewById(R.id.orderform_second_cb_pact).performClick();
        activity.findViewById(R.id.orderform_second_tv_next).performClick();
    }

    private JsonObject user(String phone) {
        return StubServer.state().user(phone);
    }

    @Test
    public void paysWithACouponAndTheStandInRecordsTheOrder() {
        JoinusTestSupport.freshLogin("13800138000", "abc12345");
        open("B型", 1, "5000.00");
        // This account has coupons, so the label offers details, and its balance shows 50000.00.
        assertEquals("查看详情", text(R.id.orderform_second_tv_deduction));
        assertEquals("50000.00 元", text(R.id.orderform_second_tv_balance));

        // The label starts the picker for a result. The test builds the picker from that intent,
        // confirms its choice and hands the result code and intent back, because Robolectric does
        // not pass results between activities by itself.
        activity.findViewById(R.id.orderform_second_tv_deduction).performClick();
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(DeductionActivity_.class, pickIntent).setup().get();
        picker.findViewById(R.id.deduction_tv_ok).performClick();
        shadowOf(activity).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Worked figure: 5000.00 due, less the chosen coupon, leaves 4800.00 to pay.
        assertEquals("4800.00 元", text(R.id.orderform_second_tv_money3));

        submit("pay12345");
        // Payment completes asynchronously, so the test waits for the next started activity before
        // reading it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFormSuccessActivity.class.getName(), success.getComponent().getClassName());
        // StubServer debited 4800 from 50000, leaving 45200; compareTo ignores scale, so 45200
        // also matches a stored 45200.00.
        assertEquals(0, new BigDecimal("45200").compareTo(user("13800138000").get("availableBalance").getAsBigDecimal()));
        // The newest order is the last element of the list.
        JsonObject order = StubServer.state().orders.get(StubServer.state().orders.size() - 1).getAsJsonObject();
        assertEquals("C1001", order.get("couponId").getAsString());
        assertEquals("4800.00", order.get("paymentAmount").getAsString());
        // Only the coupon with id C1001 is checked for the used flag; other coupons are not
        // inspected.
        for (JsonElement c : StubServer.state().coupons) {
            if ("C1001".equals(c.getAsJsonObject().get("couponId").getAsString())) {
                assertTrue(c.getAsJsonObject().get("used").getAsBoolean());
            }
        }
    }

    @Test
    public void aWrongTradePasswordShowsTheServersMessageAndNoOrderIsMade() {
        JoinusTestSupport.freshLogin("13800138000", "abc12345");
        // Order count before paying, compared after the refused payment to show that nothing was
        // added.
        int orders = StubServer.state().orders.size();
        open("A型", 1, "3000.00");
        submit("wrong999");
        // The refusal arrives asynchronously as a dialog; waiting until it is showing avoids
        // reading an older dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The collected dialog text doubles as the failure message, so a failing run shows what
        // was displayed.
        assertTrue(dialogText(dialog), dialogText(dialog).contains("提示:交易密码错误"));
        assertEquals(orders, StubServer.state().orders.size());
        // The dialog's right-hand button leads to TransactionCodeActivity_ with transcodetype 2.
        dialog.findViewById(R.id.dialog_operation_right).performClick();
        Intent recover = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionCodeActivity_.class.getName(), recover.getComponent().getClassName());
        assertEquals(2, recover.getIntExtra("transcodetype", 0));
    }

    @Test
    public void aUserWithoutEnoughBalanceIsToldSoAndNothingIsSent() {
        // This account shows no coupons and 2000 in the money_lock label, against 3000.00 due.
        JoinusTestSupport.freshLogin("13700137000", "wang12345");
        open("A型", 1, "3000.00");
        assertEquals("暂无可用", text(R.id.orderform_second_tv_deduction));
        assertEquals("2000 元", text(R.id.orderform_second_tv_money_lock));
        activity.findViewById(R.id.orderform_second_tv_deduction).performClick();
        assertEquals("没有可用的抵用券", ShadowToast.getTextOfLatestToast());

        // Each press of the next button gets past one more check in turn: first the password, then
        // the agreement box, then the balance.
        activity.findViewById(R.id.orderform_second_tv_next).performClick();
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.orderform_second_et_pass)).setText("anything1");
        activity.findViewById(R.id.orderform_second_tv_next).performClick();
        assertEquals("请勾选同意《易粉智能终端买卖合同》及《易粉智能终端委托管理合同》！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.orderform_second_cb_pact).performClick();
        activity.findViewById(R.id.orderform_second_tv_next).performClick();
        // The balance check runs locally. The dialog is already showing without any wait, and no
        // /v1/joinIn request reached the server.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialogText(dialog).contains("您的账户可用余额不足，请充值！"));
        assertNull(StubServer.state().lastRequest("/v1/joinIn"));
        // The right-hand button of the insufficient-balance dialog opens RechargeActivity_.
        dialog.findViewById(R.id.dialog_operation_right).performClick();
        assertEquals(RechargeActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** All the texts a dialog shows. */
    static String dialogText(Dialog dialog) {
        // Starts from the window's decor view, so title, message and button texts are all
        // gathered, each followed by a newline.
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        // Buttons and edit fields extend TextView and are collected here; views that are neither a
        // TextView nor a ViewGroup add nothing.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            // Walks depth-first in child-index order, so texts appear in tree order.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}

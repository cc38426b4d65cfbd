/*
 * Drives the recharge screen against the stub app server and a billing server started alongside
 * it. open logs in and waits for the screen to load. submit types an amount and a trade password,
 * clicks confirm and returns the intent for the payment SDK's first page. The tests cancel inside
 * the SDK, mark an order paid so the app polls its status, recharge twice on one screen, point the
 * REST URL at a closed port, or send a wrong password. They check dialogs, toasts, started
 * screens, request counts and the stored balance.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.form.ResourceIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BillingServer;
import stubserver.StubServer;

/** A recharge goes through the payment SDK; paid, the status poll ends on the success page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startServers() {
        StubServer.start();
        // Both servers are started once for the class, so every test here shares them and any
        // state they keep.
        BillingServer.start();
    }

    private static RechargeActivity_ open() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final RechargeActivity_ activity = Robolectric.buildActivity(RechargeActivity_.class).setup().get();
        // A visible total_layout marks the screen as loaded. The tests rely on this before reading
        // limitDesc or submitting.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.total_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static Intent submit(RechargeActivity_ activity, String amount, String password) {
        ((EditText) activity.findViewById(R.id.amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.tradPassword)).setText(password);
        activity.findViewById(R.id.confirm).performClick();
        // peek waits without consuming the intent; the get that follows removes it, so later peeks
        // see only newer starts.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cancelledRechargeShowsTheSdkResult() {
        final RechargeActivity_ activity = open();
        assertEquals("中国工商银行单笔限额5万，单日限额5万", ((TextView) activity.findViewById(R.id.limitDesc)).getText().toString());
        // The SDK's proxy activity is built from the intent the screen started, so it receives the
        // same extras as a real start.
        final BaseActivity plugin = Robolectric.buildActivity(BaseActivity.class, submit(activity, "100", "pay12345")).setup().get();
        AccountTestSupport.waitFor(plugin::isFinishing);
        // Follows the activity the plugin page started. The resulting main page's title back
        // button cancels the payment.
        final BaseActivity main = AccountTestSupport.nextPage(plugin);
        View back = main.getWindow().findViewById(ResourceIds.TITLE_BACK);
        assertTrue(back.isShown() && back.isEnabled());
        back.performClick();
        AccountTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) ((ViewGroup) dialog.findViewById(R.id.dialog_container)).getChildAt(0);
        // The message ends with the SDK's status code, showing that the cancel result was passed
        // on to the user.
        assertTrue(message.getText().toString().endsWith("交易状态码：1006"));
        // A cancelled payment must not start the order status poll.
        assertEquals(0, AccountTestSupport.requests("getRechargeOrderStatus"));
        // stripTrailingZeros then toPlainString turn a stored 50000.00 into "50000" rather than
        // "5E+4", so the check ignores scale. The balance stays 50000 with nothing added.
        assertEquals("50000", AccountTestSupport.user("13800138000").get("availableBalance").getAsBigDecimal().stripTrailingZeros().toPlainString());
    }

    @Test
    public void paidRechargePollsUntilTheSuccessPage() throws Exception {
        final RechargeActivity_ activity = open();
        Intent plugin = submit(activity, "100", "pay12345");
        JsonObject order = AccountTestSupport.lastPayOrder();

        // Paid in the SDK before the server knows: the app polls the order status until it is paid.
        AccountTestSupport.sdkReturnsPaid(plugin, order);
        // At least one status request shows polling began while the server still had the order
        // unpaid. No success page may have started yet.
        TestSupport.waitUntil(() -> AccountTestSupport.requests("getRechargeOrderStatus") >= 1);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        // The test then waits for the poll to see this server-side change and start the success
        // page.
        AccountTestSupport.notifyPaid(order);
        AccountTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeSuccessActivity_.class.getName(), result.getComponent().getClassName());
        RechargeSuccessActivity_ success = Robolectric.buildActivity(RechargeSuccessActivity_.class, result).setup().get();
        assertEquals("充值金额：100元", ((TextView) success.findViewById(R.id.amount)).getText().toString());
        // 50000 plus the 100 recharged gives 50100.
        assertEquals("50100", AccountTestSupport.user("13800138000").get("availableBalance").getAsBigDecimal().stripTrailingZeros().toPlainString());
    }

    /** A second recharge in the same screen is polled too, until its own success page. */
    @Test
    public void secondRechargeAlsoReachesTheSuccessPage() throws Exception {
        final RechargeActivity_ activity = open();
        // Two rounds on one activity check that a poll which already ended does not stop the next
        // recharge from being polled.
        for (int i = 0; i < 2; i++) {
            Intent plugin = submit(activity, "100", "pay12345");
            JsonObject order = AccountTestSupport.lastPayOrder();
            // Counts only grow, so the baseline is taken per round. polled + 2 requires at least
            // two status requests for this order before it is marked paid.
            final int polled = AccountTestSupport.requests("getRechargeOrderStatus");
            AccountTestSupport.sdkReturnsPaid(plugin, order);
            TestSupport.waitUntil(() -> AccountTestSupport.requests("getRechargeOrderStatus") >= polled + 2);
            AccountTestSupport.notifyPaid(order);
            AccountTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // getNextStartedActivity empties the queue, so the next round's submit waits for a new
            // start instead of finding this success page.
            assertEquals(RechargeSuccessActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** With the server out of reach the card request fails, and its loading dialog goes away. */
    @Test
    public void unreachableServerLeavesNoLoadingDialog() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        // The property is swapped only around setup, and the finally block restores it even if
        // setup throws, so later tests keep the stub server's address. Port 1 on localhost makes
        // the card request fail.
        String url = System.getProperty("jjcm.rest.url");
        System.setProperty("jjcm.rest.url", "http://127.0.0.1:1/app-mobile/");
        final RechargeActivity_ activity;
        try {
            activity = Robolectric.buildActivity(RechargeActivity_.class).setup().get();
        } finally {
            System.setProperty("jjcm.rest.url", url);
        }
        // Passes only when the latest dialog is the screen's own loading dialog and it is no
        // longer showing, so a failed request must still dismiss it.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() == activity.loadingDialog && !activity.loadingDialog.isShowing());
    }

    /** A wrong trade password is refused by the server and no payment starts. */
    @Test
    public void wrongTradePasswordIsRefused() {
        final RechargeActivity_ activity = open();
        ((EditText) activity.findViewById(R.id.amount)).setText("100");
        ((EditText) activity.findViewById(R.id.tradPassword)).setText("wrong1234");
        activity.findViewById(R.id.confirm).performClick();
        // The refusal comes as a toast after the server replies, so the test waits for that exact
        // text, then checks that no SDK screen was started.
        TestSupport.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}

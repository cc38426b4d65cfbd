/*
 * Exercises the trade password screen in the two modes chosen by which row of the manage screen is
 * clicked: reset with the old password, and recovery with the ID digits and an SMS code. open
 * builds the manage screen, clicks the row and builds the password screen from the resulting
 * intent. It hands the manage screen back through a one-element array. The tests check the
 * password stored on the stub server, the local payment-password flag, and the toasts for an empty
 * or wrong old password.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The trade password is changed with the old one and recovered with the ID digits and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TransactionCodeTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Opens the manage screen and, through its row, the password screen in the row's mode. */
    private static TransactionCodeActivity_ open(int row, TransactionCodeManageActivity[] manage) {
        // The array acts as an out parameter. The manage activity comes back through manage[0] for
        // the test that must see it finish.
        manage[0] = Robolectric.buildActivity(TransactionCodeManageActivity.class).setup().get();
        manage[0].findViewById(row).performClick();
        Intent intent = shadowOf(manage[0]).getNextStartedActivity();
        // The screen is built from the intent the clicked row started, so the reset or find fields
        // in use match that row.
        return Robolectric.buildActivity(TransactionCodeActivity_.class, intent).setup().get();
    }

    @Test
    public void changesTheTradePassword() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final TransactionCodeManageActivity[] manage = new TransactionCodeManageActivity[1];
        final TransactionCodeActivity_ activity = open(R.id.transactioncode_manage_reset, manage);
        ((EditText) activity.findViewById(R.id.reset_current_pswd)).setText("pay12345");
        ((EditText) activity.findViewById(R.id.reset_new_pswd)).setText("newpay678");
        activity.findViewById(R.id.reset_confirm).performClick();

        // A successful change finishes both the password screen and the manage screen behind it.
        TestSupport.waitUntil(() -> activity.isFinishing() && manage[0].isFinishing());
        assertEquals("newpay678", AccountTestSupport.user("13800138000").get("paymentPassword").getAsString());
        // Besides the server record, the local flag must report a trade password as set.
        assertTrue(UserPreferences.isPaymentPasswordSet());
    }

    /** An empty field is refused before anything is sent; a wrong old password is refused by the server. */
    @Test
    public void emptyAndWrongOldPasswordsAreRefused() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final TransactionCodeActivity_ activity = open(R.id.transactioncode_manage_reset, new TransactionCodeManageActivity[1]);
        ((EditText) activity.findViewById(R.id.reset_new_pswd)).setText("newpay678");
        activity.findViewById(R.id.reset_confirm).performClick();
        TestSupport.waitUntil(() -> "当前交易密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Zero requests shows the empty current password was refused on the device, before any
        // call to the server.
        assertEquals(0, AccountTestSupport.requests("modifyPaymentPassword"));

        ((EditText) activity.findViewById(R.id.reset_current_pswd)).setText("wrong1234");
        activity.findViewById(R.id.reset_confirm).performClick();
        // This refusal comes from the server's reply. Afterwards the stored password is still
        // pay12345 and the screen stays open for another try.
        TestSupport.waitUntil(() -> "当前交易密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pay12345", AccountTestSupport.user("13800138000").get("paymentPassword").getAsString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void recoversTheTradePasswordWithIdDigitsAndSmsCode() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final TransactionCodeActivity_ activity = open(R.id.transactioncode_manage_find, new TransactionCodeManageActivity[1]);
        activity.findViewById(R.id.find_get_verifycode).performClick();
        // The stub records the code only after handling the send request, so the test polls for it
        // rather than reading it at once.
        TestSupport.waitUntil(() -> StubServer.state().lastSmsCode("13800138000") != null);

        ((EditText) activity.findViewById(R.id.find_id_pswd)).setText("31002X");
        ((EditText) activity.findViewById(R.id.find_verifycode)).setText(StubServer.state().lastSmsCode("13800138000"));
        ((EditText) activity.findViewById(R.id.find_pswd)).setText("found1234");
        activity.findViewById(R.id.find_confirm).performClick();

        TestSupport.waitUntil(activity::isFinishing);
        // The recovered password replaces the old one in the server record once the screen
        // finishes.
        assertEquals("found1234", AccountTestSupport.user("13800138000").get("paymentPassword").getAsString());
    }
}

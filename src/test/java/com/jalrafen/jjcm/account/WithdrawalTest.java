/*
 * Drives the withdrawal screen against the stub server: each test logs in, opens the screen and
 * waits until the bound-card section is visible, then fills the form and presses confirm. The
 * first test picks a city by dragging the province wheel in the picker dialog. It then checks that
 * the screen hands over to the success page, that the user record read through AccountTestSupport
 * shows the lower balance and the new city code, and that the success page's confirm updates the
 * locally stored balance. The second test enters more than the balance and checks both the refusal
 * toast and that no withdrawal request reached the server.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.bankcard.WithdrawalActivity_;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelView;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A withdrawal to the bound card lowers the balance; a too-large amount is refused. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any test, because every test logs in and submits
        // through this server.
        StubServer.start();
    }

    /**
     * Logs in before the activity is built, then returns only once bank_layout is visible; the
     * tests treat that as the bound card having loaded.
     */
    private static WithdrawalActivity_ openWithCard() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final WithdrawalActivity_ activity = Robolectric.buildActivity(WithdrawalActivity_.class).setup().get();
        // The card section turns visible only after a network answer, so this polls instead of
        // checking once.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.bank_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void withdrawsToTheBoundCardAndTheBalanceDrops() {
        final WithdrawalActivity_ activity = openWithCard();
        activity.findViewById(R.id.selectCity).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker opens on 上海市/闸北区; dragging the province wheel down 21 rows reaches 北京市.
        final WheelView provinces = (WheelView) picker.findViewById(R.id.wv_address_province);
        TestSupport.waitUntil(() -> provinces.getHeight() > 0);
        // A row's height is taken as a fifth of the wheel's height. A drag of row * 21 + 1 pixels
        // therefore passes 21 row boundaries, and the extra pixel keeps it just past the last one.
        // For example, a 500-pixel wheel gives 100-pixel rows, and the finger moves from y 10 to y
        // 2111.
        float row = provinces.getHeight() / 5f;
        // DOWN, MOVE and UP share the same down time and have rising event times, so the wheel
        // handles them as one drag.
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + row * 21 + 1, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + row * 21 + 1, 0));
        // Confirming the pick writes the province and its first district, joined by 、, into the
        // selectCity label.
        picker.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("北京市、东城区", ((TextView) activity.findViewById(R.id.selectCity)).getText().toString());
        ((EditText) activity.findViewById(R.id.branch_information)).setText("共和新路支行");
        ((EditText) activity.findViewById(R.id.amount)).setText("100");
        ((EditText) activity.findViewById(R.id.tradPassword)).setText("pay12345");
        activity.findViewById(R.id.confirm).performClick();

        // Submission answers asynchronously, so the test waits for the started intent before
        // reading it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeSuccessActivity_.class.getName(), result.getComponent().getClassName());
        // Expects 100 less than the 50000.00 balance that the second test exceeds by one cent.
        // setScale(2) fixes the text at two decimals so the string comparison holds.
        assertEquals("49900.00", AccountTestSupport.user("13800138000").get("availableBalance").getAsBigDecimal().setScale(2).toPlainString());
        // The city picked on the wheel is expected to be saved on the user's bank card as its city
        // code.
        assertEquals("110101", AccountTestSupport.user("13800138000").getAsJsonObject("bankCard").get("bankCityCode").getAsString());

        // The result page's confirm reloads the user, so the stored balance drops too.
        final RechargeSuccessActivity_ success = Robolectric.buildActivity(RechargeSuccessActivity_.class, result).setup().get();
        // The success page builds its amount line from the intent that the withdrawal screen
        // started it with.
        assertEquals("提现金额：100元", ((TextView) success.findViewById(R.id.amount)).getText().toString());
        success.findViewById(R.id.confirm).performClick();
        // The balance in UserPreferences changes only after the reload triggered by confirm, so
        // this polls until it matches.
        TestSupport.waitUntil(() -> "49900.00".equals(UserPreferences.getAvailableBalanceStr()));
    }

    @Test
    public void tooLargeAmountIsRefused() {
        final WithdrawalActivity_ activity = openWithCard();
        activity.findViewById(R.id.selectCity).performClick();
        // Confirms the wheel's starting city without dragging, since the city is not what this
        // test checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure).performClick();
        ((EditText) activity.findViewById(R.id.branch_information)).setText("共和新路支行");
        ((EditText) activity.findViewById(R.id.amount)).setText("50000.01");
        ((EditText) activity.findViewById(R.id.tradPassword)).setText("pay12345");
        activity.findViewById(R.id.confirm).performClick();

        // 50000.01 is one cent over the balance, and it is refused with this toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // A count of zero shows the refusal happened before any withdrawal request was sent.
        assertEquals(0, AccountTestSupport.requests("withdrawal"));
    }
}

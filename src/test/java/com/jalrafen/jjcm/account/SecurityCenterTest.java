/*
 * Opens the security centre as two stub server users. For the user with a card and a trade
 * password it checks the masked account and name and the two status labels. It then logs out and
 * expects the screen to finish, a single logout request, the login flag cleared, the cookie
 * preferences empty and the main activity started. For the user without a card it checks the unset
 * labels, and that confirming the trade-password dialog leads to my bank card.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrafen.jjcm.MainActivity_;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.bankcard.MyBankCardActivity_;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The security centre shows the user's state and logs out. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void showsStateAndLogsOut() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final SecurityCenterActivity_ activity = Robolectric.buildActivity(SecurityCenterActivity_.class).setup().get();

        // An 11-digit phone number keeps its first three and last four digits, with four stars in
        // between.
        assertEquals("138****8000", text(activity, R.id.tv_account_info));
        assertEquals("*三", text(activity, R.id.tv_name));
        assertEquals("已认证", text(activity, R.id.tv_approve));
        assertEquals("已设置", text(activity, R.id.tv_setting));

        activity.findViewById(R.id.logout).performClick();
        // The wait needs both the finish and exactly one logout request, so a repeated logout call
        // would keep it from passing.
        TestSupport.waitUntil(() -> activity.isFinishing() && AccountTestSupport.requests("logout") == 1);
        assertFalse(UserPreferences.isLogin());
        // The cookie store lives in the "cookie" shared preferences; an empty map means the stored
        // cookies were removed on logout.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0).getAll().isEmpty());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
    }

    /** Without a bound card the trade-password row asks for the card certification first. */
    @Test
    public void tradePasswordWithoutCardLeadsToTheCard() {
        AccountTestSupport.logIn("13600136000", "zhao12345");
        SecurityCenterActivity_ activity = Robolectric.buildActivity(SecurityCenterActivity_.class).setup().get();
        assertEquals("未认证", text(activity, R.id.tv_approve));
        assertEquals("去设置", text(activity, R.id.tv_setting));

        activity.findViewById(R.id.transaction_pwd).performClick();
        // The latest dialog is the one the row click just showed. Its right-hand button confirms
        // and moves on to the card screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_operation_right).performClick();
        assertEquals(MyBankCardActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(SecurityCenterActivity_ activity, int id) {
        // Reads a view's text as a String. A ClassCastException is thrown if the id is not a
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

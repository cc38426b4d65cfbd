/*
 * Covers both states of the bank card screen with two logins against the stub server. A user with
 * a bound card sees the bank name and a masked number, and the add button is gone. A user without
 * a card sees the add button, and clicking it starts the binding screen.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.bankcard.MyBankCardActivity_;
import com.jalrafen.jjcm.account.bankcard.TiedCardActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My bank card shows the bound card, or offers to bind one. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void showsTheBoundCard() {
        AccountTestSupport.logIn("13800138000", "abc12345");
        final MyBankCardActivity_ activity = Robolectric.buildActivity(MyBankCardActivity_.class).setup().get();
        final TextView bankName = (TextView) activity.findViewById(R.id.recharge_bankName);
        // Card details arrive from the server asynchronously. A non-empty bank name is the sign
        // that the views were filled.
        TestSupport.waitUntil(() -> bankName.getText().length() > 0);

        assertEquals("中国工商银行   (储蓄卡)", bankName.getText().toString());
        // Only the last four digits of the card number stay visible, after three masked groups of
        // four.
        assertEquals("**** **** **** 3446", ((TextView) activity.findViewById(R.id.recharge_cardNumber)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.add_bank).getVisibility());
    }

    @Test
    public void withoutCardOffersBinding() {
        AccountTestSupport.logIn("13600136000", "zhao12345");
        MyBankCardActivity_ activity = Robolectric.buildActivity(MyBankCardActivity_.class).setup().get();
        // No wait is needed here: the add button is already visible right after setup.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_bank).getVisibility());

        activity.findViewById(R.id.add_bank).performClick();
        assertEquals(TiedCardActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Logs in a user against StubServer and opens the account screen. It checks the balances and
 * machine count the screen shows, then clicks each entry and checks which activity it started.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;
import com.jalrafen.jjcm.account.bankcard.WithdrawalActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The account screen shows the logged-in user's balances and leads to recharge, withdrawal and addresses. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test in the class.
        StubServer.start();
    }

    @Test
    public void showsBalancesAndOpensRechargeWithdrawalAndAddresses() {
        // logIn resets the server and logs in through the app's client, so the screen loads this
        // user's data.
        AccountTestSupport.logIn("13800138000", "abc12345");
        AccountInfoActivity_ activity = Robolectric.buildActivity(AccountInfoActivity_.class).setup().get();

        // The amounts are shown with two decimals and a unit suffix, and the machine count with
        // its own suffix.
        assertEquals("50000.00元", ((TextView) activity.findViewById(R.id.availableBalance)).getText().toString());
        assertEquals("0.00元", ((TextView) activity.findViewById(R.id.frozenBalance)).getText().toString());
        assertEquals("2台", ((TextView) activity.findViewById(R.id.machineCount)).getText().toString());

        // mbtn is the recharge entry. Each getNextStartedActivity call takes that intent off the
        // queue, so each check sees only the latest click.
        activity.findViewById(R.id.mbtn).performClick();
        assertEquals(RechargeActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.account_Withdrawal).performClick();
        assertEquals(WithdrawalActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.account_adress).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LayAdressActivity_.class.getName(), next.getComponent().getClassName());
    }
}

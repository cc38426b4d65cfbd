/*
 * Binds a bank card for a user who has none, against the stub and billing servers. submit fills in
 * the name, ID and card number, ticks the agreement box and confirms. It checks that the started
 * intent targets the SDK's proxy activity in Plugin mode. One test cancels inside the SDK and
 * expects the status code in an alert, with no card stored. The other marks the 1.00 order paid
 * and expects the result page with type 1. Confirming there reloads the user, and the new card
 * then shows masked in my bank card.
 */
package com.jalrafen.jjcm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.TestSupport;
import com.jalrafen.jjcm.account.bankcard.CertificationSuccessActivity_;
import com.jalrafen.jjcm.account.bankcard.MyBankCardActivity_;
import com.jalrafen.jjcm.account.bankcard.TiedCardActivity_;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.form.ResourceIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BillingServer;
import stubserver.StubServer;

/** A card is bound through the payment SDK (1 yuan), then shows in my bank card. */
@RunWith(RobolectricTestRunner.class)
public class TiedCardTest {

    @BeforeClass
    public static void startServers() {
        StubServer.start();
        BillingServer.start();
    }

    /** Fills the certification form and submits it; returns the SDK's first page intent. */
    private static Intent submit(TiedCardActivity_ activity) {
        ((EditText) activity.findViewById(R.id.sf_name)).setText("赵丽");
        ((EditText) activity.findViewById(R.id.identity_card)).setText("11010519900307777X");
        ((EditText) activity.findViewById(R.id.bank_card_number)).setText("6222020200112299884");
        ((CheckBox) activity.findViewById(R.id.tiedCard_checkBox)).setChecked(true);
        activity.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent queued. The cancel test hands the activity to nextPage, while the
        // paid test consumes the intent itself.
        Intent plugin = shadowOf(activity).peekNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), plugin.getComponent().getClassName());
        // Checks that the SDK was started in its Plugin proxy mode, not merely that some
        // BaseActivity was started.
        assertEquals("Plugin", plugin.getStringExtra("activity_proxy"));
        return plugin;
    }

    @Test
    public void cancelledBindingShowsTheSdkResult() {
        AccountTestSupport.logIn("13600136000", "zhao12345");
        final TiedCardActivity_ activity = Robolectric.buildActivity(TiedCardActivity_.class).setup().get();
        submit(activity);
        // The binding order's amount is 1.00; getAsString keeps both decimals.
        assertEquals("1.00", AccountTestSupport.lastPayOrder().get("amount").getAsString());

        final BaseActivity plugin = AccountTestSupport.nextPage(activity);
        // The SDK's first page finishes itself. nextPage then builds the page it started.
        AccountTestSupport.waitFor(plugin::isFinishing);
        final BaseActivity main = AccountTestSupport.nextPage(plugin);
        View back = main.getWindow().findViewById(ResourceIds.TITLE_BACK);
        assertTrue(back.isShown() && back.isEnabled());
        back.performClick();
        AccountTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Here the cancel result reaches the user through an AlertDialog, whereas the recharge
        // screen shows it in its own dialog container.
        assertTrue(shadowOf(alert).getMessage().toString().endsWith("交易状态码：1006"));
        // The server record's bankCard is JSON null, so the cancelled binding left no card.
        assertTrue(AccountTestSupport.user("13600136000").get("bankCard").isJsonNull());
    }

    @Test
    public void paidBindingCertifiesAndTheCardShows() throws Exception {
        AccountTestSupport.logIn("13600136000", "zhao12345");
        final TiedCardActivity_ activity = Robolectric.buildActivity(TiedCardActivity_.class).setup().get();
        Intent plugin = submit(activity);
        // Consumes the SDK intent, so the later peek waits for the next start (the result page)
        // instead of returning the SDK intent at once.
        shadowOf(activity).getNextStartedActivity();
        JsonObject order = AccountTestSupport.lastPayOrder();

        // A single markPaid is enough for the result page to start, with no separate notifyPaid
        // step as in the recharge tests.
        AccountTestSupport.markPaid(plugin, order);
        AccountTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationSuccessActivity_.class.getName(), result.getComponent().getClassName());
        // The 0 default would fail this check if the extra were missing.
        assertEquals(1, result.getIntExtra("type", 0));

        // The result page's confirm reloads the user, who now has a bound card.
        CertificationSuccessActivity_ success = Robolectric.buildActivity(CertificationSuccessActivity_.class, result).setup().get();
        success.findViewById(R.id.confirm).performClick();
        // The reload sets the bound flag in user preferences asynchronously. My bank card is
        // opened only once the flag reads 1.
        TestSupport.waitUntil(() -> UserPreferences.getBankCardBound() == 1);
        final MyBankCardActivity_ cards = Robolectric.buildActivity(MyBankCardActivity_.class).setup().get();
        final TextView bankName = (TextView) cards.findViewById(R.id.recharge_bankName);
        TestSupport.waitUntil(() -> bankName.getText().length() > 0);
        assertEquals("中国工商银行   (储蓄卡)", bankName.getText().toString());
        // The last four digits of the card number entered in submit.
        assertEquals("**** **** **** 9884", ((TextView) cards.findViewById(R.id.recharge_cardNumber)).getText().toString());
    }
}

/*
 * Drives the payment SDK's pages under Robolectric against BillingServer. start() builds an order
 * and enters through LianlianPayLauncher.pay or SecurePayer.sign, with a main-looper handler that
 * copies each result message into results. next() turns the intent an activity started most
 * recently into a created BaseActivity page and keeps its controller in pages. back() replays a
 * closed page's result and a pause and resume on the page below it, because Robolectric does not
 * run the activity stack. Tests chain these steps with waitUntil, which advances the main looper
 * in 100 ms steps, and they read the SMS codes from the server.
 */
package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrafen.jjcm.account.lianlianzhifu.LianlianPayLauncher;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.form.ResourceIds;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.BillingServer;

/**
 * The SDK's jobs, each started where the app enters the SDK (LianlianPayLauncher.pay, which the
 * recharge and bind-card screens call) and moved on by clicks; a bind without paying starts at the
 * SDK's own SecurePayer.sign, which no app screen calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePayTest {

    @BeforeClass
    public static void startServer() {
        BillingServer.start();
    }

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list, and
     * results hold only its own SDK callbacks.
     */
    final List<Message> results = new ArrayList<Message>();

    /** Lets time pass on the main looper (the SDK polls for its result) until cond holds (10 s). */
    static void waitUntil(Callable<Boolean> cond) throws Exception {
        // The deadline is wall-clock time. Each round advances the looper clock by 100 ms and
        // sleeps 20 ms of real time, so background threads talking to BillingServer can make
        // progress between rounds.
        long end = System.currentTimeMillis() + 10000;
        // Boolean.TRUE.equals treats a null result from the condition as not yet met.
        while (!Boolean.TRUE.equals(cond.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Putting the last toast into the failure message shows what the SDK reported when a
            // step stalls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts a payment for the user from a host activity as the app does; returns the first SDK page. */
    BaseActivity pay(String userId) throws Exception {
        return start(userId, false);
    }

    /**
     * With sign set, the order enters through SecurePayer.sign; otherwise it enters through the
     * app's launcher, the way the recharge and bind-card screens use it.
     */
    BaseActivity start(String userId, boolean sign) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test uses the same order number, and the payment tests check that it comes back in
        // the result's no_order.
        JSONObject order = new JSONObject();
        order.put("user_id", userId);
        order.put("no_order", "R20261216001");
        order.put("dt_order", "20261216080000");
        order.put("money_order", "10.00");
        order.put("name_goods", "账户充值");
        order.put("oid_partner", "201512010000001");
        order.put("acct_name", "张三");
        order.put("id_no", "110101199003077774");
        // The handler is bound to the main looper, so SDK results are delivered only while
        // waitUntil idles that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original after dispatch,
                // which would clear what and obj before the test reads them.
                results.add(Message.obtain(msg));
            }
        };
        if (sign) {
            assertTrue(new SecurePayer().sign(order.toString(), handler, 1, host, false));
        } else {
            assertTrue(new LianlianPayLauncher().pay(order.toString(), handler, host));
        }
        return next(host);
    }

    /**
     * Keyed by activity instance so back() can find a page's controller. The map is static, so its
     * entries last across tests.
     */
    static final Map<Activity, ActivityController<BaseActivity>> pages = new HashMap<Activity, ActivityController<BaseActivity>>();

    /** The SDK page the activity started last, created and resumed. */
    static BaseActivity next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call for the same start finds
        // nothing and fails with "no page started".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page started", intent);
        // Every SDK page is a BaseActivity, and the intent's extras choose which page it shows, as
        // the activity_proxy extra does in the tests below.
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        pages.put(page.get(), page);
        return page.get();
    }

    /** The page comes to the front again: the one above it has closed, with the result it set. */
    static void back(BaseActivity to, BaseActivity closed) {
        // RESULT_CANCELED is the code a page has when it never set a result, so such pages deliver
        // nothing to onActivityResult.
        if (shadowOf(closed).getResultCode() != Activity.RESULT_CANCELED) {
            shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        // Pausing and resuming the lower page matches Android's return to it. The page must have
        // come from next(), or pages.get returns null.
        pages.get(to).pause().resume();
    }

    /** The saved-card pay dialog of the page: its Pay button is clicked. */
    static void payInDialog() {
        // Requires the saved-card dialog to be showing; dialogWith returns null otherwise, and the
        // lookup below then fails.
        Dialog payDialog = dialogWith(ResourceIds.CARD_INFO);
        find(payDialog.getWindow().getDecorView(), Strings.PAY_LABEL).performClick();
    }

    static String lastSms(String phone) {
        List<String> codes = BillingServer.smsSent(phone);
        // Returns the code sent most recently; it throws if none has been sent to that phone.
        return codes.get(codes.size() - 1);
    }

    /** The showing dialog that holds the view id, the newest first; null if none. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walking the list backwards returns the newest match, and dialogs that are no longer
        // showing are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static Button find(View v, String text) {
        // contentEquals compares against any CharSequence, so styled button text still matches.
        // The search is depth-first and returns the first match in child order.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Draws a gesture through the cells (row * 3 + column) of the pattern view. */
    static void draw(View v, int... cells) {
        // Cell c lies in column c % 3 and row c / 3 and is touched at its centre. For example, on
        // a 300x300 view, cell 5 is column 2, row 1, touched at (250, 150).
        float cw = v.getWidth() / 3f;
        float ch = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // All events share one down time and are spaced 50 ms apart, so the view sees a single
            // continuous gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action,
                    cw * (cells[i] % 3 + 0.5f), ch * (cells[i] / 3 + 0.5f), 0));
        }
        // The gesture is lifted at the centre of the last cell, which completes the pattern.
        int last = cells[cells.length - 1];
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length * 50, MotionEvent.ACTION_UP,
                cw * (last % 3 + 0.5f), ch * (last / 3 + 0.5f), 0));
    }

    static <T> T view(Activity a, int id) {
        // The result type is inferred from the assignment, so a wrong declared type fails with
        // ClassCastException at the caller.
        return (T) a.getWindow().findViewById(id);
    }

    @Test
    public void payWithNewCardEndsOnTheFailurePageAndHandsTheResultBack() throws Exception {
        final BaseActivity plugin = pay("new-card-user");
        // The first SDK page finishes itself once it has started the next one, so next(plugin) is
        // read only after it finishes.
        waitUntil(() -> plugin.isFinishing());
        BaseActivity main = next(plugin);
        EditText cardNo = view(main, ResourceIds.CARD_NUMBER_INPUT);
        cardNo.setText("6222020200112299887");
        TextView bankName = view(main, ResourceIds.BANK_NAME_LABEL_2);
        // The bank name fills in asynchronously after the card number is entered, and the next
        // steps need it.
        waitUntil(() -> bankName.getText().toString().startsWith("工商银行"));
        ((EditText) view(main, ResourceIds.PHONE_INPUT)).setText("13900139000");
        // The count is taken first, so the wait below looks for exactly one new SMS from this
        // click.
        int sent = BillingServer.smsSent("13900139000").size();
        Button next = view(main, ResourceIds.NEXT_BUTTON);
        waitUntil(() -> next.isShown() && next.isEnabled());
        // Here the NEXT_BUTTON view sends the SMS code, and the SEND_SMS_BUTTON view further on
        // submits the payment.
        assertEquals(Strings.SMS_BUTTON_TEXT, next.getText().toString());
        next.performClick();
        waitUntil(() -> BillingServer.smsSent("13900139000").size() == sent + 1);
        ((EditText) view(main, ResourceIds.SMS_CODE_INPUT)).setText(lastSms("13900139000"));
        Button submit = view(main, ResourceIds.SEND_SMS_BUTTON);
        waitUntil(() -> submit.isShown() && submit.isEnabled());
        assertEquals(Strings.payButton, submit.getText().toString());
        submit.performClick();
        // peekNextStartedActivity leaves the intent in place, so next() can still consume it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        BaseActivity failure = next(main);
        assertEquals("订单未支付", ((TextView) view(failure, ResourceIds.failTitleText)).getText().toString());
        assertEquals(View.GONE, ((View) view(failure, ResourceIds.titleRightView)).getVisibility());
        ((Button) view(failure, ResourceIds.failResultButton)).performClick();
        waitUntil(() -> !results.isEmpty());
        // The launcher reports through the handler with what equal to 1, and the JSON in obj
        // carries the return code and the order number.
        assertEquals(1, results.get(0).what);
        JSONObject result = new JSONObject((String) results.get(0).obj);
        assertEquals("1005", result.getString("ret_code"));
        assertEquals("R20261216001", result.getString("no_order"));
        assertTrue(failure.isFinishing());
    }

    @Test
    public void payWithSavedCardAsksForTheSmsCodeAndEndsUnpaid() throws Exception {
        final BaseActivity plugin = pay("pay-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity list = next(plugin);
        // For this user the list page opens with the saved-card dialog, whose card line shows the
        // bank, the card type and the last digits.
        Dialog payDialog = dialogWith(ResourceIds.CARD_INFO);
        TextView card = (TextView) payDialog.findViewById(ResourceIds.CARD_INFO);
        assertEquals("工商银行 储蓄卡(尾号3445)", card.getText().toString());
        int sent = BillingServer.smsSent("13811112222").size();
        find(payDialog.getWindow().getDecorView(), Strings.PAY_LABEL).performClick();
        // Both the SMS dialog and the server's record of a new code must be present before the
        // code is typed.
        waitUntil(() -> dialogWith(ResourceIds.SMS_CODE_INPUT) != null && BillingServer.smsSent("13811112222").size() == sent + 1);
        Dialog smsDialog = dialogWith(ResourceIds.SMS_CODE_INPUT);
        ((EditText) smsDialog.findViewById(ResourceIds.SMS_CODE_INPUT)).setText(lastSms("13811112222"));
        find(smsDialog.getWindow().getDecorView(), Strings.CONFIRM).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        BaseActivity failure = next(list);
        assertEquals("订单未支付", ((TextView) view(failure, ResourceIds.failTitleText)).getText().toString());
    }

    /** No app screen binds without paying (the bind-card screen pays 1 yuan): this starts at SecurePayer.sign. */
    @Test
    public void bindCardWithoutPaying() throws Exception {
        // Entering through sign leads straight to the card form, with no amount to pay.
        final BaseActivity plugin = start("bind-user", true);
        waitUntil(() -> plugin.isFinishing());
        BaseActivity form = next(plugin);
        ((EditText) view(form, ResourceIds.CARD_NUMBER_INPUT)).setText("6228480402564890018");
        TextView bank = view(form, ResourceIds.SELECTED_BANK_TEXT);
        waitUntil(() -> bank.getText().toString().contains("农业银行"));
        ((EditText) view(form, ResourceIds.PHONE_INPUT)).setText("13700137000");
        int sent = BillingServer.smsSent("13700137000").size();
        Button code = view(form, ResourceIds.PAY_BUTTON);
        waitUntil(() -> code.isShown() && code.isEnabled());
        assertEquals(Strings.SEND_SMS_CODE, code.getText().toString());
        code.performClick();
        waitUntil(() -> BillingServer.smsSent("13700137000").size() == sent + 1);
        ((EditText) view(form, ResourceIds.SMS_CODE_INPUT)).setText(lastSms("13700137000"));
        Button submit = view(form, ResourceIds.SEND_SMS_BUTTON);
        waitUntil(() -> submit.isShown() && submit.isEnabled());
        submit.performClick();
        waitUntil(() -> !results.isEmpty());
        JSONObject result = new JSONObject((String) results.get(0).obj);
        assertEquals("SUCCESS", result.getString("result_sign"));
        // The agreement number in the result must equal the first agreement the server stored for
        // this user.
        assertEquals(result.getString("no_agree"), BillingServer.agreements("bind-user").get(0).getAsJsonObject().get("no_agree").getAsString());
    }

    @Test
    public void removeSavedCardFromTheGesturePagesMoreIcon() throws Exception {
        final BaseActivity plugin = pay("remove-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity list = next(plugin);
        payInDialog();
        // Paying with the saved card here opens the gesture page first.
        BaseActivity verify = next(list);
        ((View) view(verify, ResourceIds.TITLE_MORE)).performClick();
        BaseActivity cardList = next(verify);
        assertFalse(((View) view(cardList, ResourceIds.TITLE_MORE)).isShown());
        ListView cards = view(cardList, ResourceIds.cardList);
        assertEquals(2, cards.getAdapter().getCount());
        // Clicks position 1 of the card list, which then offers the remove prompt.
        cards.performItemClick(null, 1, 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        find(prompt.getWindow().getDecorView(), Strings.removeCardButton).performClick();
        waitUntil(() -> cards.getAdapter().getCount() == 0);
        assertEquals(0, BillingServer.agreements("remove-demo").size());
        // back on the gesture page, then the pay page: with no card left the new-card page opens
        cardList.finish();
        back(verify, cardList);
        assertTrue(verify.isFinishing());
        back(list, verify);
        assertEquals("PayMain", shadowOf(list).getNextStartedActivity().getStringExtra("activity_proxy"));
    }

    @Test
    public void gesturePasswordIsSetAfterTheIdCheckThenAskedBeforePaying() throws Exception {
        final BaseActivity plugin = pay("gesture-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity list = next(plugin);
        // For this user the latest dialog offers the ID check, and the gesture set-up follows from
        // it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Strings.idAuthButton).performClick();
        BaseActivity id = next(list);
        ((EditText) view(id, ResourceIds.idTailInput)).setText("7774");
        ((Button) view(id, ResourceIds.confirmButton)).performClick();
        waitUntil(() -> id.isFinishing());
        back(list, id);
        final BaseActivity set = next(list);
        View grid = view(set, ResourceIds.gestureInput);
        // A two-cell pattern is refused with a toast. The four-cell pattern is then drawn twice,
        // once to enter it and once to confirm it.
        draw(grid, 0, 1);
        assertEquals(Strings.patternTooShort, ShadowToast.getTextOfLatestToast());
        draw(grid, 0, 1, 2, 5);
        draw(grid, 0, 1, 2, 5);
        waitUntil(() -> set.isFinishing());
        back(list, set);

        // the payment starts over; now the gesture is asked before paying with the saved card
        final BaseActivity again = next(list);
        waitUntil(() -> again.isFinishing());
        BaseActivity list2 = next(again);
        payInDialog();
        final BaseActivity verify = next(list2);
        View grid2 = view(verify, ResourceIds.gestureInput);
        // This pattern differs from the one set, so the page reports a wrong gesture. The correct
        // pattern then closes it.
        draw(grid2, 0, 3, 6, 7);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("手势密码错误"));
        draw(grid2, 0, 1, 2, 5);
        waitUntil(() -> verify.isFinishing());
        // The SMS count is taken before returning, because the SMS for the saved card is sent only
        // after the pay page resumes.
        int sent = BillingServer.smsSent("13500135000").size();
        back(list2, verify);
        waitUntil(() -> BillingServer.smsSent("13500135000").size() == sent + 1);
    }

    @Test
    public void forgottenGestureIsResetAfterTheIdTailAndSmsChecks() throws Exception {
        final BaseActivity plugin = pay("forgot-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity list = next(plugin);
        payInDialog();
        BaseActivity verify = next(list);
        ((View) view(verify, ResourceIds.forgotPatternLink)).performClick();
        final BaseActivity id = next(verify);
        EditText tail = view(id, ResourceIds.idTailInput);
        Button confirm = view(id, ResourceIds.confirmButton);
        // An ID tail that does not match the order's is refused first, and then the matching one
        // is accepted.
        tail.setText("1234");
        confirm.performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("身份证号不符"));
        tail.setText("7774");
        confirm.performClick();
        waitUntil(() -> id.isFinishing());
        // The count is taken before back(), because returning to the gesture page starts the SMS
        // page, which sends a code.
        int sent = BillingServer.smsSent("13400134000").size();
        back(verify, id);

        final BaseActivity sms = next(verify);
        waitUntil(() -> BillingServer.smsSent("13400134000").size() == sent + 1);
        EditText code = view(sms, ResourceIds.smsCodeEdit);
        Button ok = view(sms, ResourceIds.smsConfirmButton);
        // Picks a code that is sure to be wrong: if the last code sent is 000000 it types 111111,
        // and otherwise it types 000000.
        code.setText("000000".equals(lastSms("13400134000")) ? "111111" : "000000");
        ok.performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("短信验证码错误"));
        code.setText(lastSms("13400134000"));
        ok.performClick();
        waitUntil(() -> sms.isFinishing());
        back(verify, sms);
        // After the reset, the gesture page asks for a new pattern instead of verifying the old
        // one.
        assertEquals(Strings.setPatternHint, ((TextView) view(verify, ResourceIds.patternHint)).getText().toString());
    }

    @Test
    public void sdkWebPagesOpenFromThePayPage() throws Exception {
        final BaseActivity plugin = pay("web-user");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity main = next(plugin);
        // a new card whose holder is not the order's is refused with help flags: the intro link shows
        ((EditText) view(main, ResourceIds.CARD_NUMBER_INPUT)).setText("6222020200112299887");
        TextView bankName = view(main, ResourceIds.BANK_NAME_LABEL_2);
        waitUntil(() -> bankName.getText().toString().startsWith("工商银行"));
        ((EditText) view(main, ResourceIds.ID_NUMBER_INPUT)).setText("11010119900307002X");
        ((EditText) view(main, ResourceIds.PHONE_INPUT)).setText("13900139000");
        Button next = view(main, ResourceIds.NEXT_BUTTON);
        waitUntil(() -> next.isShown() && next.isEnabled());
        next.performClick();
        View intro = view(main, ResourceIds.INTRO_LINK);
        waitUntil(() -> intro.isShown());
        assertTrue(intro.isEnabled());
        intro.performClick();
        // Each link click starts exactly one page, so next(main) after each click returns that
        // link's page.
        WebView introWeb = view(next(main), ResourceIds.webView);
        View agreementLabel = view(main, ResourceIds.AGREEMENT_LABEL);
        assertTrue(agreementLabel.isShown() && agreementLabel.isEnabled());
        agreementLabel.performClick();
        BaseActivity agreement = next(main);
        assertEquals(Strings.AGREEMENT_TITLE, ((TextView) view(agreement, ResourceIds.titleText)).getText().toString());
        View bankLabel = view(main, ResourceIds.BANK_NAME_LABEL);
        assertTrue(bankLabel.isShown() && bankLabel.isEnabled());
        bankLabel.performClick();
        WebView banksWeb = view(next(main), ResourceIds.bankListWeb);
        // Each row holds the URL a page loaded, the path expected after the jjcm.pay.web base, and
        // a text the served page must contain.
        String[][] pages = {
                {shadowOf(introWeb).getLastLoadedUrl(), "/llpayh5/bank_list.html?token=", "建设银行 信用卡"},
                {shadowOf((WebView) view(agreement, ResourceIds.WEB_VIEW)).getLastLoadedUrl(), "/agreement.html", "快捷支付服务协议"},
                {shadowOf(banksWeb).getLastLoadedUrl(), "/h5/bank_list.html?pro_id=10&oid_partener=201512010000001&flag_pay_product=", "招商银行"}};
        for (String[] page : pages) {
            // each page the SDK loads is on the billing stand-in (jjcm.pay.web), which serves it
            assertTrue(page[0], page[0].startsWith(System.getProperty("jjcm.pay.web") + page[1]));
            // The URL is fetched over real HTTP. The \A delimiter makes the Scanner read the whole
            // body as a single token.
            HttpURLConnection c = (HttpURLConnection) new URL(page[0]).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains(page[2]));
        }
    }

    @Test
    public void failurePageShowsTheActionsTheCodeAllowsAndBackHandsTheResult() throws Exception {
        final BaseActivity plugin = pay("failure-user");
        waitUntil(() -> plugin.isFinishing());
        // The failure page is built directly with chosen extras, instead of through the flow;
        // next(plugin) supplies the context and consumes the start it recorded.
        Intent intent = new Intent(next(plugin), BaseActivity.class);
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtra("PAY_RESULT_RETCODE", "011005");
        intent.putExtra("PAY_RESULT_RETMSG", "卡余额不足");
        intent.putExtra("PAY_RESULT_FAILURE", new PayResult("{'ret_code':'1005','ret_msg':'卡余额不足'}"));
        BaseActivity failure = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // "01" is 0001: only the return-to-merchant button
        assertEquals(View.GONE, ((View) view(failure, ResourceIds.failBackButton)).getVisibility());
        assertEquals(View.GONE, ((View) view(failure, ResourceIds.failCallView)).getVisibility());
        assertEquals(View.VISIBLE, ((View) view(failure, ResourceIds.failResultButton)).getVisibility());
        // The back key alone must deliver the result and finish the page, with no button pressed.
        failure.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> !results.isEmpty());
        assertEquals(1, results.get(0).what);
        assertEquals("卡余额不足", new JSONObject((String) results.get(0).obj).getString("ret_msg"));
        assertTrue(failure.isFinishing());
    }

    @Test
    public void pastedShortIdLosesEveryLowercaseX() throws Exception {
        final BaseActivity plugin = pay("paste-user");
        waitUntil(() -> plugin.isFinishing());
        EditText payId = view(next(plugin), ResourceIds.ID_NUMBER_INPUT);
        // Lowercase x is dropped wherever it appears in the pasted text, so 110x101x becomes
        // 110101; the payment form and the sign form are both checked.
        payId.setText("110x101x");
        assertEquals("110101", payId.getText().toString());
        final BaseActivity signPlugin = start("paste-bind-user", true);
        waitUntil(() -> signPlugin.isFinishing());
        EditText bindId = view(next(signPlugin), ResourceIds.ID_NUMBER_INPUT);
        bindId.setText("110x101x");
        assertEquals("110101", bindId.getText().toString());
    }

    @Test
    public void newCardFormRefusesABadCardNumberOrAnEmptyPhone() throws Exception {
        final BaseActivity plugin = pay("form-user");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity main = next(plugin);
        ((EditText) view(main, ResourceIds.CARD_NUMBER_INPUT)).setText("6222020200112");
        TextView bankName = view(main, ResourceIds.BANK_NAME_LABEL_2);
        waitUntil(() -> bankName.getText().toString().startsWith("工商银行"));
        ((EditText) view(main, ResourceIds.PHONE_INPUT)).setText("13900139001");
        Button next = view(main, ResourceIds.NEXT_BUTTON);
        next.performClick();
        assertEquals(Strings.INVALID_CARD_NUMBER, ShadowToast.getTextOfLatestToast());
        ((EditText) view(main, ResourceIds.CARD_NUMBER_INPUT)).setText("6222020200112299887");
        ((EditText) view(main, ResourceIds.PHONE_INPUT)).setText("");
        next.performClick();
        assertEquals(Strings.INVALID_PHONE, ShadowToast.getTextOfLatestToast());
        // Because both attempts were refused, no code was ever sent to this phone.
        assertTrue(BillingServer.smsSent("13900139001").isEmpty());
    }
}

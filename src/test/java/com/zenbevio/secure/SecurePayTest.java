package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BillingServer;

/** The SDK's jobs, each started the way the app starts a payment (SecurePayer.pay). */
@RunWith(RobolectricTestRunner.class)
public class SecurePayTest {

    @BeforeClass
    public static void startServer() {
        BillingServer.start();
    }

    final List<Message> results = new ArrayList<Message>();

    /** Lets time pass on the main looper (the SDK polls for its result) until cond holds (10 s). */
    static void waitUntil(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(cond.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts a payment for the user from a host activity; returns the first SDK page. */
    BaseActivity pay(String userId) throws Exception {
        return start(userId, false);
    }

    BaseActivity start(String userId, boolean sign) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject order = new JSONObject();
        order.put("user_id", userId);
        order.put("no_order", "R20261216001");
        order.put("dt_order", "20261216080000");
        order.put("money_order", "10.00");
        order.put("name_goods", "账户充值");
        order.put("oid_partner", "201512010000001");
        order.put("acct_name", "张三");
        order.put("id_no", "110101199003077774");
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        };
        if (sign) {
            assertTrue(new SecurePayer().sign(order.toString(), handler, 1, host, false));
        } else {
            assertTrue(new SecurePayer().pay(order.toString(), handler, 1, host, false));
        }
        return next(host);
    }

    /** The SDK page the activity started last, created and resumed. */
    static BaseActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page started", intent);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    static String lastSms(String phone) {
        List<String> codes = BillingServer.smsSent(phone);
        return codes.get(codes.size() - 1);
    }

    /** The showing dialog that holds the view id, the newest first; null if none. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static Button find(View v, String text) {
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

    /** A page of the SDK started from another one the way its pages start each other. */
    static BaseActivity open(Activity from, String proxy, String action) {
        Intent intent = new Intent(from, BaseActivity.class);
        intent.putExtra("activity_proxy", proxy);
        intent.putExtra("SIGNCODE_EXTRA_ACTION", action);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** Draws a gesture through the cells (row * 3 + column) of the pattern view. */
    static void draw(View v, int... cells) {
        float cw = v.getWidth() / 3f;
        float ch = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action,
                    cw * (cells[i] % 3 + 0.5f), ch * (cells[i] / 3 + 0.5f), 0));
        }
        int last = cells[cells.length - 1];
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length * 50, MotionEvent.ACTION_UP,
                cw * (last % 3 + 0.5f), ch * (last / 3 + 0.5f), 0));
    }

    static <T> T view(Activity a, int id) {
        return (T) a.getWindow().findViewById(id);
    }

    @Test
    public void payWithNewCardEndsOnTheFailurePageAndHandsTheResultBack() throws Exception {
        final BaseActivity plugin = pay("new-card-user");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity main = next(plugin);
        EditText cardNo = view(main, ResourceIds.CARD_NUMBER_INPUT);
        cardNo.setText("6222020200112299887");
        TextView bankName = view(main, ResourceIds.BANK_NAME_LABEL_2);
        waitUntil(() -> bankName.getText().toString().startsWith("工商银行"));
        ((EditText) view(main, ResourceIds.PHONE_INPUT)).setText("13900139000");
        int sent = BillingServer.smsSent("13900139000").size();
        ((Button) view(main, ResourceIds.NEXT_BUTTON)).performClick();
        waitUntil(() -> BillingServer.smsSent("13900139000").size() == sent + 1);
        ((EditText) view(main, ResourceIds.SMS_CODE_INPUT)).setText(lastSms("13900139000"));
        ((Button) view(main, ResourceIds.SEND_SMS_BUTTON)).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        BaseActivity failure = next(main);
        assertEquals("订单未支付", ((TextView) view(failure, ResourceIds.failTitleText)).getText().toString());
        ((Button) view(failure, ResourceIds.failResultButton)).performClick();
        waitUntil(() -> !results.isEmpty());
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
        Dialog payDialog = dialogWith(ResourceIds.CARD_INFO);
        TextView card = (TextView) payDialog.findViewById(ResourceIds.CARD_INFO);
        assertEquals("工商银行 储蓄卡(尾号3445)", card.getText().toString());
        int sent = BillingServer.smsSent("13811112222").size();
        find(payDialog.getWindow().getDecorView(), Strings.PAY_LABEL).performClick();
        waitUntil(() -> dialogWith(ResourceIds.SMS_CODE_INPUT) != null && BillingServer.smsSent("13811112222").size() == sent + 1);
        Dialog smsDialog = dialogWith(ResourceIds.SMS_CODE_INPUT);
        ((EditText) smsDialog.findViewById(ResourceIds.SMS_CODE_INPUT)).setText(lastSms("13811112222"));
        find(smsDialog.getWindow().getDecorView(), Strings.CONFIRM).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        BaseActivity failure = next(list);
        assertEquals("订单未支付", ((TextView) view(failure, ResourceIds.failTitleText)).getText().toString());
    }

    @Test
    public void bindCardWithoutPaying() throws Exception {
        final BaseActivity plugin = start("bind-user", true);
        waitUntil(() -> plugin.isFinishing());
        BaseActivity form = next(plugin);
        ((EditText) view(form, ResourceIds.CARD_NUMBER_INPUT)).setText("6228480402564890018");
        TextView bank = view(form, ResourceIds.SELECTED_BANK_TEXT);
        waitUntil(() -> bank.getText().toString().contains("农业银行"));
        ((EditText) view(form, ResourceIds.PHONE_INPUT)).setText("13700137000");
        int sent = BillingServer.smsSent("13700137000").size();
        ((Button) view(form, ResourceIds.PAY_BUTTON)).performClick();
        waitUntil(() -> BillingServer.smsSent("13700137000").size() == sent + 1);
        ((EditText) view(form, ResourceIds.SMS_CODE_INPUT)).setText(lastSms("13700137000"));
        ((Button) view(form, ResourceIds.SEND_SMS_BUTTON)).performClick();
        waitUntil(() -> !results.isEmpty());
        JSONObject result = new JSONObject((String) results.get(0).obj);
        assertEquals("SUCCESS", result.getString("result_sign"));
        assertEquals(result.getString("no_agree"), BillingServer.agreements("bind-user").get(0).getAsJsonObject().get("no_agree").getAsString());
    }

    @Test
    public void removeSavedCard() throws Exception {
        final BaseActivity plugin = pay("remove-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity list = open(next(plugin), "BankCardList", null);
        ListView cards = view(list, ResourceIds.cardList);
        assertEquals(2, cards.getAdapter().getCount());
        cards.performItemClick(null, 1, 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        find(prompt.getWindow().getDecorView(), Strings.removeCardButton).performClick();
        waitUntil(() -> cards.getAdapter().getCount() == 0);
        assertEquals(0, BillingServer.agreements("remove-demo").size());
    }

    @Test
    public void gesturePasswordIsSetThenChecked() throws Exception {
        final BaseActivity plugin = pay("gesture-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity main = next(plugin);
        BaseActivity set = open(main, "PatternLock", "SET");
        View grid = view(set, ResourceIds.gestureInput);
        draw(grid, 0, 1);
        assertEquals(Strings.patternTooShort, ShadowToast.getTextOfLatestToast());
        draw(grid, 0, 1, 2, 5);
        draw(grid, 0, 1, 2, 5);
        waitUntil(() -> set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        BaseActivity verify = open(main, "PatternLock", "VERIFY");
        View grid2 = view(verify, ResourceIds.gestureInput);
        draw(grid2, 0, 3, 6, 7);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("手势密码错误"));
        draw(grid2, 0, 1, 2, 5);
        waitUntil(() -> verify.isFinishing());
        assertEquals("0125", shadowOf(verify).getResultIntent().getStringExtra(""));
    }

    @Test
    public void idCardTailAndSmsCodeAreCheckedByTheServer() throws Exception {
        final BaseActivity plugin = pay("pay-demo");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity list = next(plugin);
        BaseActivity id = open(list, "PayAuthIdCard", null);
        EditText tail = view(id, ResourceIds.idTailInput);
        Button confirm = view(id, ResourceIds.confirmButton);
        tail.setText("1234");
        confirm.performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("身份证号不符"));
        tail.setText("7774");
        confirm.performClick();
        waitUntil(() -> id.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(id).getResultCode());

        int sent = BillingServer.smsSent("13811112222").size();
        BaseActivity sms = open(list, "PayAuthSms", null);
        waitUntil(() -> BillingServer.smsSent("13811112222").size() == sent + 1);
        EditText code = view(sms, ResourceIds.smsCodeEdit);
        Button ok = view(sms, ResourceIds.smsConfirmButton);
        code.setText("000000".equals(lastSms("13811112222")) ? "111111" : "000000");
        ok.performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("短信验证码错误"));
        code.setText(lastSms("13811112222"));
        ok.performClick();
        waitUntil(() -> sms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
    }

    @Test
    public void sdkWebPagesOpenFromThePayPage() throws Exception {
        final BaseActivity plugin = pay("web-user");
        waitUntil(() -> plugin.isFinishing());
        BaseActivity main = next(plugin);
        ((View) view(main, ResourceIds.AGREEMENT_LABEL)).performClick();
        BaseActivity agreement = next(main);
        assertEquals("https://m.payagreement.example/agreement.html",
                shadowOf((WebView) view(agreement, ResourceIds.WEB_VIEW)).getLastLoadedUrl());
        assertEquals(Strings.AGREEMENT_TITLE, ((TextView) view(agreement, ResourceIds.titleText)).getText().toString());
        ((View) view(main, ResourceIds.BANK_NAME_LABEL)).performClick();
        BaseActivity banks = next(main);
        assertEquals("https://pay.example/h5/bank_list.html?pro_id=10&oid_partener=201512010000001&flag_pay_product=",
                shadowOf((WebView) view(banks, ResourceIds.bankListWeb)).getLastLoadedUrl());
        ((View) view(main, ResourceIds.INTRO_LINK)).performClick();
        BaseActivity intro = next(main);
        assertTrue(shadowOf((WebView) view(intro, ResourceIds.webView)).getLastLoadedUrl()
                .startsWith("https://payments.example/llpayh5/more.html?token="));
    }

    @Test
    public void failurePageShowsTheActionsTheCodeAllowsAndBackHandsTheResult() throws Exception {
        final BaseActivity plugin = pay("failure-user");
        waitUntil(() -> plugin.isFinishing());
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
        failure.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> !results.isEmpty());
        assertEquals(1, results.get(0).what);
        assertEquals("卡余额不足", new JSONObject((String) results.get(0).obj).getString("ret_msg"));
        assertTrue(failure.isFinishing());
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
        assertTrue(BillingServer.smsSent("13900139001").isEmpty());
    }
}

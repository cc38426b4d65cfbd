/*
 * Screen where the user enters a real name, an ID number and a bank card to tie the card.
 * ConfirmOnClickListener validates the inputs and calls initActionBar, which posts them, turns the
 * returned key and value arrays into a PayOrder and starts LianlianPayLauncher with
 * paymentHandler. After a successful reply, PaymentResultHandler calls pollPayStatus, which
 * queries the order by tradeId and, while the status is not 1, keeps a 3-second PayStatusPollTask
 * running on pollTimer. Status 1 stops the timer and opens CertificationSuccessActivity_ once.
 * onDestroy stops polling and releases the static highlight listener.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.util.BankCardNumberWatcher;
import com.jalrafen.jjcm.account.helper.BankResponseChecker;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.account.lianlianzhifu.PayOrderConverter;
import com.jalrafen.jjcm.account.lianlianzhifu.LianlianPayLauncher;
import com.jalrafen.jjcm.account.lianlianzhifu.PayOrder;
import com.jalrafen.jjcm.account.model.BankcardUrl;
import com.jalrafen.jjcm.account.model.PayStatus;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.rest.spring.annotations.RestService;

@EActivity
public class TiedCardActivity extends BaseActionBarActivity {

    @RestService
    ApiClient restClient2;
    @Bean
    AuthRestErrorHandler restErrorHandler2;

    /**
     * Package-visible so that ConfirmOnClickListener can read and validate them.
     */
    EditText nameInput;
    EditText idCardInput;
    EditText bankCardInput;
    CheckBox agreementCheckBox;

    private Button confirmButton;
    /**
     * Set by initActionBar from the server reply and sent as orderId by pollPayStatus, so polling
     * needs an earlier submit.
     */
    private String tradeId;
    /**
     * A cancelled Timer can never schedule again; after onDestroy or a status-1 reply, schedule
     * throws IllegalStateException.
     */
    private Timer pollTimer = new Timer();

    private PayStatusPollTask pollTask;
    /**
     * Shared by the timer thread and background calls; compareAndSet lets only the first status-1
     * reply start the success screen.
     */
    private final AtomicBoolean succeeded = new AtomicBoolean();
    private ServiceCallHandler serviceCallHandler;
    private TextView photoText;
    private TextView agreementText;

    //是否已开始轮询
    private boolean polling;
    private CardNumberMask highlightHelper;

    public String userName;
    public String idCardNumber;
    public String bankCardNumber;

    /**
     * Filled from the reply's parallel key and value arrays in initActionBar.
     */
    Map<String, String> paramMap = new HashMap<String, String>();
    ConfirmDialog callDialog;

    /**
     * Attaches the error handler once injection is done, before any request from initActionBar or
     * pollPayStatus.
     */
    @AfterInject
    public final void afterInject() {
        restClient2.setRestErrorHandler(restErrorHandler2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tiedcard);
        setActionBarTitle(getResources().getString(R.string.bank_certifica), getResources().getString(R.string.bank_norm), true);
        // rightContainer comes from the base class; tapping it opens the bank limit page.
        rightContainer.setOnClickListener(new BankLimitOnClickListener(this));

        confirmButton = (Button) findViewById(R.id.confirm);
        photoText = (TextView) findViewById(R.id.photo);
        agreementText = (TextView) findViewById(R.id.tiedCard_agree);

        agreementCheckBox = (CheckBox) findViewById(R.id.tiedCard_checkBox);
        nameInput = (EditText) findViewById(R.id.sf_name);
        idCardInput = (EditText) findViewById(R.id.identity_card);
        bankCardInput = (EditText) findViewById(R.id.bank_card_number);

        clearHighlight(photoText);
        clearHighlight(agreementText);
        bankCardInput.addTextChangedListener(new BankCardNumberWatcher(bankCardInput));
        // Passes the range of the last five characters with colour #7E6241, for example 15 to 20
        // for a 20-character text.
        highlightHelper = new CardNumberMask(photoText, photoText.length() - 5, photoText.length(), "#7E6241", true);
        serviceCallHandler = new ServiceCallHandler(this);
        // highlightClickListener is static and so shared by every CardNumberMask; onDestroy clears
        // it only if it still points here.
        CardNumberMask.highlightClickListener = serviceCallHandler;
        String textStr = agreementText.getText().toString();
        SpannableString spaStr = new SpannableString(textStr);
        ClickableSpan clickableSpan = new ProtocolClickableSpan(this);
        // The link covers the last 14 characters, for example offsets 16 to 30 of a 30-character
        // text. A shorter text makes the start negative, and setSpan throws.
        spaStr.setSpan(clickableSpan, textStr.length() - 14, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spaStr);
        // Without LinkMovementMethod the span would draw but would not react to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        confirmButton.setOnClickListener(new ConfirmOnClickListener(this));

    }

    private void clearHighlight(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A transparent highlight keeps a tapped span from showing a coloured background.
            textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Runs off the UI thread through the generated subclass; the REST call below blocks until the
     * reply arrives.
     */
    @Background
    void initActionBar() {
        PostData postData = new PostData();
        postData.put("realName", nameInput.getText().toString());
        // Removes the spaces from the card number: "6222 0000 1234" becomes "622200001234".
        String[] cardNumberStr = bankCardInput.getText().toString().split(" ");
        StringBuilder cardNumber = new StringBuilder();
        for (int i = 0; i < cardNumberStr.length; i++) {
            cardNumber.append(cardNumberStr[i]);
        }
        postData.put("bankCardNumber", cardNumber.toString());
        postData.put("idNumber", idCardInput.getText().toString());
        postData.put("amount", Integer.toString(1));
        RestBean<BankcardUrl> restBean = restClient2.getBankcardUrl(postData);
        // handleRestResult runs before the null check, so it also sees null replies.
        handleRestResult(restBean);
        if (restBean != null) {
            BankResponseChecker.check(restBean);
            if (restBean.getData() != null) {
                tradeId = restBean.getData().getTradeId();

                int j = 0;
                // Keys and values are paired by position. j always equals i, so with 3 keys and 2
                // values only the first two keys are stored.
                for (int i = 0; i < restBean.getData().getParamKeys().length; i++) {
                    if (j < restBean.getData().getParamValues().length) {
                        paramMap.put(restBean.getData().getParamKeys()[i], restBean.getData().getParamValues()[j]);
                        j++;
                    }
                }
                PayOrder payRequestThirdpartEntity = new PayOrder();
                // Any key the server left out gives null here, because HashMap.get returns null
                // for a missing key.
                payRequestThirdpartEntity.setBusi_partner(paramMap.get("busi_partner"));
                payRequestThirdpartEntity.setNo_order(paramMap.get("no_order"));
                payRequestThirdpartEntity.setDt_order(paramMap.get("dt_order"));
                payRequestThirdpartEntity.setName_goods(paramMap.get("name_goods"));
                payRequestThirdpartEntity.setNotify_url(paramMap.get("notify_url"));
                payRequestThirdpartEntity.setSign_type(paramMap.get("sign_type"));
                payRequestThirdpartEntity.setValid_order(paramMap.get("valid_order"));
                payRequestThirdpartEntity.setUser_id(paramMap.get("user_id"));
                payRequestThirdpartEntity.setId_no(paramMap.get("id_no"));
                payRequestThirdpartEntity.setAcct_name(paramMap.get("acct_name"));
                payRequestThirdpartEntity.setMoney_order(paramMap.get("money_order"));
                payRequestThirdpartEntity.setCard_no(paramMap.get("card_no"));
                payRequestThirdpartEntity.setOid_partner(paramMap.get("oid_partner"));
                payRequestThirdpartEntity.setRisk_item(paramMap.get("risk_item"));
                payRequestThirdpartEntity.setSign(paramMap.get("sign"));

                //把支付订单转换为json字符串
                String sign = PayOrderConverter.toPayContent(payRequestThirdpartEntity);
                LianlianPayLauncher llHelper = new LianlianPayLauncher();
                // paymentHandler is a PaymentResultHandler, which calls pollPayStatus for a
                // successful reply.
                llHelper.pay(sign, paymentHandler, this);
            }
        }
    }

    @Background
    void pollPayStatus() {
        // Skips showLoading when the dialog is already up, as it is on each 3-second repeat.
        if (!loadingDialog.isShowing()) {
            showLoading();
        }
        PostData postData = new PostData();
        postData.put("orderId", tradeId);
        RestBean<PayStatus> restBean = restClient2.getRechargeOrderStatus(postData);
        handleRestResult(restBean);
        if (restBean != null) {
            BankResponseChecker.check(restBean);
            if (restBean.getData() != null) {
                // Status 1 ends polling; it is also the value passed as "type", which
                // CertificationSuccessActivity shows as success.
                if (restBean.getData().getStatus() == 1) {
                    if (pollTask != null) {
                        pollTask.cancel();
                    }
                    // Cancelling both the task and the timer stops any later ticks.
                    pollTimer.cancel();
                    hideLoading();
                    // A poll that is already running may reach this point too, so only the first
                    // one goes on.
                    if (!succeeded.compareAndSet(false, true)) {
                        return;
                    }
                    Intent intent = new Intent(TiedCardActivity.this, CertificationSuccessActivity_.class);
                    intent.putExtra("type", restBean.getData().getStatus());
                    startActivity(intent);
                } else {
                    // Reset first, so only pollTask decides: the first reply that is not final
                    // schedules the task, and later replies leave it running.
                    polling = false;
                    if (!polling && pollTask == null) {
                        //每过3秒钟请求一次，查询成功时结束任务
                        pollTask = new PayStatusPollTask();
                        try {
                            // Zero delay and then every 3000 ms, so the first repeat query starts
                            // at once.
                            pollTimer.schedule(pollTask, 0, 3000);
                            polling = true;
                        } catch (IllegalStateException e) {
                            // pollTimer has already been cancelled.
                        }
                    }
                }
            }
        } else {
            // A null reply hides loading without scheduling a retry.
            hideLoading();
        }
    }

    /**
     * Created along with the activity object, so the no-argument Handler constructor ties it to
     * the looper of the thread that builds the activity.
     */
    private Handler paymentHandler = new PaymentResultHandler(this);

    @Override
    public void onDestroy() {
        // Stops queued polls so that none runs for a destroyed screen.
        pollTimer.cancel();
        // Another TiedCardActivity may have installed its own handler since; only this screen's
        // handler is cleared.
        if (CardNumberMask.highlightClickListener == serviceCallHandler) {
            CardNumberMask.highlightClickListener = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on pollTimer's thread; each run starts another status query.
     */
    final class PayStatusPollTask extends TimerTask {
        @Override
        public final void run() {
            pollPayStatus();
        }
    }

}

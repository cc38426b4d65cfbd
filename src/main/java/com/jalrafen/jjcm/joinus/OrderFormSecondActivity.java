/*
 * Second step of the order form: it shows the count, items and payment amount of an OrderFormBean
 * passed in the intent, loads usable coupons in the background, and submits the order with the
 * trade password. Coupon loading goes initActionBar (background) → onCouponsLoaded (UI thread) →
 * CouponLoadCallback, which sets the deduction label; onClick reads that label to choose between
 * retry, opening DeductionActivity_ or a toast. A chosen coupon comes back through
 * onActivityResult as couponId and couponMoney, which submitOrder and the balance check subtract
 * from paymentAmount. Several fields are package-private so the callbacks and listeners in this
 * package can update the views.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.bankcard.RechargeActivity_;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.base.WebViewActivity;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.OrderFormBean;
import com.jalrafen.jjcm.model.OrderFormSecondBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class OrderFormSecondActivity extends BaseActionBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView numberText;
    private TextView numberHintText;
    private TextView money1Text;
    private TextView money2Text;
    private TextView money3Text;
    private TextView balanceText;
    private TextView hintText;
    ImageView deductionIcon;
    private EditText passwordEdit;
    private TextView lockMoneyText;
    private CheckBox pactCheck;
    private CheckBox passwordCheck;
    TextView deductionText;
    private TextView pact1Text;
    private TextView pact2Text;
    private TextView nextText;
    private TextView rechargeText;
    ImageView progressView;
    View frameView;

    RotateAnimation spinAnimation;
    RotateAnimation retryAnimation;
    ValueAnimator frameAnimator;
    ProgressDialogFragment progressDialog;
    private CardNumberMask hintSpan;
    private ConfirmDialog cancelDialog;
    private TransactionCodeListener transactionCodeListener;

    /**
     * Taken from the "orderform" extra in onCreate; never null after onCreate continues past the
     * finish() check.
     */
    private OrderFormBean orderForm;
    /**
     * Stays null until CouponLoadCallback stores a non-empty list; onActivityResult indexes into
     * it by selectedPosition.
     */
    ArrayList<ItemCoupon> itemCoupons = null;
    /**
     * Index into itemCoupons of the coupon marked as selected, or -1 when none is chosen.
     */
    private int selectedPosition = -1;
    private String couponId;
    /**
     * All three stay 0.0 when their strings fail to parse, and couponMoney stays 0.0 until a
     * coupon is chosen.
     */
    private double couponMoney, paymentAmount, balance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderform_second);

        // Without this extra the activity finishes at once; none of the views, animations or
        // fields below are set up.
        orderForm = (OrderFormBean) getIntent().getSerializableExtra("orderform");

        if (orderForm == null) {
            finish();
        } else {

            // Spins from 45° to 2700° around the view's center every 3 s, repeating forever, while
            // coupons load.
            spinAnimation = new RotateAnimation(45f, 2700f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spinAnimation.setDuration(3000);
            spinAnimation.setRepeatCount(Animation.INFINITE);

            // One decelerating turn of 405°, which is 360° plus 45°, so it stops at the same 45°
            // angle the spin starts from.
            retryAnimation = new RotateAnimation(0f, 405f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            retryAnimation.setDuration(600);
            retryAnimation.setInterpolator(new DecelerateInterpolator());
            retryAnimation.setFillAfter(true);

            // Runs from 15 dp (converted to pixels) down to 0 over 500 ms; WidthAnimationListener
            // writes each value to frameView's width.
            frameAnimator = ValueAnimator.ofInt(com.jalrafen.jjcm.utils.DensityUtils.dp2px(this, 15), 0);
            frameAnimator.setDuration(500);
            frameAnimator.addUpdateListener(new WidthAnimationListener(this));

            numberText = (TextView) findViewById(R.id.orderform_second_tv_number);
            numberHintText = (TextView) findViewById(R.id.orderform_second_tv_numberHint);
            money1Text = (TextView) findViewById(R.id.orderform_second_tv_money1);
            money2Text = (TextView) findViewById(R.id.orderform_second_tv_money2);

            deductionText = (TextView) findViewById(R.id.orderform_second_tv_deduction);
            deductionIcon = (ImageView) findViewById(R.id.orderform_second_iv_deduction);
            deductionText.setOnClickListener(this);
            progressView = (ImageView) findViewById(R.id.orderform_second_iv_progress);
            // Posting defers the spin until the view's queue runs, after onCreate has returned.
            progressView.post(new ProgressStartRunnable(this));
            frameView = findViewById(R.id.orderform_second_frame);

            money3Text = (TextView) findViewById(R.id.orderform_second_tv_money3);
            balanceText = (TextView) findViewById(R.id.orderform_second_tv_balance);
            lockMoneyText = (TextView) findViewById(R.id.orderform_second_tv_money_lock);
            rechargeText = (TextView) findViewById(R.id.orderform_second_tv_recharge);
            rechargeText.setOnClickListener(this);

            passwordEdit = (EditText) findViewById(R.id.orderform_second_et_pass);
            passwordCheck = (CheckBox) findViewById(R.id.orderform_second_cb_pass);
            passwordCheck.setOnCheckedChangeListener(this);

            hintText = (TextView) findViewById(R.id.orderform_second_tv_hint);
            hintText.setText("提示：若您未修改过交易密码，则交易密码与您设置的登录密码相同；\n您可在“我的-安全中心” 中修改或找回交易密码！");
            // The range passed is from seven characters before the end of the hint to one before
            // the end, leaving the final character out.
            hintSpan = new CardNumberMask(hintText, hintText.length() - 7, hintText.length() - 1, "#FF937C62", true);
            transactionCodeListener = new TransactionCodeListener(this);
            // highlightClickListener is static, so it is shared by every instance; onDestroy
            // clears it only if it still holds this activity's listener.
            CardNumberMask.highlightClickListener = transactionCodeListener;

            pactCheck = (CheckBox) findViewById(R.id.orderform_second_cb_pact);
            pactCheck.setOnCheckedChangeListener(this);

            pact1Text = (TextView) findViewById(R.id.orderform_second_tv_pact1);
            pact1Text.setOnClickListener(this);
            pact2Text = (TextView) findViewById(R.id.orderform_second_tv_pact2);
            pact2Text.setOnClickListener(this);

            nextText = (TextView) findViewById(R.id.orderform_second_tv_next);
            nextText.setOnClickListener(this);

            // Reuses a fragment already registered under the tag "progress" before creating a new
            // one, so a restored dialog is not duplicated.
            progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress");
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
            }

            orderForm.getItems();
            String numberStr = orderForm.getCount() + " 台 ";
            String name = orderForm.getItemsStr();
            numberText.setText(numberStr + name);
            String content = orderForm.getContent();
            content = "字母代表加盟类型，数字代表加盟台数；" + content;
            numberHintText.setText(content + "");

            // All three labels start at the full payment amount; only money3Text is later changed
            // to the amount after the coupon.
            money1Text.setText(com.jalrafen.jjcm.utils.DecimalFormatUtil.formatDecimal(orderForm.getPaymentAmount(), "##0.00") + " 元");
            money2Text.setText(com.jalrafen.jjcm.utils.DecimalFormatUtil.formatDecimal(orderForm.getPaymentAmount(), "##0.00") + " 元");
            money3Text.setText(com.jalrafen.jjcm.utils.DecimalFormatUtil.formatDecimal(orderForm.getPaymentAmount(), "##0.00") + " 元");

            com.jalrafen.jjcm.utils.UserPreferences.init(this);
            balanceText.setText(com.jalrafen.jjcm.utils.DecimalFormatUtil.formatDecimal(com.jalrafen.jjcm.utils.UserPreferences.getAvailableBalanceStr(), "##0.00") + " 元");

            // A parse failure leaves balance at 0.0, which makes the balance check in onClick show
            // the recharge dialog for any positive amount.
            try {
                balance = Double.parseDouble(com.jalrafen.jjcm.utils.UserPreferences.getAvailableBalanceStr());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                paymentAmount = Double.parseDouble(orderForm.getPaymentAmount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Shows the shortfall: payment 500 with balance 320 gives 180.0, formatted with
            // "###.##"; with balance 600 the difference is negative and "0.00 元" is shown.
            lockMoneyText.setText(paymentAmount - balance < 0 ? "0.00 元" : com.jalrafen.jjcm.utils.DecimalFormatUtil.formatDecimal(String.valueOf(paymentAmount - balance), "###.##") + " 元");
            initActionBar();
        }
    }

    /**
     * AndroidAnnotations runs this on its background executor, so the network call in
     * getMyCouponsWith does not block onCreate or onClick; it is called again from onClick to
     * retry.
     */
    @Background
    void initActionBar() {
        PostData postData = new PostData();
        postData.put("itemId", orderForm.getItemId());
        postData.put("items", orderForm.getItems());
        PageStatusBean pageStatus = new PageStatusBean();
        postData.put("page", pageStatus);
        System.out.println("postData:" + postData.toString());
        RestBean<PageDtoBean<ItemCoupon>> rb = restClient.getMyCouponsWith(postData);
        onCouponsLoaded(rb);
    }

    @UiThread
    void onCouponsLoaded(RestBean<PageDtoBean<ItemCoupon>> rb) {
        RestBeanDispatcher.dispatch(rb, new CouponLoadCallback(this, rb));
    }

    /**
     * Runs on the background executor; the progress dialog shown in onClick stays up until
     * OrderSubmitCallback dismisses it.
     */
    @Background
    void submitOrder() {
        PostData postData = new PostData();
        postData.put("itemId", orderForm.getItemId());
        postData.put("items", orderForm.getItems());
        // Sends the amount after the coupon: payment 500 and coupon 100 give "400.0".
        postData.put("balance", String.valueOf(paymentAmount - couponMoney));
        postData.put("paymentPassword", passwordEdit.getText().toString());
        postData.put("couponId", couponId);
        postData.put("salerPhone", orderForm.getSalerPhone());
        postData.put("billTitle", orderForm.getBillTitle());
        postData.put("adress", orderForm.getAdress());
        RestBean<OrderFormSecondBean> rb = restClient.joinIn(postData);
        onOrderSubmitted(rb);
    }

    @UiThread
    void onOrderSubmitted(RestBean<OrderFormSecondBean> rb) {
        RestBeanDispatcher.dispatch(rb, new OrderSubmitCallback(this, rb));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.orderform_second_tv_deduction:
                String text = deductionText.getText().toString();
                // The label text acts as the load state, set by CouponLoadCallback and by the
                // retry branch below.
                switch (text) {
                    case "重新获取":
                        progressView.clearAnimation();
                        progressView.startAnimation(spinAnimation);
                        deductionText.setText("获取中...");
                        // The label is set to "获取中..." before the reload, so taps during the load
                        // only toast.
                        initActionBar();
                        break;
                    case "查看详情":
                        intent.setClass(this, DeductionActivity_.class);
                        intent.putExtra("itemCoupons", itemCoupons);
                        intent.putExtra("orderform", orderForm);
                        intent.putExtra("position", selectedPosition);
                        // Request code 256 is the one onActivityResult handles; the current
                        // selectedPosition is sent so the picker can show the present choice.
                        startActivityForResult(intent, 256);
                        break;
                    case "暂无可用":
                        com.jalrafen.jjcm.utils.ToastUtils.showToast(this, "没有可用的抵用券");
                        break;
                    case "获取中...":
                        com.jalrafen.jjcm.utils.ToastUtils.showToast(this, "正在获取抵用券");
                        break;
                    default:
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.orderform_second_tv_recharge:
                intent.setClass(this, RechargeActivity_.class);
                startActivity(intent);
                break;
            case R.id.orderform_second_tv_pact1:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", "https://agreements.example/mobile/open/crowdFundingAgreement1".replace("https://agreements.example", System.getProperty("jjcm.web.host", "https://agreements.example")));
                intent.putExtra("title", "买卖合同");
                startActivity(intent);
                break;
            case R.id.orderform_second_tv_pact2:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", "https://agreements.example/mobile/open/crowdFundingAgreement2".replace("https://agreements.example", System.getProperty("jjcm.web.host", "https://agreements.example")));
                intent.putExtra("title", "委托管理合同");
                startActivity(intent);
                break;
            // Checks run in order (password, agreement, balance) and only the first failing check
            // shows its message.
            case R.id.orderform_second_tv_next:
                boolean isCanSubmit = true;
                if (TextUtils.isEmpty(passwordEdit.getText())) {
                    isCanSubmit = false;
                    com.jalrafen.jjcm.utils.ToastUtils.showToast(this, "请输入交易密码");
                } else if (!pactCheck.isChecked()) {
                    isCanSubmit = false;
                    com.jalrafen.jjcm.utils.ToastUtils.showToast(this, "请勾选同意《易粉智能终端买卖合同》及《易粉智能终端委托管理合同》！");
                } else if (balance < paymentAmount - couponMoney) {
                    isCanSubmit = false;
                    // The dialog is built once and kept, and shown only if it is not already on
                    // screen.
                    if (cancelDialog == null) {
                        cancelDialog = new ConfirmDialog(this, "取消", "去充值");
                        cancelDialog.setupView("您的账户可用余额不足，请充值！", false);
                        cancelDialog.listener = new RechargeDialogListener(this);
                    }
                    if (!cancelDialog.isShowing()) {
                        cancelDialog.show();
                    }
                }
                if (isCanSubmit) {
                    // The isAdded guard keeps repeated taps from adding the fragment twice.
                    if (!progressDialog.isAdded()) {
                        progressDialog.show(getSupportFragmentManager());
                    }
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.orderform_second_cb_pass:
                // Checked masks the password and unchecked shows it; the cursor is then moved to
                // the end of non-empty input.
                passwordEdit.setTransformationMethod(isChecked ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod
                        .getInstance());
                if (!TextUtils.isEmpty(passwordEdit.getText().toString()))
                    passwordEdit.setSelection(passwordEdit.length());
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the coupon choice unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // Clears the old coupon's flag before setting the new one, so at most one item
                    // is marked; -1 from the picker leaves none marked.
                    if (selectedPosition != -1) {
                        itemCoupons.get(selectedPosition).setSelect(false);
                    }
                    selectedPosition = data.getIntExtra("position", -1);
                    if (selectedPosition != -1) {
                        itemCoupons.get(selectedPosition).setSelect(true);
                    }
                    // A missing "money" extra gives 0, so the payable amount falls back to the
                    // full payment.
                    couponMoney = data.getDoubleExtra("money", 0);
                    couponId = data.getStringExtra("couponId");
                    // Payment 500 and coupon 100 show "400.0" formatted with "##0.00".
                    money3Text.setText(com.jalrafen.jjcm.utils.DecimalFormatUtil.formatDecimal(String.valueOf(paymentAmount - couponMoney), "##0.00") + " 元");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener only if it is still this instance's, so a newer instance's
        // listener is kept.
        if (CardNumberMask.highlightClickListener == transactionCodeListener) {
            CardNumberMask.highlightClickListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("付款", null, true);
        return super.onCreateOptionsMenu(menu);
    }

}

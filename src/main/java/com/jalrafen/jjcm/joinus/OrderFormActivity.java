/*
 * First step of the order form: it loads the product detail, lets the user pick quantities per
 * item type and optionally fill a referee phone and an invoice, then validates everything and
 * passes the order form to the second step. Network calls run in @Background methods, which hand
 * their RestBean to @UiThread methods; those route it through RestBeanDispatcher to a callback
 * object that updates this activity's package-visible fields. Quantity changes are debounced
 * through refreshHandler before the join-in count is requested. Several height animators are built
 * on first use and reused, and a view's layout height doubles as its open or closed state.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.KickBackScrollView;
import com.jalrafen.jjcm.joinus.adapter.OrderFormFirstAdapter;
import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.model.ItemTypeBean;
import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.model.OrderFormBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DensityUtils;
import com.jalrafen.jjcm.utils.DeviceUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * @ Description:
 *
 *                实现单选按钮{@link RadioGroup.OnCheckedChangeListener}接口,
 * 实现单选项数字增减接口{@link OrderFormFirstAdapter.OnSelectionChangedListener},
 */
@EActivity
public class OrderFormActivity extends BaseActionBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OrderFormFirstAdapter.OnSelectionChangedListener {

    KickBackScrollView scrollView;
    TextView itemNameView;
    TextView remainingTimeView;
    TextView saleStatusView;
    TextView discountView;
    ListView typeListView;
    TextView nextButtonText;
    TextView priceText;
    ProgressBar nextButtonProgress;
    TextView sendButtonText;
    ProgressBar sendButtonProgress;
    TextView confirmText;
    ProgressBar confirmProgress;

    // 发票选择单选按钮
    RadioGroup receiptGroup;
    RadioGroup refereeGroup;
    TextView refereeLabel;
    EditText phoneInput;
    ProgressBar phoneLoadingBar;
    TextView refereeName;
    LinearLayout detailLayout;
    TextView billTitleLabel;
    EditText billTitleInput;
    TextView addressLabel;
    EditText addressInput;
    TextView hintView;

    /**
     * Item id taken from the product-detail response and sent with each join-in count request.
     */
    String itemId;

    /**
     * Item types shown by itemAdapter; ItemLoadCallback appends to this list and derives the
     * list's expand height from its size.
     */
    List<ItemTypeBean> itemTypes = new ArrayList<>();
    OrderFormFirstAdapter itemAdapter;

    /**
     * Order being built: its item id is set on load, its items on each selection change, and its
     * referee and invoice fields on Next, before it is passed to the second step.
     */
    OrderFormBean orderForm;
    /**
     * Sum of the picker numbers of the rows currently laid out, recomputed from zero in
     * onSelectionChanged.
     */
    int totalCount;
    // 各规格名称对应的选择数量
    volatile Map<String, Integer> selectedCounts = new HashMap<>();

    /**
     * Dismissed by ItemLoadCallback on every outcome of the product-detail request.
     */
    ProgressDialogFragment loadingDialog2;

    /**
     * Height animators, built by their init methods (the list one inside ItemLoadCallback) and
     * restarted on later use.
     */
    ValueAnimator itemListExpandAnimator;
    ValueAnimator discountShowAnimator;
    ValueAnimator discountHideAnimator;
    ValueAnimator refereeShowAnimator;
    ValueAnimator refereeHideAnimator;

    AlphaAnimation headerFadeAnimation;
    AlphaAnimation itemFadeAnimation;

    /**
     * Window x and y of a view, filled once by LocationCaptureListener; index 1 is the base of the
     * scroll target on Next.
     */
    int[] windowLocation = new int[2];

    /**
     * Zero makes Next scroll back to the item list and refuse to continue.
     */
    int itemKindCount;

    /**
     * Debounces quantity changes: message 1 leads to a delayed join-in count request.
     */
    Handler refreshHandler = new RefreshHandler(this);

    /**
     * Starts the referee lookup as soon as the phone field holds exactly 11 characters.
     */
    TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);

    /**
     * Starts the referee lookup on the keyboard's search action.
     */
    TextView.OnEditorActionListener phoneEditorActionListener = new PhoneEditorActionListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orderform_first);

    }

    /**
     * Runs off the UI thread: fetches the product detail with an empty request and hands the
     * result to onItemLoaded.
     */
    @Background
    public void initActionBar() {

        PostData data = new PostData();
        RestBean<ItemBean> restBean = restClient.getProductDetail(data);

        onItemLoaded(restBean);

    }

    /**
     * Brings the result back to the UI thread so ItemLoadCallback can update views.
     */
    @UiThread
    void onItemLoaded(RestBean<ItemBean> restBean) {

        RestBeanDispatcher.dispatch(restBean, new ItemLoadCallback(this, restBean));
    }

    /**
     * Sends item id, total count and the per-type count map; the map is the one most recently
     * swapped in by onSelectionChanged.
     */
    @Background
    void loadJoinInCount() {

        PostData data = new PostData();
        data.put("itemId", itemId);
        data.put("count", totalCount);
        data.put("items", selectedCounts);

        RestBean<JoinInCountBean> restBean = restClient.getJoinInCount(data);

        onJoinInCountLoaded(restBean);

    }

    @UiThread
    void onJoinInCountLoaded(RestBean<JoinInCountBean> restBean) {

        RestBeanDispatcher.dispatch(restBean, new JoinInCountCallback(this, restBean));
    }

    @Background
    void loadReferee() {

        PostData data = new PostData();
        // Reads the phone text off the UI thread; both shown callers start this only when the text
        // has exactly 11 characters.
        data.put("phone", phoneInput.getText().toString());

        RestBean<String> restBean = restClient.querySalerName(data);

        onRefereeLoaded(restBean);
    }

    @UiThread
    void onRefereeLoaded(RestBean<String> restBean) {

        RestBeanDispatcher.dispatch(restBean, new PhoneLookupCallback(this, restBean));
    }


    /**
     * true shows the three button labels and hides their progress bars; false does the reverse,
     * which RefreshOrderRunnable uses while a count request is in flight.
     */
    final void setLoading(boolean isRefresh) {

        if (isRefresh) {

            nextButtonText.setVisibility(View.VISIBLE);
            nextButtonProgress.setVisibility(View.INVISIBLE);

            sendButtonText.setVisibility(View.VISIBLE);
            sendButtonProgress.setVisibility(View.INVISIBLE);

            confirmText.setVisibility(View.VISIBLE);
            confirmProgress.setVisibility(View.INVISIBLE);
        } else {
            nextButtonText.setVisibility(View.INVISIBLE);
            nextButtonProgress.setVisibility(View.VISIBLE);

            sendButtonText.setVisibility(View.INVISIBLE);
            sendButtonProgress.setVisibility(View.VISIBLE);

            confirmText.setVisibility(View.INVISIBLE);
            confirmProgress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fade-in from transparent to opaque over 200 ms.
     */
    final void initItemFadeAnimation() {
        itemFadeAnimation = new AlphaAnimation(0.0F, 1.0F);
        itemFadeAnimation.setDuration(200);
    }

    /**
     * Opens detailLayout from 0 to 30 dp in 200 ms.
     */
    final void initRefereeShowAnimator() {
        refereeShowAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(this, 30));
        refereeShowAnimator.setDuration(200);
        refereeShowAnimator.addUpdateListener(new ExpandLayoutListener(this));
    }

    /**
     * Opens the discount line from 0 to 40 dp in 200 ms; the hide animator below runs the same
     * range in reverse.
     */
    final void initDiscountShowAnimator() {
        discountShowAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(this, 40));
        discountShowAnimator.setDuration(200);
        discountShowAnimator.addUpdateListener(new ExpandHeightListener(this));
    }

    final void initDiscountHideAnimator() {
        discountHideAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(this, 40), 0);
        discountHideAnimator.setDuration(200);
        discountHideAnimator.addUpdateListener(new CollapseHeightListener(this));
    }

    /**
     * Fades out from opaque to transparent over 200 ms.
     */
    final void initHeaderFadeAnimation() {
        headerFadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        headerFadeAnimation.setDuration(200);
    }

    /**
     * Collapses detailLayout from 30 dp to 0 in 200 ms.
     */
    final void initRefereeHideAnimator() {
        refereeHideAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(this, 30), 0);
        refereeHideAnimator.setDuration(200);
        refereeHideAnimator.addUpdateListener(new CollapseLayoutListener(this));
    }

    /*
     * 实现点击监听
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            /**
             * 点击下一步时校验所填写的订单信息
             *
             */
            case R.id.orderform_first_tv_next: {

                // The checks stop at the first failure, each showing its own toast, and nothing is
                // sent unless all pass.
                boolean isPass = true;

                if (itemKindCount == 0) {

                    // Scrolls back to the list: captured window y plus the current discount line
                    // height minus the status bar height; for example 600 + 120 - 72 gives 648.
                    scrollView.smoothScrollTo(0, windowLocation[1] + discountView.getLayoutParams().height - DeviceUtils.getStatusBarHeight());
                    isPass = false;
                    ToastUtils.showToast(this, "请将订单信息填写完整");

                } else {

                    // The referee and invoice checks apply only while their inputs are enabled,
                    // that is when the matching radio choice turned them on.
                    if (phoneInput.isEnabled() && phoneInput.length() < 11) {

                        isPass = false;
                        ToastUtils.showToast(this, "请填写正确的手机号码");

                    } else if (phoneInput.isEnabled() && TextUtils.isEmpty(refereeName.getText().toString())) {

                        // An empty referee name blocks the order even when the number has 11
                        // characters.
                        isPass = false;
                        ToastUtils.showToast(this, "暂无此人，请检查您所填写的手机号码是否正确？");

                    } else if (billTitleInput.isEnabled() && TextUtils.isEmpty(billTitleInput.getText().toString())) {

                        isPass = false;
                        ToastUtils.showToast(this, "请填写发票抬头");

                    } else if (billTitleInput.isEnabled() && TextUtils.isEmpty(addressInput.getText().toString())) {

                        // The address check keys off billTitleInput because the invoice radio
                        // group enables and disables both fields together.
                        isPass = false;
                        ToastUtils.showToast(this, "请填写详细地址");

                    }
                }

                if (isPass) {

                    // Disabled sections are written as null so the second step receives no stale
                    // values.
                    if (phoneInput.isEnabled()) {
                        orderForm.setSalerPhone(phoneInput.getText().toString());
                    } else {
                        orderForm.setSalerPhone(null);
                    }

                    if (billTitleInput.isEnabled()) {
                        orderForm.setBillTitle(billTitleInput.getText().toString());
                        orderForm.setAdress(addressInput.getText().toString());
                    } else {
                        orderForm.setBillTitle(null);
                        orderForm.setAdress(null);
                    }

                    // orderForm travels as an Intent extra, so OrderFormBean has to be Parcelable
                    // or Serializable.
                    Intent intent = new Intent(this, OrderFormSecondActivity_.class);
                    intent.putExtra("orderform", orderForm);
                    startActivity(intent);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     *  实现onCheckedChanged,实现单选按钮对应的监听事件responder
     *
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            /**
             *  发票选择
             *  选中"是"按钮时,发票抬头和地址输入框变为可编辑状态并改变文字颜色
             */
            case R.id.orderform_first_rg_receipt: {
                // rb3 turns the invoice fields on; any other choice clears them, disables them and
                // greys their labels and text.
                if (checkedId == R.id.rb3) {

                    billTitleInput.setEnabled(true);
                    addressInput.setEnabled(true);

                    billTitleLabel.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_title_text));
                    addressLabel.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_title_text));

                    billTitleInput.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_text_gold));
                    addressInput.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_text_gold));

                } else {

                    // 清除数据
                    billTitleInput.setText(null);
                    addressInput.setText(null);
                    billTitleInput.setEnabled(false);
                    addressInput.setEnabled(false);
                    billTitleLabel.setTextColor(getResources().getColor(R.color.joinus_et_hint_gold));
                    addressLabel.setTextColor(getResources().getColor(R.color.joinus_et_hint_gold));
                    billTitleInput.setTextColor(getResources().getColor(R.color.joinus_et_hint_gold));
                    addressInput.setTextColor(getResources().getColor(R.color.joinus_et_hint_gold));

                }
                break;
            }

            /**
             *  推荐人选择
             *  选中对应单选按钮的的事件
             *
             */
            case R.id.orderform_first_rg_referee: {
                // rb1 enables the referee phone; the referee row reopens only if a name is already
                // shown for a complete 11-character number.
                if (checkedId == R.id.rb1) {
                    phoneInput.setEnabled(true);
                    refereeLabel.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_title_text));
                    phoneInput.setTextColor(getResources().getColor(R.color.joinus_orderForm_main_text_gold));

                    if (!TextUtils.isEmpty(refereeName.getText().toString()) && phoneInput.length() == 11) {
                        refereeShowAnimator.start();
                    }

                } else {

                    // Clearing the text fires PhoneTextWatcher with length 0 before the field is
                    // disabled.
                    phoneInput.setText(null);

                    phoneInput.setEnabled(false);

                    refereeLabel.setTextColor(getResources().getColor(R.color.joinus_et_hint_gold));
                    phoneInput.setTextColor(getResources().getColor(R.color.joinus_et_hint_gold));

                    // 收缩布局
                    if (detailLayout.getLayoutParams().height != 0) {

                        // Collapse only when the detail row is open; the hide animator is built on
                        // first use.
                        if (refereeHideAnimator == null) {
                            initRefereeHideAnimator();
                        }
                        refereeHideAnimator.start();
                    }
                }

                break;
            }

            default:
                break;

        }
    }

    /**
     *  实现onSelectionChanged,统计所选数量并延时请求加盟数量
     *
     */
    @Override
    public final void onSelectionChanged() {

        // Counts are rebuilt from scratch on every change, so a row whose picker reads 0 is left
        // out of the map but still adds 0 to totalCount.
        itemKindCount = 0;
        totalCount = 0;

        Map<String, Integer> counts = new HashMap<>();

        OrderFormFirstAdapter.FirstItemViewHolder temp;

        // Only rows currently laid out are read, and each row's tag must be a FirstItemViewHolder.
        for (int i = typeListView.getChildCount() - 1; i >= 0; i--) {

            temp = (OrderFormFirstAdapter.FirstItemViewHolder) typeListView.getChildAt(i).getTag();

            if (temp.numberPicker.getNumber() != 0) {
                // Keyed by the checkbox label; if two rows share a label, the row nearer the top
                // wins because iteration runs bottom-up.
                counts.put(temp.checkBox.getText().toString(), temp.numberPicker.getNumber());
            }

            totalCount += temp.numberPicker.getNumber();

        }

        // A new map replaces the field rather than the old one being changed, so a background
        // loadJoinInCount still reading the old map is unaffected.
        selectedCounts = counts;
        orderForm.setItems(counts);

        // Any pending message 1 is dropped and a new one is scheduled in 1 s; with
        // RefreshHandler's 400 ms post, the count request starts 1.4 s after the last change.
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /*
     * 设置标题栏
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("订单", null, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Message 1 and a runnable that RefreshHandler has already posted are both removed.
        refreshHandler.removeCallbacksAndMessages(null);
    }
}

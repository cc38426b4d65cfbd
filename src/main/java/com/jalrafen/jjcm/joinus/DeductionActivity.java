/*
 * Lets the user pick one deduction coupon for an order and returns the choice through the activity
 * result. onCreate calls onStackPushed first, which binds the views and fills itemCoupons from the
 * "itemCoupons" extra. It then marks the coupon at the passed "position", or index 0, as selected
 * and shows the bottom panel with its amount and the remaining payment. Taps move or toggle that
 * selection in onItemClick, while refresh and load-more run loadCoupons in the background. The OK
 * button and exitActivity both finish with result code -1 and the money, couponId and position
 * extras.
 */
package com.jalrafen.jjcm.joinus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.AutoXListView;
import com.jalrafen.jjcm.joinus.adapter.DeductionAdapter;
import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.OrderFormBean;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.PageStatusBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DecimalFormatUtil;
import com.jalrafen.jjcm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 描述：拵扣卷
 */
@EActivity
public class DeductionActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AutoXListView.OnLoadListener {
    /**
     * Set true when the caller passed a position. onItemClick sets it to the tapped coupon's selection state.
     * exitActivity returns a coupon only while it is true.
     */
    private boolean isSelected;
    /**
     * Backing list that the adapter and the list view share; the OK button and exitActivity index
     * into it with selectedPosition.
     */
    private List<ItemCoupon> itemCoupons = new ArrayList<>();
    private DeductionAdapter couponAdapter;
    AutoXListView<ItemCoupon> couponList;
    /**
     * Order from the "orderform" extra; supplies the payment amount and the itemId and items sent
     * with each coupon request.
     */
    private OrderFormBean orderForm;
    /**
     * 使用说明布局
     */
    ViewGroup hintLayout;
    private TextView hintText;
    /**
     * 使用说明高亮
     */
    private CardNumberMask highlighter;
    /**
     * 下一步
     */
    private TextView nextButton;
    /**
     * 使用抵扣券布局
     */
    ViewGroup selectLayout;
    /**
     * 使用抵扣券提示
     */
    private TextView useHintText;
    /**
     * 使用抵扣券限制
     */
    private TextView useLimitText;
    /**
     * 确定
     */
    private TextView okButton;
    /**
     * 使用说明动画
     */
    private AlphaAnimation showAnimation;
    /**
     * 使用说明动画
     */
    AlphaAnimation hideAnimation;
    /**
     * 使用抵扣券布局动画
     */
    private TranslateAnimation slideInAnimation;
    /**
     * 使用抵扣券布局动画
     */
    TranslateAnimation slideOutAnimation;
    /**
     * Paging state posted with each coupon request and shared with the list view; onStackPushed
     * seeds its pId with the number of coupons passed in.
     */
    private PageStatusBean pageStatus = new PageStatusBean();
    /**
     * 加载方式：1 刷新，2 加载更多
     */
    int pageMode;
    /**
     * Amount due before any coupon, parsed from the order. Each shown remainder is this minus the
     * coupon's money, e.g. 100 - 30 gives 70.0, which is formatted with "###.##" and suffixed with
     * 元.
     */
    private double paymentAmount;
    /**
     * Index of the chosen coupon, -1 for none. onCreate replaces it with the caller's position or
     * 0, and onItemClick replaces it with each tapped position, even when the tap clears the
     * selection.
     */
    int selectedPosition = -1;
    /**
     * Receives message 256, which onItemClick queues 300 ms after a coupon is deselected and
     * removes again on every tap.
     */
    private Handler handler = new OrderFormSecondHandler(this);
    /**
     * Kept so onDestroy can tell whether the static CardNumberMask listener still holds this
     * activity's callback.
     */
    private HideViewCallback highlightCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deduction);
        // Must run before the selection code below: it binds useHintText, useLimitText and
        // selectLayout and fills itemCoupons, all of which that code reads.
        onStackPushed();
        //使用说明动画
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Fade-in over 500 ms; hideAnimation is the reverse fade with the same timing and
        // interpolator.
        showAnimation.setDuration(500);
        showAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(500);
        hideAnimation.setInterpolator(new AccelerateInterpolator(1.1f));
        //使用抵扣券布局动画
        slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // Starts one full own height below the panel's place (1.0 relative to self) and ends at
        // it, over 300 ms, slowing toward the end.
        slideInAnimation.setDuration(300);
        slideInAnimation.setInterpolator(new DecelerateInterpolator());
        // Mirror of the slide-in: from the panel's place down by its own height, also over 300 ms.
        slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setInterpolator(new DecelerateInterpolator());
        // -1 is the default when the caller passed no position.
        selectedPosition = getIntent().getIntExtra("position", -1);
        // A passed position must index a coupon in itemCoupons, because get() is called on it
        // directly.
        if (selectedPosition != -1) {
            isSelected = true;
            //拿到用户选择的优惠券的位置
            ItemCoupon bean = itemCoupons.get(selectedPosition);
            //设置为选择状态
            bean.setSelect(true);
            //使用这张券的金额
            double money = bean.getMoney();
            // e.g. a 30.0 coupon shows "使用30.0元抵扣券一张", and with a payment of 100 the limit text is
            // built from 70.0.
            useHintText.setText("使用" + money + "元抵扣券一张");
            //还需支付的金额
            useLimitText.setText(DecimalFormatUtil.formatDecimal(String.valueOf((paymentAmount - money)), "###.##") + "元");
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            // Without a passed position the first coupon is preselected, so at least one coupon
            // must have been passed in.
            selectedPosition = 0;
            //拿到用户选择的优惠券的位置
            ItemCoupon bean = itemCoupons.get(selectedPosition);
            //设置为选择状态
            bean.setSelect(true);
            //使用这张券的金额
            double money = bean.getMoney();
            useHintText.setText("使用" + money + "元抵扣券一张");
            //还需支付的金额
            useLimitText.setText(DecimalFormatUtil.formatDecimal(String.valueOf((paymentAmount - money)), "###.##") + "元");
            selectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds every view, wires the listeners and copies the passed coupons into itemCoupons;
     * onCreate relies on all of this being done before it selects a coupon.
     */
    @Override
    protected final void onStackPushed() {
        //标题栏
        setActionBarTitle("使用抵扣券", "使用说明", true);
        //返回键
        backContainer.setOnClickListener(new OrderFormSecondClickListener(this));
        couponList = ((AutoXListView<ItemCoupon>) findViewById(R.id.listView));
        //间隔和背景色
        couponList.setDivider2Hex(0xffffffff);
        // Divider and padding sizes are given in dp and converted to pixels for the screen's
        // density.
        couponList.setDividerHeight(DensityUtils.dp2px(this, 20));
        couponList.setClipToPadding2XListView(false);
        couponList.listView.setPadding(DensityUtils.dp2px(this, 30), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 30), DensityUtils.dp2px(this, 70));
        // The "itemCoupons" extra must be present, since its size is read at once.
        List<ItemCoupon> coupons = (List<ItemCoupon>) getIntent().getSerializableExtra("itemCoupons");
        pageStatus.setpId(coupons.size());
        orderForm = (OrderFormBean) getIntent().getSerializableExtra("orderform");
        // A non-numeric amount is only logged, leaving paymentAmount at 0.0.
        try {
            paymentAmount = Double.parseDouble(orderForm.getPaymentAmount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Copied into the activity's own list, so the adapter and the list view are handed the
        // same list instance.
        itemCoupons.addAll(coupons);
        couponAdapter = new DeductionAdapter(itemCoupons, this);
        couponList.setPageStatusBean(pageStatus);
        couponList.setList(itemCoupons);
        couponList.setAdapter(couponAdapter);
        couponList.setOnItemClickListener(this);
        couponList.setIAutoXListViewListener(this);
        hintLayout = ((ViewGroup) findViewById(R.id.deduction_rl_hint));
        hintLayout.setOnTouchListener(new ConsumeTouchListener(this));
        //使用说明
        hintText = ((TextView) findViewById(R.id.deduction_tv_hint));
        // Highlights the last four characters of the hint text in #a39378; the range is computed
        // from the text the layout already holds.
        highlighter = new CardNumberMask(hintText, hintText.length() - 4, hintText.length(), "#a39378", true);
        highlightCallback = new HideViewCallback(this);
        // Static field, so only one callback is held at a time; onDestroy clears it only if it
        // still points at this one.
        CardNumberMask.highlightClickListener = highlightCallback;
        nextButton = ((TextView) findViewById(R.id.deduction_tv_next));
        nextButton.setOnClickListener(this);
        selectLayout = ((ViewGroup) findViewById(R.id.deduction_vg_select));
        useHintText = ((TextView) findViewById(R.id.deduction_tv_useHint));
        useLimitText = ((TextView) findViewById(R.id.deduction_tv_useLimit));
        okButton = ((TextView) findViewById(R.id.deduction_tv_ok));
        okButton.setOnClickListener(this);
        // The action bar's right item shares onClick with the next and OK buttons.
        rightContainer.setOnClickListener(this);
    }

    /**
     * Runs off the main thread; posts the order's itemId and items with the current page status
     * and passes the response straight to onCouponsLoaded.
     */
    @Background
    void loadCoupons() {
        PostData postData = new PostData();
        postData.put("itemId", orderForm.getItemId());
        postData.put("items", orderForm.getItems());
        postData.put("page", pageStatus);
        System.out.println("postData:" + postData.toString());
        onCouponsLoaded(restClient.getMyCouponsWith(postData));
    }

    /**
     * Runs on the main thread and hands the response to RestBeanDispatcher with a PageLoadCallback
     * bound to this activity and the same response.
     */
    @UiThread
    void onCouponsLoaded(RestBean<PageDtoBean<ItemCoupon>> result) {
        RestBeanDispatcher.dispatch(result, new PageLoadCallback(this, result));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_tv_right_container:
                // Fades the help layer in only while it is hidden, so repeated taps do not restart
                // the animation.
                if (hintLayout.getVisibility() != View.VISIBLE) {
                    hintLayout.startAnimation(showAnimation);
                    hintLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.deduction_tv_ok:
                // Result code -1 is RESULT_OK; money, couponId and position all come from the
                // coupon at selectedPosition.
                setResult(-1, new Intent().putExtra("money", itemCoupons.get(selectedPosition).getMoney()).putExtra("couponId", itemCoupons.get(selectedPosition).getCouponId()).putExtra("position", selectedPosition));
                finish();
                break;
            case R.id.deduction_tv_next:
                hintLayout.startAnimation(hideAnimation);
                hintLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Keeps a single selection. A tap on another coupon clears the old one and selects the new; a
     * tap on the selected one flips it, and when that clears it the texts show no coupon and the
     * full payment, and message 256 is queued for 300 ms. Afterwards isSelected follows the tapped
     * coupon, selectedPosition becomes the tap and the adapter redraws.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Drops a message 256 still queued from an earlier deselect, so it cannot arrive after
        // this tap has selected a coupon again.
        handler.removeMessages(256);
        //拿到用户选择的优惠券的位置
        ItemCoupon bean = ((ItemCoupon) adapterView.getAdapter().getItem(position));
        //使用这张券的金额
        double money = ((ItemCoupon) adapterView.getAdapter().getItem(position)).getMoney();
        //上一个
        if (selectedPosition != -1) {
            if (selectedPosition != position) {
                //上一个设置为未选择状态
                ((ItemCoupon) adapterView.getAdapter().getItem(selectedPosition)).setSelect(false);
                //设置为选择状态
                bean.setSelect(true);
                //使用抵扣券提示信息
                selectLayout.startAnimation(slideInAnimation);
                selectLayout.setVisibility(View.VISIBLE);
                useHintText.setText("使用" + money + "元抵扣券一张");
                //还需支付的金额
                useLimitText.setText(DecimalFormatUtil.formatDecimal(String.valueOf((paymentAmount - money)), "###.##") + "元");
            } else {
                //切换选择状态
                bean.setSelect(!bean.isSelect());
                if (bean.isSelect()) {
                    //使用抵扣券提示信息
                    useHintText.setText("使用" + money + "元抵扣券一张");
                    //还需支付的金额
                    useLimitText.setText(DecimalFormatUtil.formatDecimal(String.valueOf((paymentAmount - money)), "###.##") + "元");
                    selectLayout.startAnimation(slideInAnimation);
                    selectLayout.setVisibility(View.VISIBLE);
                } else {
                    isSelected = false;
                    useHintText.setText("未使用抵扣券");
                    useLimitText.setText(DecimalFormatUtil.formatDecimal(String.valueOf((paymentAmount)), "###.##") + "元");
                    // The 300 ms delay matches the duration of the slide animations.
                    handler.sendEmptyMessageDelayed(256, 300);
                }
            }
        } else {
            //设置为选择状态
            bean.setSelect(true);
            //使用抵扣券提示信息
            useHintText.setText("使用" + money + "元抵扣券一张");
            //还需支付的金额
            useLimitText.setText(DecimalFormatUtil.formatDecimal(String.valueOf((paymentAmount - money)), "###.##") + "元");
            selectLayout.startAnimation(slideInAnimation);
            selectLayout.setVisibility(View.VISIBLE);
        }
        // Read back from the bean, so a toggle-off leaves isSelected false and exitActivity then
        // returns no coupon.
        isSelected = bean.isSelect();
        // Stored even after a deselect, so the next tap on another row knows which bean to clear.
        selectedPosition = position;
        // Redraws the rows so the changed select flags show.
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Clears only this activity's own callback: another screen may have installed one since,
        // and otherwise the static field would keep referring to this destroyed activity's
        // callback.
        if (CardNumberMask.highlightClickListener == highlightCallback) {
            CardNumberMask.highlightClickListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final void initActionBar() {
        // pageMode 1 marks a refresh request; onLoadMoreRequested sets 2 for load-more before the
        // same loadCoupons call.
        pageMode = 1;
        loadCoupons();
    }

    @Override
    public final void onLoadMoreRequested() {
        pageMode = 2;
        loadCoupons();
    }

    @Override
    public final void exitActivity() {
        // A coupon is returned only while one is actually selected; otherwise the no-coupon extras
        // are sent, with position -1.
        if (selectedPosition != -1 && isSelected) {
            setResult(-1, new Intent().putExtra("money", itemCoupons.get(selectedPosition).getMoney()).putExtra("couponId", itemCoupons.get(selectedPosition).getCouponId()).putExtra("position", selectedPosition));
            finish();
        } else {
            setResult(-1, new Intent().putExtra("money", 0).putExtra("couponId", "").putExtra("position", -1));
            finish();
        }
    }

}

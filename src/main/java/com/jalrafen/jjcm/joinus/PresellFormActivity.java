/*
 * Presell application form. It loads the product detail in the background, renders it on the UI
 * thread, and lets the user pick quantities per item type and enter a customer phone. Each
 * @Background method calls restClient and hands the RestBean to a @UiThread method, which routes
 * it through RestBeanDispatcher to a success, failure or exception callback object. Every
 * selection change resets the counters and schedules a debounced message 1 on the shared handler.
 * PresellFormHandler then posts a 400 ms delayed runnable that swaps the totals for progress bars
 * and refetches the join-in count. Submission requires a nonzero totalCount and a phone number.
 */
package com.jalrafen.jjcm.joinus;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.custom.view.KickBackScrollView;
import com.jalrafen.jjcm.joinus.adapter.PresellAdapter;
import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.model.ItemTypeBean;
import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.DeviceUtils;
import com.jalrafen.jjcm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class PresellFormActivity extends BaseActionBarActivity implements View.OnClickListener, PresellAdapter.OnSelectionChangedListener {
    /**
     * Backing list for the adapter; PresellFormItemCallback appends fetched types here with
     * addAll.
     */
    List<ItemTypeBean> itemTypes = new ArrayList<>();
    /**
     * Window coordinates (x, y) written by PresellFormLayoutListener; onClick uses index 1 as the
     * scroll target for the item list.
     */
    int[] itemLocation = new int[2];
    /**
     * Sum of the picked quantities over the visible rows, recomputed in onSelectionChanged and
     * sent as count.
     */
    int selectedCount;
    /**
     * Count parsed from the join-in response. It is reset to 0 on every selection change, and
     * onClick refuses to submit while it is 0.
     */
    int totalCount;
    /**
     * Maps each type label to a nonzero quantity. It is rebuilt on each selection change and sent
     * with both the count query and the application.
     */
    private Map<String, Integer> selectedItems = new HashMap<>();
    /**
     * Product id from the detail response, included in every join-in count query.
     */
    String itemId;

    // Head View
    TextView nameView;
    TextView remainingTimeView;
    TextView saleStatusView;
    TextView discountView;

    // List View
    PresellAdapter adapter;
    ListView itemListView;
    /**
     * Created on the first successful load, with its target height fixed by the type count at that
     * moment.
     */
    ValueAnimator listHeightAnimator;

    // Bottom View
    TextView contentView;
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    TextView countView;
    ProgressBar countProgress;
    TextView amountView;
    ProgressBar amountProgress;
    TextView paymentView;
    ProgressBar paymentProgress;
    TextView extraView;
    EditText phoneEdit;

    // Handler
    Handler handler = new PresellFormHandler(this);
    ValueAnimator discountShowAnimator;
    ValueAnimator discountHideAnimator;
    KickBackScrollView scrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presell);
    }

    @Background
    public void initActionBar() {
        PostData postData = new PostData();
        RestBean<ItemBean> restBean = restClient.getProductDetail(postData);
        showItem(restBean);
    }

    @UiThread
    void showItem(RestBean<ItemBean> restBean) {
        RestBeanDispatcher.dispatch(restBean, new PresellFormItemCallback(this, restBean));
    }

    @Background
    void fetchJoinInCount() {
        PostData postData = new PostData();
        postData.put("itemId", itemId);
        postData.put("count", selectedCount);
        postData.put("items", selectedItems);
        RestBean<JoinInCountBean> restBean = restClient.getJoinInCount(postData);
        showJoinInCount(restBean);
    }

    @UiThread
    void showJoinInCount(RestBean<JoinInCountBean> restBean) {
        RestBeanDispatcher.dispatch(restBean, new PresellFormCountCallback(this, restBean));
    }

    @Background
    void submitApply() {
        PostData postData = new PostData();
        postData.put("itemCount", selectedItems);
        postData.put("customerNumber", phoneEdit.getText().toString());
        RestBean<String> restBean = restClient.prepareJoinIn(postData);
        showApplyResult(restBean);
    }

    @UiThread
    void showApplyResult(RestBean<String> restBean) {
        RestBeanDispatcher.dispatch(restBean, new PresellFormSubmitCallback(this, restBean));
    }

    /**
     * true shows the count, amount and payment texts and hides their progress bars; false shows
     * the bars instead while a count request is pending. PresellFormCountCallback calls
     * setLoading(true) on every outcome.
     */
    final void setLoading(boolean loading) {
        if (loading) {
            countView.setVisibility(View.VISIBLE);
            countProgress.setVisibility(View.INVISIBLE);
            amountView.setVisibility(View.VISIBLE);
            amountProgress.setVisibility(View.INVISIBLE);
            paymentView.setVisibility(View.VISIBLE);
            paymentProgress.setVisibility(View.INVISIBLE);
        } else {
            countView.setVisibility(View.INVISIBLE);
            countProgress.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.INVISIBLE);
            amountProgress.setVisibility(View.VISIBLE);
            paymentView.setVisibility(View.INVISIBLE);
            paymentProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        boolean isValid = true;
        if (totalCount == 0 && TextUtils.isEmpty(phoneEdit.getText())) {
            isValid = false;
            // Scroll target is list top y plus discount strip height minus status bar height, e.g.
            // 600 + 80 − 50 scrolls to 530.
            scrollView.smoothScrollTo(0, itemLocation[1] + discountView.getLayoutParams().height - DeviceUtils.getStatusBarHeight());
            ToastUtils.showToast(this, "请将信息填写完整");
        } else if (totalCount == 0) {
            isValid = false;
            scrollView.smoothScrollTo(0, itemLocation[1] + discountView.getLayoutParams().height - DeviceUtils.getStatusBarHeight());
            ToastUtils.showToast(this, "请勾选类型及台数");
        } else if (TextUtils.isEmpty(phoneEdit.getText())) {
            isValid = false;
            ToastUtils.showToast(this, "请填写客户联系电话");
        }
        if (isValid) {
            submitApply();
        }
    }

    @Override
    public final void onSelectionChanged() {
        totalCount = 0;
        selectedCount = 0;
        Map<String, Integer> items = new HashMap<>();
        for (int i = itemListView.getChildCount() - 1; i >= 0; i--) {
            PresellAdapter.PresellViewHolder holder = (PresellAdapter.PresellViewHolder) itemListView.getChildAt(i).getTag();
            // Zero quantities are kept out of the map; adding them to selectedCount changes
            // nothing.
            if (holder.numberPicker.getNumber() != 0) {
                items.put(holder.checkBox.getText().toString(), holder.numberPicker.getNumber());
            }
            selectedCount += holder.numberPicker.getNumber();
        }
        selectedItems = items;
        // Removing any pending message 1 before re-sending acts as a debounce. Changes within 1000
        // ms of each other yield one refresh, which then waits another 400 ms in
        // PresellFormHandler.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops pending message 1 and any posted delayed runnable, so no fetch starts after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("申请预售", null, true);
        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Extends OrderFormActivity with AndroidAnnotations plumbing for the first order-form screen.
 * onCreate sets up the REST client and error handler, registers this activity as a view-change
 * listener and runs the base onCreate; afterwards each setContentView variant fires onViewChanged,
 * which binds every view field, attaches listeners and the item-type adapter, shows the progress
 * dialog and starts loading through initActionBar. UI callbacks are queued on the main thread,
 * loading methods run as background tasks, and the super-prefixed methods at the end reach the
 * base class versions that the overrides here replace.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.view.KickBackScrollView;
import com.jalrafen.jjcm.joinus.adapter.OrderFormFirstAdapter;
import com.jalrafen.jjcm.model.ItemBean;
import com.jalrafen.jjcm.model.JoinInCountBean;
import com.jalrafen.jjcm.model.OrderFormBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFormFirstActivity_
        extends OrderFormActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping in this activity's notifier first makes the registration below land on
        // viewChangedNotifier_, so a setContentView on this activity calls back onViewChanged; the
        // previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
        // The base onCreate runs only after the REST fields and the listener are in place, so a
        // setContentView inside it already reaches onViewChanged with the client set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // onViewChanged looks views up by id, so it has to run after the new content is attached.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A new OrderFormBean is made on every view change and given the selectedCounts field as
        // its items.
        orderForm = new OrderFormBean();
        orderForm.setItems(selectedCounts);
        // Each lookup assumes the layout holds the id; a missing id leaves the field null, and the
        // later calls on the radio groups, inputs, hint view or join-us container then fail.
        scrollView = ((KickBackScrollView) findViewById(R.id.sv));
        itemNameView = ((TextView) findViewById(R.id.orderform_first_tv_itemName));
        remainingTimeView = ((TextView) findViewById(R.id.orderform_first_tv_remainingTime));
        saleStatusView = ((TextView) findViewById(R.id.orderform_first_tv_saleStatus));
        discountView = ((TextView) findViewById(R.id.orderform_first_tv_largess));
        typeListView = ((ListView) findViewById(R.id.listView));
        // The adapter receives itemTypes and this activity, and the activity also becomes its
        // listener, before the adapter is set on the list view.
        itemAdapter = new OrderFormFirstAdapter(itemTypes, this);
        itemAdapter.listener = this;
        typeListView.setAdapter(itemAdapter);
        nextButtonText = ((TextView) findViewById(R.id.orderform_first_tv_number));
        priceText = ((TextView) findViewById(R.id.orderform_first_tv_numberHint));
        nextButtonProgress = ((ProgressBar) findViewById(R.id.orderform_first_pb_number));
        sendButtonText = ((TextView) findViewById(R.id.orderform_first_tv_totalMoney));
        sendButtonProgress = ((ProgressBar) findViewById(R.id.orderform_first_pb_totalMoney));
        {
            // Strike-through is added to the existing paint flags, so this text keeps its other
            // flags.
            TextView view = sendButtonText;
            TextPaint paint = view.getPaint();
            paint.setFlags(paint.getFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
        confirmText = ((TextView) findViewById(R.id.orderform_first_tv_factMoney));
        confirmProgress = ((ProgressBar) findViewById(R.id.orderform_first_pb_factMoney));
        receiptGroup = ((RadioGroup) findViewById(R.id.orderform_first_rg_referee));
        // This activity receives checked changes from both radio groups through the same listener
        // method.
        receiptGroup.setOnCheckedChangeListener(this);
        refereeLabel = ((TextView) findViewById(R.id.orderform_first_tvHint_referee));
        phoneInput = ((EditText) findViewById(R.id.orderform_first_et_referee));
        phoneInput.addTextChangedListener(phoneTextWatcher);
        phoneInput.setOnEditorActionListener(phoneEditorActionListener);
        phoneLoadingBar = ((ProgressBar) findViewById(R.id.orderform_first_pb_referee));
        detailLayout = ((LinearLayout) findViewById(R.id.orderform_first_linear_refereeName));
        refereeName = ((TextView) findViewById(R.id.orderform_first_tv_refereeName));
        refereeGroup = ((RadioGroup) findViewById(R.id.orderform_first_rg_receipt));
        refereeGroup.setOnCheckedChangeListener(this);
        billTitleLabel = ((TextView) findViewById(R.id.orderform_first_tvHint_receipt));
        billTitleInput = ((EditText) findViewById(R.id.orderform_first_et_receipt));
        addressLabel = ((TextView) findViewById(R.id.orderform_first_tvHint_address));
        addressInput = ((EditText) findViewById(R.id.orderform_first_et_address));
        hintView = ((TextView) findViewById(R.id.orderform_first_tv_next));
        {
            View view = hintView;
            view.setOnClickListener(this);
        }
        // The bill title, address and phone inputs start disabled; nothing in this method enables
        // them.
        billTitleInput.setEnabled(false);
        addressInput.setEnabled(false);
        phoneInput.setEnabled(false);
        // Reuses a dialog fragment already registered under the tag "progress", as after the
        // activity is recreated, and creates one only when none is found.
        loadingDialog2 = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress");
        if (loadingDialog2 == null)
        {
            loadingDialog2 = new ProgressDialogFragment();
        }
        // Showing it only when not yet added stops a second copy of the dialog from being added
        // when onViewChanged runs again.
        if (!loadingDialog2.isAdded())
        {
            loadingDialog2.show(getSupportFragmentManager());
        }
        // initActionBar is overridden below, so this call does not run the base version inline but
        // starts BackgroundLoadTask on the background executor.
        initActionBar();
        View view1 = findViewById(R.id.orderform_first_linear_joinus);
        // The listener is attached to the join-us container's view tree observer, so it is called
        // on global layout passes that come after this method returns, not during binding.
        view1.getViewTreeObserver().addOnGlobalLayoutListener(new LocationCaptureListener(this, view1));
    }

    @Override
    public void handleRestResult(RestBean restBean)
    {
        // UI callbacks like this one are queued on the main thread with no delay, so background
        // tasks may call them; each runnable is given this activity and the argument.
        UiThreadExecutor.runTask("", new ResultRunnable(this, restBean), 0L);
    }

    @Override
    public void showToast(String message)
    {
        UiThreadExecutor.runTask("", new MessageRunnable(this, message), 0L);
    }

    @Override
    public void showLoading()
    {
        UiThreadExecutor.runTask("", new OrderFormRefreshRunnable(this), 0L);
    }

    @Override
    public void hideLoading()
    {
        UiThreadExecutor.runTask("", new OrderFormReloadRunnable(this), 0L);
    }

    @Override
    void onItemLoaded(final RestBean<ItemBean> bean)
    {
        UiThreadExecutor.runTask("", new CouponResultRunnable(this, bean), 0L);
    }

    @Override
    void onJoinInCountLoaded(final RestBean<JoinInCountBean> bean)
    {
        UiThreadExecutor.runTask("", new CouponErrorRunnable(this, bean), 0L);
    }

    @Override
    void onRefereeLoaded(final RestBean<String> bean)
    {
        UiThreadExecutor.runTask("", new CouponFailureRunnable(this, bean), 0L);
    }

    @Override
    public void initActionBar()
    {
        // Like loadJoinInCount and loadReferee, this only starts a task on the AndroidAnnotations
        // background executor and returns at once.
        BackgroundExecutor.execute(new BackgroundLoadTask(this, "", ""));
    }

    @Override
    void loadJoinInCount()
    {
        BackgroundExecutor.execute(new BackgroundSubmitTask(this, "", ""));
    }

    @Override
    void loadReferee()
    {
        BackgroundExecutor.execute(new SafeBackgroundTask(this, "", ""));
    }

    /**
     * This method, like the others down to the end including refreshOrderForm and reloadOrderForm,
     * calls a base implementation directly; calling the overridden name instead would only queue
     * another runnable or task.
     */
    void superHandleRestResult(RestBean restBean)
    {
        super.handleRestResult(restBean);
    }

    void superShowToast(String message)
    {
        super.showToast(message);
    }

    void refreshOrderForm()
    {
        super.showLoading();
    }

    void reloadOrderForm()
    {
        super.hideLoading();
    }

    void superOnItemLoaded(RestBean<ItemBean> bean)
    {
        super.onItemLoaded(bean);
    }

    void superOnJoinInCountLoaded(RestBean<JoinInCountBean> bean)
    {
        super.onJoinInCountLoaded(bean);
    }

    void superOnRefereeLoaded(RestBean<String> bean)
    {
        super.onRefereeLoaded(bean);
    }

    void superInitActionBar()
    {
        super.initActionBar();
    }

    void superLoadJoinInCount()
    {
        super.loadJoinInCount();
    }

    void superLoadReferee()
    {
        super.loadReferee();
    }

}

/*
 * Shows the result page after a recharge or withdrawal request. The intent's "type" extra picks
 * the strings for the title and the three text views, and its "amount" extra is shown in the
 * amount line. Binding happens in onViewChanged, which runs when onCreate sets the layout. Each
 * binding also starts a new confirm countdown timer and wires the confirm and back buttons. The UI
 * callbacks queue their work on the main thread, and the static bridges give package helpers
 * access to the parent implementations.
 */
package com.jalrafen.jjcm.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeSuccessActivity_ extends RechargeSuccessActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as the other screens: register on this instance's notifier, then
        // restore the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // init_ runs first so the REST client and error handler exist before the parent onCreate.
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and this call fires onViewChanged.
        setContentView(R.layout.activity_recharge_success);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_() {
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only confirmButton is null-checked; the three text views and backContainer are used
        // directly, so the layout must supply them.
        strTypeView = ((TextView) hasViews.findViewById(R.id.str_type));
        amountView=(TextView) hasViews.findViewById(R.id.amount);
        detailsView=(TextView) hasViews.findViewById(R.id.details);
        confirmButton=(Button) hasViews.findViewById(R.id.confirm);
       
        if (confirmButton != null) {
        	confirmButton.setOnClickListener(new RechargeSuccessHomeListener(this));
        }

        // getIntExtra gives 0 when "type" is absent, and 0 or any value other than 1 and 2 matches
        // no branch, so the title and texts keep their layout values. With type 1 and amount "50",
        // the amount line reads the recharge_money string followed by "50元".
        status = getIntent().getIntExtra("type", 0);
        message = getIntent().getStringExtra("amount");
        // type 1 is a recharge, type 2 a withdrawal
        if (status == 1) {
            setActionBarTitle(getResources().getString(R.string.recharge_reult), "", false);
            strTypeView.setText(getResources().getString(R.string.recharge_success));
            amountView.setText(getResources().getString(R.string.recharge_money) + message + "元");
            detailsView.setText(getResources().getString(R.string.recharge_details));
        } else if (status == 2) {
            setActionBarTitle(getResources().getString(R.string.withdrawal_apply), "", false);
            strTypeView.setText(getResources().getString(R.string.withdrawal_success));
            amountView.setText(getResources().getString(R.string.withdrawal_money) + message + "元");
            detailsView.setText(getResources().getString(R.string.withdrawal_time));
        }
        // A new countdown timer is created and started each time the views are bound.
        countdownTimer = new ConfirmCountdownTimer();
        countdownTimer.start();
        backContainer.setOnClickListener(new RechargeSuccessCloseListener(this));

    }

    @Override
    public void handleRestResult(final RestBean result) {
        // Queued on the main thread, so this returns before the parent has handled the result.
        UiThreadExecutor.runTask("", new RechargeSuccessBeanRunnable(this, result), 0L);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new RechargeSuccessStringRunnable(this, msg), 0L);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new RechargeSuccessShowLoadingRunnable(this), 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new RechargeSuccessHideLoadingRunnable(this), 0L);
    }

    /**
     * Static bridges that let the helper runnables and tasks in this package call the superclass
     * implementation, which the overrides in this class would otherwise hide.
     */
    static void invokeSuperShowLoading(RechargeSuccessActivity_ activity) {
        activity.superShowLoading();
    }

    static void invokeSuperHandleRestResult(RechargeSuccessActivity_ activity, RestBean restBean) {
        activity.superHandleRestResult(restBean);
    }

    static void invokeSuperShowToast(RechargeSuccessActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void invokeSuperHideLoading(RechargeSuccessActivity_ activity) {
        activity.superHideLoading();
    }

    /**
     * These private methods call the parent class directly; calling the public overrides instead
     * would only queue another runnable.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHandleRestResult(RestBean restBean) {
        super.handleRestResult(restBean);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

}

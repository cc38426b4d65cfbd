/*
 * Shows the account summary screen. It binds the account layout's views, fills them with the
 * balances and machine count cached in UserPreferences, and wires click listeners for the help
 * icons, recharge, withdrawal, address and the action bar buttons. onCreate sets up the REST
 * client and error handler, runs the parent onCreate with this instance's notifier installed, and
 * then inflates the layout. Inflating goes through the overridden setContentView, which calls
 * onViewChanged, where all the binding happens. The four UI callbacks re-post their parent
 * implementation to the main thread through UiThreadExecutor, so any thread may call them.
 */
package com.jalrafen.jjcm.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.helper.BalanceFormatter;
import com.jalrafen.jjcm.account.helper.TextWatcherHelper;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.StringUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountInfoActivity_ extends AccountActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onCreate registers onViewChanged on it, and every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so the
        // registration on the next line lands here; the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so restClient and restErrorHandler are already set when the
        // parent onCreate runs.
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet still reaches onViewChanged, because
        // setContentView notifies the instance field directly rather than the current static
        // notifier.
        setContentView(R.layout.activity_account);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this call no view field would be bound and none of the click listeners in
        // onViewChanged would be set.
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
        // Only the three question icons are null-checked below; the address, recharge, withdrawal,
        // amount, count and balance views are dereferenced directly, so the layout must contain
        // those ids.
        addressView = ((TextView) hasViews.findViewById(R.id.account_adress));
        mbtnView = ((TextView) hasViews.findViewById(R.id.mbtn));
        withdrawalView = ((TextView) hasViews.findViewById(R.id.account_Withdrawal));
        amountQuestionIcon = ((ImageView) hasViews.findViewById(R.id.amount_question));
        frozenQuestionIcon = ((ImageView) hasViews.findViewById(R.id.frozen_question));
        totalAmountView = ((TextView) hasViews.findViewById(R.id.totalAmount));
        machineCountView = ((TextView) hasViews.findViewById(R.id.machineCount));
        availableBalanceView = ((TextView) hasViews.findViewById(R.id.availableBalance));
        frozenBalanceView = ((TextView) hasViews.findViewById(R.id.frozenBalance));
        balanceQuestionIcon = ((ImageView) hasViews.findViewById(R.id.balance_question));
   
        if (  amountQuestionIcon!= null ) {
        	amountQuestionIcon.setOnClickListener(new AccountInfoClickListener(this));
        }
        if (  frozenQuestionIcon!= null ) {
        	frozenQuestionIcon.setOnClickListener(new AccountInfoClickListener(this));
        }
        if ( balanceQuestionIcon != null ) {
        	balanceQuestionIcon.setOnClickListener(new AccountInfoClickListener(this));
        }

        setActionBarTitle(getResources().getString(R.string.myaccountinfo), getResources().getString(R.string.see_dilutiveRecord), true);
        TextWatcherHelper.watch(addressView);
        // Each cached value is applied only when non-empty, so a missing value leaves the layout
        // text. For example, a machine count of "3" is shown as "3台".
        if (!StringUtils.isEmpty(UserPreferences.getTotalAmount())) {
            BalanceFormatter.format(totalAmountView, UserPreferences.getTotalAmount(), false);
        }
        if (!StringUtils.isEmpty(UserPreferences.getMachineCount())) {
            machineCountView.setText(UserPreferences.getMachineCount() + "台");
        }
        if (!StringUtils.isEmpty(UserPreferences.getAvailableBalanceStr())) {
            BalanceFormatter.format(availableBalanceView, UserPreferences.getAvailableBalanceStr(), true);
        }
        if (!StringUtils.isEmpty(UserPreferences.getFrozenBalance())) {
            BalanceFormatter.format(frozenBalanceView, UserPreferences.getFrozenBalance(), true);
        }
        // backContainer and rightContainer are inherited fields and must already be non-null when
        // the layout is set.
        backContainer.setOnClickListener(new CloseActivityClickListener(this));
        rightContainer.setOnClickListener(new BenefitClickListener(this));
        addressView.setOnClickListener(new AddressClickListener(this));
        mbtnView.setOnClickListener(new RechargeClickListener(this));
        withdrawalView.setOnClickListener(new WithdrawalClickListener(this));

    }

    @Override
    public void handleRestResult(final RestBean result) {
        // The qualified super call runs the parent code; calling handleRestResult on this instead
        // would only post the same runnable again.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountInfoActivity_.super.handleRestResult(result);
            }

        }, 0L);
    }

    @Override
    public void showToast(final String msg) {
        // Same pattern: the parent shows the toast on the main thread, and this method returns at
        // once.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountInfoActivity_.super.showToast(msg);
            }

        }, 0L);
    }

    @Override
    public void showLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountInfoActivity_.super.showLoading();
            }

        }, 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountInfoActivity_.super.hideLoading();
            }

        }, 0L);
    }

}

/*
 * Extends WithdrawalActivity by setting up REST helpers, inflating activity_withdrawal and binding
 * the withdrawal form once the layout is installed. onCreate registers the activity on its own
 * notifier, so the final setContentView fires onViewChanged, which binds views and wires the city,
 * confirm and withdraw-all clicks. Without a bound card the screen closes and MyBankCardActivity_
 * opens. With a bound card it starts a background status load, formats the stored balance,
 * highlights part of the password-reset text and publishes a listener in the static CardNumberMask
 * slot. onDestroy withdraws that listener; UI calls are queued on the UI thread and two operations
 * run as background tasks.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.helper.AmountInputFilter;
import com.jalrafen.jjcm.account.helper.BalanceFormatter;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.account.helper.TextWatcherHelper;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawalActivity_
    extends WithdrawalActivity
    implements OnViewChangedListener, HasViews
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The listener this instance placed in CardNumberMask's static slot; kept so onDestroy can
     * check that the slot still holds it.
     */
    private WithdrawalCodeListener highlightListener_;

    // Let the posted runnables and tasks reach the superclass implementations.
    static void invokeSuperShowLoading(WithdrawalActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void invokeSuperHandleRestResult(WithdrawalActivity_ activity_, RestBean bean) {
        activity_.superHandleRestResult(bean);
    }

    static void invokeSuperShowToast(WithdrawalActivity_ activity_, String s) {
        activity_.superShowToast(s);
    }

    static void invokeSuperHideLoading(WithdrawalActivity_ activity_) {
        activity_.superHideLoading();
    }

    static void invokeSuperInitActionBar(WithdrawalActivity_ activity_) {
        activity_.superInitActionBar();
    }

    static void invokeSuperLoadWithdrawalStatus(WithdrawalActivity_ activity_) {
        activity_.superLoadWithdrawalStatus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Attaches the activity to the notifier that is current now, which is this activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        // Assigned before init_ and super.onCreate, so both already see a non-null client and
        // handler.
        restClient = new RestClient(this);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after super.onCreate, so onViewChanged runs once the superclass setup is
        // complete.
        setContentView(R.layout.activity_withdrawal);
    }

    private void init_() {
        initRestErrorHandler();
    }

    @Override
    protected void onDestroy() {
        // Clear the static slot only while it still holds this instance's listener, so a listener
        // installed by another screen survives. Otherwise the static field would keep referring to
        // a listener built for a destroyed activity.
        if (highlightListener_ != null && CardNumberMask.highlightClickListener == highlightListener_) {
            CardNumberMask.highlightClickListener = null;
        }
        highlightListener_ = null;
        super.onDestroy();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notify only after the layout is installed, so onViewChanged finds the views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Lookups are not null-checked here; only the three click targets are checked below, so
        // every other id must exist in the layout.
        allWithdrawal = ((TextView) hasViews.findViewById(R.id.all_withdrawal));
        backTradPassword = ((TextView) hasViews.findViewById(R.id.back_tradPassword));
        tradPassword = ((EditText) hasViews.findViewById(R.id.tradPassword));
        selectCity = ((TextView) hasViews.findViewById(R.id.selectCity));
        withdrawBalance = ((TextView) hasViews.findViewById(R.id.withdraw_balance));
        amount = ((EditText) hasViews.findViewById(R.id.amount));
        branchInformation = ((EditText) hasViews.findViewById(R.id.branch_information));
        bankIcon = ((ImageView) hasViews.findViewById(R.id.bankIcon));
        rechargeBankName = ((TextView) hasViews.findViewById(R.id.recharge_bankName));
        rechargeCardNumber = ((TextView) hasViews.findViewById(R.id.recharge_cardNumber));
        bankLayout = ((LinearLayout) hasViews.findViewById(R.id.bank_layout));
        withdrawTotalLayout = ((LinearLayout) hasViews.findViewById(R.id.withdraw_total_layout));
        View view_confirm = hasViews.findViewById(R.id.confirm);
        // Both fields now refer to the same EditText, so text typed in the branch field is what
        // either field reads.
        bankNameInput = branchInformation;
        if (selectCity!= null) {
            selectCity.setOnClickListener(new CityPickerClickListener(this));
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new WithdrawClickListener(this));
        }
        if (allWithdrawal!= null) {
            allWithdrawal.setOnClickListener(new MaxAmountClickListener(this));
        }
        setActionBarTitle(getResources().getString(R.string.withdrawal),"", true);
        // A stored value of 0 means no bound card: the screen finishes, opens MyBankCardActivity_
        // and skips the setup below.
        if (UserPreferences.getBankCardBound() == 0) {
            finish();
            startActivity(new Intent(this, MyBankCardActivity_.class));
        } else {
            // Queued on a background thread before the rest of the setup, which continues here
            // without waiting for it.
            loadWithdrawalStatus();
            TextWatcherHelper.watch(allWithdrawal);
            // Formats the stored available-balance string into withdrawBalance, without waiting
            // for the status load queued above.
            BalanceFormatter.format(withdrawBalance, UserPreferences.getAvailableBalanceStr(), true);
            // The range covers the last six characters of backTradPassword's text: with 12
            // characters it runs from 6 to 12, and with fewer than six the start would be
            // negative.
            transactionCodeDialog = new CardNumberMask(backTradPassword, ((backTradPassword.length()- 6)), backTradPassword.length(), "#7E6241", true);
            highlightListener_ = new WithdrawalCodeListener(this);
            // Published after the mask exists; onDestroy clears it only while the slot still holds
            // this listener.
            CardNumberMask.highlightClickListener = highlightListener_;
            AmountInputFilter.apply(amount);
            AmountInputFilter.applyLimit(amount);
        }
    }

    @Override
    public final void handleRestResult(final RestBean baseBean) {
        // Queues a runnable on the UI thread with no delay instead of running the superclass body
        // on the caller's thread.
        UiThreadExecutor.runTask("", new WithdrawalResultRunnable(WithdrawalActivity_.this, baseBean), 0L);
    }

    @Override
    public final void showToast(final String toastMsg) {
        UiThreadExecutor.runTask("", new WithdrawalToastRunnable(WithdrawalActivity_.this, toastMsg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new WithdrawalShowLoadingRunnable(WithdrawalActivity_.this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new WithdrawalHideRunnable(WithdrawalActivity_.this), 0L);
    }

    @Override
    final void initActionBar() {
        // Despite its name, this runs as a background task and returns at once.
        BackgroundExecutor.execute(new WithdrawalFinishTask(this, "", ""));
    }

    @Override
    final void loadWithdrawalStatus() {
        // Returns immediately; the status load runs on BackgroundExecutor's threads.
        BackgroundExecutor.execute(new WithdrawalPrepareTask(this, "", ""));
    }

    /**
     * Calls the superclass body directly; calling showLoading() here would re-enter the override
     * and queue another runnable.
     */
    private void superShowLoading() {
        super.showLoading();
    }

    private void superHandleRestResult(RestBean bean) {
        super.handleRestResult(bean);
    }

    private void superShowToast(String s) {
        super.showToast(s);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }

    private void superLoadWithdrawalStatus() {
        super.loadWithdrawalStatus();
    }

}

/*
 * Extends RechargeActivity by setting up REST helpers, inflating activity_recharge and binding the
 * recharge form once the layout is installed. onCreate registers the activity on its own notifier,
 * so the final setContentView fires onViewChanged. That callback binds the views and wires the
 * confirm and limit clicks. Without a bound card it closes the screen and opens
 * MyBankCardActivity_. With a bound card it highlights part of the password-reset text, publishes
 * a click listener in the static CardNumberMask slot and starts a background status load. UI calls
 * are queued on the UI thread, three operations run as BackgroundExecutor tasks, and onDestroy
 * withdraws the static listener.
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
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_
    extends RechargeActivity
    implements OnViewChangedListener, HasViews
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The listener this instance placed in the static CardNumberMask.highlightClickListener;
     * onDestroy uses it to tell whether that slot still holds it.
     */
    private TransactionCodeLauncher highlightClickListener_;

    // Let the posted runnables and tasks reach the superclass implementations.
    static void invokeSuperShowLoading(RechargeActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void invokeSuperHandleRestResult(RechargeActivity_ activity_, RestBean bean) {
        activity_.superHandleRestResult(bean);
    }

    static void invokeSuperShowToast(RechargeActivity_ activity_, String s) {
        activity_.superShowToast(s);
    }

    static void invokeSuperHideLoading(RechargeActivity_ activity_) {
        activity_.superHideLoading();
    }

    static void invokeSuperStartRecharge(RechargeActivity_ activity_) {
        activity_.superStartRecharge();
    }

    static void invokeSuperInitActionBar(RechargeActivity_ activity_) {
        activity_.superInitActionBar();
    }

    static void invokeSuperLoadWithdrawalStatus(RechargeActivity_ activity_) {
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
        // Set after super.onCreate, so onViewChanged runs only once the superclass setup is
        // complete.
        setContentView(R.layout.activity_recharge);
    }

    private void init_() {
        initRestErrorHandler();
    }

    @Override
    protected void onDestroy() {
        // Clear the static slot only if it still holds this instance's listener; a listener that
        // another screen installed since is left in place. Without this, the static field would
        // keep referring to a listener built for a destroyed activity.
        if (highlightClickListener_ != null && CardNumberMask.highlightClickListener == highlightClickListener_) {
            CardNumberMask.highlightClickListener = null;
        }
        highlightClickListener_ = null;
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
        // Only confirm is null-checked; every other id must exist in the layout, or later calls on
        // those fields throw.
        backTradPassword = ((TextView) hasViews.findViewById(R.id.back_tradPassword));
        amount = ((EditText) hasViews.findViewById(R.id.amount));
        tradPassword = ((EditText) hasViews.findViewById(R.id.tradPassword));
        bankIcon = ((ImageView) hasViews.findViewById(R.id.bankIcon));
        bankName = ((TextView) hasViews.findViewById(R.id.recharge_bankName));
        cardNumber = ((TextView) hasViews.findViewById(R.id.recharge_cardNumber));
        photo = ((TextView) hasViews.findViewById(R.id.photo));
        availableBalance = ((TextView) hasViews.findViewById(R.id.getavailableBalance));
        limitDesc = ((TextView) hasViews.findViewById(R.id.limitDesc));
        totalLayout = ((LinearLayout) hasViews.findViewById(R.id.total_layout));
        View view_confirm = hasViews.findViewById(R.id.confirm);
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new RechargeClickListener(this));
        }
        setActionBarTitle(getResources().getString(R.string.strRecharge), getResources().getString(R.string.bank_norm_speak), true);
        // rightContainer is not bound in this method and must already be non-null at this point.
        rightContainer.setOnClickListener(new BankLimitClickListener(this));
        // A stored value of 0 means no bound card: the screen finishes, opens MyBankCardActivity_
        // and skips all the setup below.
        if (UserPreferences.getBankCardBound() == 0) {
            finish();
            startActivity(new Intent(this, MyBankCardActivity_.class));
        } else {
            // The range covers the last six characters of backTradPassword's text: with 14
            // characters it runs from 8 to 14, and with fewer than six the start would be
            // negative.
            transactionCodeDialog = new CardNumberMask(backTradPassword, ((backTradPassword.length()- 6)), backTradPassword.length(), "#7E6241", true);
            highlightClickListener_ = new TransactionCodeLauncher(this);
            // Published only after the mask is built; onDestroy clears it only while the slot
            // still holds this listener.
            CardNumberMask.highlightClickListener = highlightClickListener_;
            // Queued on a background thread; the input filters below are attached without waiting
            // for it.
            loadWithdrawalStatus();
            AmountInputFilter.apply(amount);
            AmountInputFilter.applyLimit(amount);
        }
    }

    @Override
    public final void handleRestResult(final RestBean baseBean) {
        // Queues a runnable on the UI thread with no delay instead of running the superclass body
        // on the caller's thread.
        UiThreadExecutor.runTask("", new RechargeDataRunnable(RechargeActivity_.this, baseBean), 0L);
    }

    @Override
    public final void showToast(final String toastMsg) {
        UiThreadExecutor.runTask("", new RechargeMessageRunnable(RechargeActivity_.this, toastMsg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new RechargeInitRunnable(RechargeActivity_.this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new RechargeResetRunnable(RechargeActivity_.this), 0L);
    }

    @Override
    final void startRecharge() {
        // Returns at once; the recharge call runs as a BackgroundExecutor task.
        BackgroundExecutor.execute(new RechargeQueryTask(this, "", ""));
    }

    @Override
    final void initActionBar() {
        // Despite its name, this also runs as a background task rather than on the UI thread.
        BackgroundExecutor.execute(new RechargeSubmitTask(this, "", ""));
    }

    @Override
    final void loadWithdrawalStatus() {
        BackgroundExecutor.execute(new RechargeRefreshTask(this, "", ""));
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

    private void superStartRecharge() {
        super.startRecharge();
    }

    private void superInitActionBar() {
        super.initActionBar();
    }

    private void superLoadWithdrawalStatus() {
        super.loadWithdrawalStatus();
    }

}

/*
 * Extends MyBankCardActivity by setting up its REST helpers, inflating activity_mybankcard and
 * binding the card views once that layout is in place. onCreate registers the activity as a
 * listener on its own notifier, so the setContentView call at the end of onCreate fires
 * onViewChanged. That callback binds the views and, from the stored bound-card flag, shows either
 * the add-card prompt or the card details. UI methods queue runnables on the UI thread,
 * loadBankCard queues a task on BackgroundExecutor, and the private super* methods lead back to
 * the superclass bodies.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBankCardActivity_
    extends MyBankCardActivity
    implements OnViewChangedListener, HasViews
{

    /**
     * Fired directly by each setContentView overload, so it reaches this activity even after
     * onCreate restores the previous notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    // Let the posted runnables and tasks reach the superclass implementations.
    static void invokeSuperShowLoading(MyBankCardActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void invokeSuperHandleRestResult(MyBankCardActivity_ activity_, RestBean bean) {
        activity_.superHandleRestResult(bean);
    }

    static void invokeSuperShowToast(MyBankCardActivity_ activity_, String s) {
        activity_.superShowToast(s);
    }

    static void invokeSuperHideLoading(MyBankCardActivity_ activity_) {
        activity_.superHideLoading();
    }

    static void invokeSuperInitActionBar(MyBankCardActivity_ activity_) {
        activity_.superInitActionBar();
    }

    static void invokeSuperLoadBankCard(MyBankCardActivity_ activity_) {
        activity_.superLoadBankCard();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration on the next line attaches the activity
        // to it; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before init_ and super.onCreate, so both already see a non-null handler and
        // client.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after super.onCreate has finished, so onViewChanged runs only once the
        // superclass setup is complete.
        setContentView(R.layout.activity_mybankcard);
    }

    private void init_() {
        initRestErrorHandler();
    }

    @Override
    public View findViewById(int id) {
        // onViewChanged looks views up through this method via the HasViews interface.
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notify only after the layout is installed; earlier, every lookup in onViewChanged would
        // return null.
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
        // No lookup here is null-checked: the layout must contain each id, or the later
        // setVisibility and setOnClickListener calls throw a NullPointerException.
        addBank = ((RelativeLayout) hasViews.findViewById(R.id.add_bank));
        bankInfomation = ((LinearLayout) hasViews.findViewById(R.id.bank_infomation));
        bankIcon = ((ImageView) hasViews.findViewById(R.id.bankIcon));
        bankName = ((TextView) hasViews.findViewById(R.id.recharge_bankName));
        cardNumber = ((TextView) hasViews.findViewById(R.id.recharge_cardNumber));
        myBankLayout = ((LinearLayout) hasViews.findViewById(R.id.my_bank_layout));
        setActionBarTitle(getResources().getString(R.string.my_bank), "", true);
        // A stored value of 0 shows the add-card prompt; any other value starts a background card
        // load and shows the details layout. Views not named in the chosen branch keep the
        // visibility the layout gives them.
        if (UserPreferences.getBankCardBound() == 0) {
            myBankLayout.setVisibility(View.VISIBLE);
            addBank.setVisibility(View.VISIBLE);
        } else {
            loadBankCard();
            bankInfomation.setVisibility(View.VISIBLE);
        }
        // Set in both branches, so add_bank reacts to taps even when a card is already bound.
        addBank.setOnClickListener(new AddBankCardClickListener(this));
    }

    @Override
    public final void handleRestResult(final RestBean baseBean) {
        // Queues a runnable on the UI thread with no delay instead of running the superclass body
        // on the caller's thread.
        UiThreadExecutor.runTask("", new MyBankCardResultRunnable(MyBankCardActivity_.this, baseBean), 0L);
    }

    @Override
    public final void showToast(final String toastMsg) {
        UiThreadExecutor.runTask("", new MyBankCardToastRunnable(MyBankCardActivity_.this, toastMsg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new MyBankCardShowLoadingRunnable(MyBankCardActivity_.this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new MyBankCardHideRunnable(MyBankCardActivity_.this), 0L);
    }

    @Override
    final void initActionBar() {
        // Runs nothing on the caller's thread; the work is queued on the UI thread.
        UiThreadExecutor.runTask("", new MyBankCardLoadRunnable(MyBankCardActivity_.this), 0L);
    }

    @Override
    final void loadBankCard() {
        // Returns at once; the load runs on BackgroundExecutor's threads, so results arrive later
        // through the callbacks above.
        BackgroundExecutor.execute(new MyBankCardLoadTask(this, "", ""));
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

    private void superLoadBankCard() {
        super.loadBankCard();
    }

}

/*
 * Extends SetPasswordActivity, despite this class's own name, by assigning REST helpers, inflating
 * fragment_setpassword and wiring the confirm and back buttons. onCreate registers the activity on
 * its own notifier, so the setContentView call at its end fires onViewChanged, which binds the
 * button, sets the title and attaches both click listeners. Result, toast and loading calls are
 * queued on the UI thread. The private super* methods, reached through the static helpers, lead
 * back to the superclass bodies.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetTradPasswordActivity_
    extends SetPasswordActivity
    implements OnViewChangedListener, HasViews
{

    /**
     * Fired directly by each setContentView overload, so it still reaches this activity after
     * onCreate restores the previous notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    // Let the posted runnables reach the superclass implementations.
    static void invokeSuperShowLoading(SetTradPasswordActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void invokeSuperHandleRestResult(SetTradPasswordActivity_ activity_, RestBean bean) {
        activity_.superHandleRestResult(bean);
    }

    static void invokeSuperShowToast(SetTradPasswordActivity_ activity_, String s) {
        activity_.superShowToast(s);
    }

    static void invokeSuperHideLoading(SetTradPasswordActivity_ activity_) {
        activity_.superHideLoading();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only for the registration and super.onCreate; the previous
        // one is restored immediately after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before init_ and super.onCreate, so both already see a non-null handler and
        // client.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated last, so onViewChanged runs after the superclass onCreate has completed.
        setContentView(R.layout.fragment_setpassword);
    }

    private void init_() {
        initRestErrorHandler();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notify only after the layout is installed, so onViewChanged can find the confirm button.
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
        // Not null-checked; the layout must contain confirm, or the setOnClickListener below
        // throws.
        confirmButton = ((Button) hasViews.findViewById(R.id.confirm));
        setActionBarTitle(getResources().getString(R.string.setPassword), "", true);
        confirmButton.setOnClickListener(new HomeOnClickListener(this));
        // backContainer is not bound here; it must already be non-null when onViewChanged runs.
        backContainer.setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    public final void handleRestResult(final RestBean baseBean) {
        // Queues a runnable on the UI thread with no delay instead of running the superclass body
        // on the caller's thread.
        UiThreadExecutor.runTask("", new SetTradPasswordResultRunnable(SetTradPasswordActivity_.this, baseBean), 0L);
    }

    @Override
    public final void showToast(final String toastMsg) {
        UiThreadExecutor.runTask("", new SetTradPasswordMessageRunnable(SetTradPasswordActivity_.this, toastMsg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new SetTradPasswordStepRunnable(SetTradPasswordActivity_.this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new SetTradPasswordUpdateRunnable(SetTradPasswordActivity_.this), 0L);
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

}

/*
 * Extends CertificationSuccessActivity by assigning its REST error handler and client before the
 * superclass onCreate runs, and by moving result, toast and loading calls onto the UI thread. Each
 * of those four public methods queues a runnable through UiThreadExecutor with zero delay and
 * returns at once. The private super* methods, reached through the static invokeSuper* helpers,
 * lead back to the superclass bodies. Its own view-change notifier fires after every
 * setContentView overload, but this class registers no listener on it.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CertificationSuccessActivity_
    extends CertificationSuccessActivity
    implements HasViews
{

    /**
     * Made the current notifier only while onCreate runs, then fired directly by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    // Let the posted runnables reach the superclass implementations.
    static void invokeSuperShowLoading(CertificationSuccessActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void invokeSuperHandleRestResult(CertificationSuccessActivity_ activity_, RestBean bean) {
        activity_.superHandleRestResult(bean);
    }

    static void invokeSuperShowToast(CertificationSuccessActivity_ activity_, String s) {
        activity_.superShowToast(s);
    }

    static void invokeSuperHideLoading(CertificationSuccessActivity_ activity_) {
        activity_.superHideLoading();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registrations made during super.onCreate
        // attach here; the previous notifier is restored right after, so other screens keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Assigned before init_ and super.onCreate, so both already see a non-null handler and
        // client.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
        // Notify only after the superclass has installed the layout, so listeners can find the new
        // views.
        super.setContentView(layoutResID);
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
    public final void handleRestResult(final RestBean baseBean) {
        // Does not run the superclass body on the caller's thread; it queues a runnable on the UI
        // thread with no delay.
        UiThreadExecutor.runTask("", new CertificationResultRunnable(CertificationSuccessActivity_.this, baseBean), 0L);
    }

    @Override
    public final void showToast(final String toastMsg) {
        UiThreadExecutor.runTask("", new CertificationToastRunnable(CertificationSuccessActivity_.this, toastMsg), 0L);
    }

    @Override
    public final void showLoading() {
        UiThreadExecutor.runTask("", new CertificationShowLoadingRunnable(CertificationSuccessActivity_.this), 0L);
    }

    @Override
    public final void hideLoading() {
        UiThreadExecutor.runTask("", new CertificationHideRunnable(CertificationSuccessActivity_.this), 0L);
    }

    /**
     * Calls the superclass body directly; calling showLoading() here would re-enter the override
     * above and queue yet another runnable.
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

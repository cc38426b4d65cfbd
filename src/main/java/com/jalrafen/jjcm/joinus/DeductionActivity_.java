/*
 * Extends DeductionActivity with AndroidAnnotations plumbing: onCreate wires the REST client and
 * error handler before the base onCreate runs, and each setContentView variant tells this
 * activity's view-change notifier about the new content. The UI-facing overrides wrap their
 * argument in a runnable queued on the main thread, while loadCoupons hands a task to the
 * background executor and returns. The package-private methods at the end call the base class
 * versions directly, since the plain names are overridden here and would only queue again.
 */
package com.jalrafen.jjcm.joinus;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.ItemCoupon;
import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeductionActivity_
        extends DeductionActivity
        implements HasViews
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier swapped in here is the current one while the base onCreate runs; afterwards
        // the previous one is put back, so the static current notifier returns to what it was
        // before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Both REST fields are assigned before initRestErrorHandler and before the base onCreate,
        // so code running in either finds them set.
        restErrorHandler = UiRestErrorHandler.getInstance(this);
        restClient = new RestClient(this);
        initRestErrorHandler();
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
        // The notification comes after the content is attached, so anything looking up views in
        // response finds them.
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
    public void handleRestResult(RestBean restBean)
    {
        // Queued on the main thread with no delay instead of running inline, so this may be called
        // from a background thread; the work is left to a runnable given this activity and the
        // result.
        UiThreadExecutor.runTask("", new DeductionResultRunnable(this, restBean), 0L);
    }

    @Override
    public void showToast(String message)
    {
        UiThreadExecutor.runTask("", new DeductionErrorRunnable(this, message), 0L);
    }

    @Override
    public void showLoading()
    {
        UiThreadExecutor.runTask("", new DeductionInitRunnable(this), 0L);
    }

    @Override
    public void hideLoading()
    {
        UiThreadExecutor.runTask("", new DeductionRefreshRunnable(this), 0L);
    }

    @Override
    void onCouponsLoaded(final RestBean<PageDtoBean<ItemCoupon>> bean)
    {
        UiThreadExecutor.runTask("", new DeductionLoadRunnable(this, bean), 0L);
    }

    @Override
    void loadCoupons()
    {
        // Returns at once; the task, given this activity, runs on the AndroidAnnotations
        // background executor.
        BackgroundExecutor.execute(new DeductionBackgroundTask(this, "", ""));
    }

    /**
     * Calls the base handleRestResult directly, whereas calling handleRestResult here would only
     * queue another runnable.
     */
    void onDeductionFinished(RestBean restBean)
    {
        super.handleRestResult(restBean);
    }

    void deductionError(String message)
    {
        super.showToast(message);
    }

    void onDeductionInit()
    {
        super.showLoading();
    }

    void onDeductionRefresh()
    {
        super.hideLoading();
    }

    void onDeductionLoaded(RestBean<PageDtoBean<ItemCoupon>> bean)
    {
        super.onCouponsLoaded(bean);
    }

    void deduction()
    {
        super.loadCoupons();
    }

}

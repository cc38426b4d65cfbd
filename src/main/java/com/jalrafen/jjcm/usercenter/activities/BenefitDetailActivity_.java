/*
 * Subclass of BenefitDetailActivity that prepares the REST client and error handler ahead of the
 * base onCreate and moves calls between threads with AndroidAnnotations executors.
 * showBenefitDetail, showToast, handleRestResult and the loading indicators run their base
 * versions on the main thread. loadData runs its base version on a background worker. Any
 * setContentView overload tells this activity's view-changed notifier that the layout was
 * replaced.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.BenefitDetailBean;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BenefitDetailActivity_ extends BenefitDetailActivity
  implements HasViews
{
  /**
   * Current only while onCreate runs; the setContentView overloads notify it after each layout
   * change.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Holds on to the notifier that was current so it can be restored after the base onCreate
    // returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    this.restErrorHandler = UiRestErrorHandler.getInstance(this);
    this.restClient = new RestClient(this);
    // Ordered after both assignments and before super.onCreate, so the base code never sees the
    // handler or client unset.
    initRestErrorHandler();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void handleRestResult(final RestBean rtBean)
  {
    // Zero-delay post to the main thread; the base handler never runs on the caller's thread here.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitDetailActivity_.super.handleRestResult(rtBean);
      }
    }, 0L);
  }

  @Override
  public final void showToast(final String message)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitDetailActivity_.super.showToast(message);
      }
    }, 0L);
  }

  @Override
  public final void showLoading()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitDetailActivity_.super.showLoading();
      }
    }, 0L);
  }

  @Override
  public final void hideLoading()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitDetailActivity_.super.hideLoading();
      }
    }, 0L);
  }

  @Override
  final void showBenefitDetail(final RestBean<BenefitDetailBean> bd)
  {
    // The detail bean is passed on to the base display code on the main thread, even when this is
    // called from the background loader.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitDetailActivity_.super.showBenefitDetail(bd);
      }
    }, 0L);
  }

  @Override
  final void loadData()
  {
    // loadData's base body runs on a background worker, so the caller is not blocked and views
    // must be updated through the main-thread overrides.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        BenefitDetailActivity_.super.loadData();
      }
    });
  }

  // Run the base implementations from the helper runnables and tasks.
  final void superShowLoading() {
    super.showLoading();
  }

  /**
   * Calls the base version on the current thread, with none of the thread switch the matching
   * override performs.
   */
  final void superHandleRestResult(RestBean bean) {
    super.handleRestResult(bean);
  }

  final void superShowToast(String message) {
    super.showToast(message);
  }

  final void superHideLoading() {
    super.hideLoading();
  }

  final void superShowBenefitDetail(RestBean bean) {
    super.showBenefitDetail(bean);
  }

  final void superLoadData() {
    super.loadData();
  }
}

/*
 * Subclass of BenefitActivity that assigns the REST client and error handler before the base
 * onCreate, then routes each listed call onto a fixed thread using AndroidAnnotations executors.
 * showRecords, showToast, handleRestResult and the loading indicators are posted to the main
 * thread. fetchRecords runs its base body on a background worker. Every setContentView overload
 * reports the new layout to the activity's own view-changed notifier.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.PageDtoBean;
import com.jalrafen.jjcm.model.ProfitRecord;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BenefitActivity_ extends BenefitActivity
  implements HasViews
{
  /**
   * Installed as the current notifier only during onCreate; the setContentView overloads signal it
   * whenever the layout changes.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is kept so it can be put back once the base onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    this.restErrorHandler = UiRestErrorHandler.getInstance(this);
    this.restClient = new RestClient(this);
    // Runs after both fields are set and before super.onCreate, so the base class starts with a
    // configured handler and client.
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
    // Posted to the main thread with zero delay, so callers on a worker thread can use it without
    // touching views themselves.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitActivity_.super.handleRestResult(rtBean);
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
        BenefitActivity_.super.showToast(message);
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
        BenefitActivity_.super.showLoading();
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
        BenefitActivity_.super.hideLoading();
      }
    }, 0L);
  }

  @Override
  final void showRecords(final RestBean<PageDtoBean<ProfitRecord>> pageNos)
  {
    // Record pages are shown by the base code on the main thread, whatever thread produced them.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        BenefitActivity_.super.showRecords(pageNos);
      }
    }, 0L);
  }

  @Override
  final void fetchRecords()
  {
    // The base fetchRecords runs off the main thread; the caller gets control back without waiting
    // for it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        BenefitActivity_.super.fetchRecords();
      }
    });
  }

  // Run the base implementations from the helper runnables and tasks.
  final void superShowLoading() {
    super.showLoading();
  }

  /**
   * Calls the base version on the current thread, skipping the thread switch done by the override
   * of the same name.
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

  final void superShowRecords(RestBean bean) {
    super.showRecords(bean);
  }

  final void superFetchRecords() {
    super.fetchRecords();
  }
}

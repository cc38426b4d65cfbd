/*
 * Subclass of AwardActivity that sets up the REST client and error handler before the base
 * onCreate runs, then moves calls onto the right thread with AndroidAnnotations executors.
 * showCoupons, showToast, handleRestResult and the loading indicators are queued to the main
 * thread. loadCoupons runs its base version on a background worker. Layout changes made through
 * any setContentView overload are reported to this activity's view-changed notifier.
 */
package com.jalrafen.jjcm.usercenter.activities;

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

public final class AwardActivity_ extends AwardActivity
  implements HasViews
{
  /**
   * Made current only while onCreate runs; each setContentView overload notifies it after the
   * layout is replaced.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this activity's notifier for the span of the base onCreate and keeps the previous
    // one so it can be restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    this.restErrorHandler = UiRestErrorHandler.getInstance(this);
    this.restClient = new RestClient(this);
    // The handler and client are assigned before super.onCreate, so the base class finds them in
    // place from its first line.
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
    // Queued with no delay; the base handler then runs on the main thread, whichever thread called
    // this.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        AwardActivity_.super.handleRestResult(rtBean);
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
        AwardActivity_.super.showToast(message);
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
        AwardActivity_.super.showLoading();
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
        AwardActivity_.super.hideLoading();
      }
    }, 0L);
  }

  @Override
  final void showCoupons(final RestBean<PageDtoBean<ItemCoupon>> coupons)
  {
    // Coupon results reach the base display code on the main thread even when this is called from
    // the background loader.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        AwardActivity_.super.showCoupons(coupons);
      }
    }, 0L);
  }

  @Override
  final void loadCoupons()
  {
    // The base loadCoupons runs on a background worker, not on the calling thread, so any view
    // work it does has to go through the main-thread overrides above.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        AwardActivity_.super.loadCoupons();
      }
    });
  }

  // Run the base implementations from the helper runnables and tasks.
  final void superShowLoading() {
    super.showLoading();
  }

  /**
   * Like the other helpers, this calls the base version directly on the caller's thread, with none
   * of the thread switch that the same-named override adds.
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

  final void superShowCoupons(RestBean bean) {
    super.showCoupons(bean);
  }

  final void superLoadCoupons() {
    super.loadCoupons();
  }
}

/*
 * Subclass of InviteActivity that sets the REST client and error handler before the base onCreate
 * and spreads calls over threads with AndroidAnnotations executors. onShareInfoLoaded, showToast,
 * handleRestResult and the loading indicators are posted to the main thread. initActionBar runs
 * its base version on a background worker. Every setContentView overload signals this activity's
 * view-changed notifier.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.ShareInfoVo;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteActivity_ extends InviteActivity
  implements HasViews
{
  /**
   * Current only while onCreate runs; signalled by each setContentView overload.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Keeps the notifier that was current so it can be restored when the base onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    this.restErrorHandler = UiRestErrorHandler.getInstance(this);
    this.restClient = new RestClient(this);
    // Runs once both fields are assigned and before super.onCreate, so the base class starts with
    // them ready.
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
    // Posted to the main thread with no delay, so results arriving on a worker reach the base
    // handler on the main thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        InviteActivity_.super.handleRestResult(rtBean);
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
        InviteActivity_.super.showToast(message);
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
        InviteActivity_.super.showLoading();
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
        InviteActivity_.super.hideLoading();
      }
    }, 0L);
  }

  @Override
  final void onShareInfoLoaded(final RestBean<ShareInfoVo> vo)
  {
    // The share info is given to the base code on the main thread, whichever thread loaded it.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        InviteActivity_.super.onShareInfoLoaded(vo);
      }
    }, 0L);
  }

  @Override
  final void initActionBar()
  {
    // The base initActionBar runs on a background worker rather than on the caller's thread, so
    // any view work inside it has to go through the main-thread overrides.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        InviteActivity_.super.initActionBar();
      }
    });
  }

  // Run the base implementations from the helper runnables and tasks.
  final void superInitActionBar() {
    // Runs the base initActionBar on the current thread, skipping the background hand-off of the
    // override.
    super.initActionBar();
  }

  final void superOnShareInfoLoaded(RestBean bean) {
    super.onShareInfoLoaded(bean);
  }

  final void superShowToast(String message) {
    super.showToast(message);
  }

  final void superShowLoading() {
    super.showLoading();
  }

  final void superHideLoading() {
    super.hideLoading();
  }
}

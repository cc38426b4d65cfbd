/*
 * Subclass of AvatarChooseActivity that creates the REST service and links it to the error handler
 * before the base onCreate, then assigns threads to the upload steps with AndroidAnnotations
 * executors. compressAndUpload and uploadInBackground run their base versions on a background
 * worker, and onUploadSuccess runs on the main thread. Any setContentView overload reports the
 * layout change to this activity's view-changed notifier.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.model.ImageUploadResponse;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.rest.RestClient;
import com.jalrafen.jjcm.rest.UiRestErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryAndCameraActivity_ extends AvatarChooseActivity
  implements HasViews
{
  /**
   * Made current only during onCreate; each setContentView overload notifies it.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The notifier that was current is saved here and restored after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    this.restErrorHandler = UiRestErrorHandler.getInstance(this);
    this.restService = new RestClient(this);
    // The handler is set on the service directly, before super.onCreate, so the service is
    // configured before the base class can use it.
    this.restService.setRestErrorHandler(this.restErrorHandler);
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
  final void onUploadSuccess(final RestBean<ImageUploadResponse> res)
  {
    // Upload results are handed to the base code on the main thread, whichever worker finished the
    // upload.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        GalleryAndCameraActivity_.super.onUploadSuccess(res);
      }
    }, 0L);
  }

  @Override
  final void uploadInBackground(final String path)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        GalleryAndCameraActivity_.super.uploadInBackground(path);
      }
    });
  }

  @Override
  final void compressAndUpload(final String path)
  {
    // Compression and upload run on a background worker, so large images are not processed on the
    // main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        GalleryAndCameraActivity_.super.compressAndUpload(path);
      }
    });
  }

  // Run the base implementations from the helper runnables and tasks.
  final void superUploadInBackground(String path) {
    // Runs the base upload on the caller's thread, unlike the override, which moves it to a
    // worker.
    super.uploadInBackground(path);
  }

  final void superCompressAndUpload(String path) {
    super.compressAndUpload(path);
  }

  final void superOnUploadSuccess(RestBean bean) {
    super.onUploadSuccess(bean);
  }
}

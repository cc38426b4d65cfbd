/*
 * Asks the server whether a newer build exists and, if one does, shows an update dialog.
 * checkUpdate posts an empty PostData from a background thread and hands the response to
 * handleUpdateResult on the UI thread, which needs the activity to reach its fragment manager.
 */
package com.jalrafen.jjcm.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.UpDateInfo;
import com.jalrafen.jjcm.rest.ApiClient;
import com.jalrafen.jjcm.rest.AuthRestErrorHandler;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.usercenter.UpdateDialogFragment;
import com.jalrafen.jjcm.usercenter.UpdateDialogFragment_;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

@EBean
public class UpdateChecker {

  @RootContext
  FragmentActivity activity;

  @Bean
  AuthRestErrorHandler restErrorHandler;

  @RestService
  ApiClient restService;

  @Background
  public void checkUpdate() {
    PostData postData = new PostData();
    RestBean<UpDateInfo> body = restService.checkUpdate(postData);
    handleUpdateResult(body);
  }

  @UiThread
  void handleUpdateResult(RestBean<UpDateInfo> body) {
    if (body != null) {
      // "C_000" is the success code; any other code shows the server's message as a toast, and a
      // null body is ignored.
      if ("C_000".equals(body.getCode())) {
        UpDateInfo updateInfo = body.getData();
        // Only a versionCode above 42 opens the dialog; equal or lower values do nothing.
        if (updateInfo != null && 42 < updateInfo.getVersionCode()) {
          Bundle args = new Bundle();
          args.putSerializable("update", updateInfo);
          UpdateDialogFragment fragment = (UpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
          // The "update" tag stops a second check from stacking a duplicate dialog while one is
          // still attached.
          if (fragment == null) {
            System.out.println("---------------");
            UpdateDialogFragment_ updateDialogFragment = new UpdateDialogFragment_();
            updateDialogFragment.setArguments(args);
            updateDialogFragment.show(activity.getSupportFragmentManager(), "update");
          }
        }
      } else {
        ToastUtils.showToast(activity, body.getMsg());
      }
    }
  }

}

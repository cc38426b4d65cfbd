/*
 * Starts a target activity from a click, optionally carrying extras, plays a right-in/left-out
 * slide, runs a follow-up action and can finish the calling activity. All options are fixed at
 * construction and read again on each click.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrafen.jjcm.R;

final class ActivityJumpClickListener implements
        View.OnClickListener {
  final Activity activity;
  final Class targetClass;
  final Bundle extras;
  final Runnable afterRunnable;
  final boolean finishAfter;

  ActivityJumpClickListener(Activity activity, Class targetClass, Bundle extras, Runnable afterRunnable, boolean finishAfter) {
    this.activity = activity;
    this.targetClass = targetClass;
    this.extras = extras;
    this.afterRunnable = afterRunnable;
    this.finishAfter = finishAfter;
  }

  @Override
  public final void onClick(View v) {
    // A null activity makes the click do nothing, so the follow-up action and the finish are
    // skipped too.
    if (activity != null) {
      Intent intent = new Intent(activity, targetClass);
      if (extras != null) {
        intent.putExtras(extras);
      }
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
      if (afterRunnable != null) {
        afterRunnable.run();
      }
      if (finishAfter) {
        activity.finish();
      }
    }
  }
}

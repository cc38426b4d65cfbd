/*
 * Opens the PayAuthIdCard screen for a result with request code 1.
 * PayActivityResultHandler.onActivityResult then picks up that result and continues to pattern
 * lock setup.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

public final class PayAuthIdCardClickListener implements View.OnClickListener
{
  final PayActivityResultHandler owner;

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(owner.activity, BaseActivity.class);
    intent.putExtra("activity_proxy", "PayAuthIdCard");
    owner.activity.startActivityForResult(intent, 1);
  }

  public PayAuthIdCardClickListener(PayActivityResultHandler payactivityresulthandler)
  {
    owner = payactivityresulthandler;
  }
}

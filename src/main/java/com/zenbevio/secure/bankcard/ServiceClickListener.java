/*
 * A click closes the page's active dialog through ResourceHelper.dismissDialog and does nothing
 * else.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;

final class ServiceClickListener implements View.OnClickListener {

  final PayMainPage owner;

  ServiceClickListener(PayMainPage page) {
    owner = page;
  }

  @Override public final void onClick(View v) {
    ResourceHelper.dismissDialog(owner.activeDialog);
  }
}

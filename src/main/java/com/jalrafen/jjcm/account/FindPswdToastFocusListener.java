/*
 * Focus handler that shows the password hint view while the find-mode password field has focus and
 * hides it as GONE, taking no space, otherwise. The activity chains it after
 * FindPswdFocusListener.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class FindPswdToastFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    FindPswdToastFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.findPswdToast.setVisibility(View.VISIBLE);
        } else {
            activity.findPswdToast.setVisibility(View.GONE);
        }
    }

}

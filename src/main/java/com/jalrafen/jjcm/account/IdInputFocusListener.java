/*
 * Focus handler that shows the ID error toast when focus leaves the ID field holding 1 to 5
 * characters after spaces are removed; empty input stays silent.
 */
package com.jalrafen.jjcm.account;

import android.view.View;

final class IdInputFocusListener implements View.OnFocusChangeListener {

    final ModifyTransactionPasswordActivity activity;

    IdInputFocusListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String string = activity.idInput.getText().toString().trim().replace(" ", "");
        int length = string.length();
        if (!hasFocus && length > 0 && length < 6) {
            activity.showToast("身份证信息有误");
        }
    }

}

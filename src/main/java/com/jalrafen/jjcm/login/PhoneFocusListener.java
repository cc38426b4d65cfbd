/*
 * Warns by toast when the phone field loses focus holding 1 to 10 characters after spaces are
 * removed; an empty field or 11 or more characters stays silent.
 */
package com.jalrafen.jjcm.login;

import android.view.View;

final class PhoneFocusListener implements View.OnFocusChangeListener {
    final ModifyLoginPinActivity activity;

    PhoneFocusListener(ModifyLoginPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int currentNumberCount = activity.phoneEdit.getText().toString().trim().replace(" ", "").length();
        if (!hasFocus && currentNumberCount > 0 && currentNumberCount < 11) {
            activity.showToast("手机号输入有误，请重新输入");
        }
    }
}

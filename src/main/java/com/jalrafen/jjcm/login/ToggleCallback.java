/*
 * Stores each verification-code send result in the activity's checked flag, which starts true, so
 * the latest result overwrites it.
 */
package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.utils.VerifyCodeSender;

final class ToggleCallback implements VerifyCodeSender.OnSendResultListener {
    final ModifyLoginPinActivity activity;

    ToggleCallback(ModifyLoginPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        activity.checked = result;
    }
}

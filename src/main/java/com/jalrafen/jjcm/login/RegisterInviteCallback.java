/*
 * Records the outcome of the invite-code lookup in RegisterActivity.requesting, true on success
 * and false on error. checkInviteAndRegister reads the flag after dispatch to decide whether to
 * register.
 */
package com.jalrafen.jjcm.login;

import com.jalrafen.jjcm.rest.ResponseCallback;

final class RegisterInviteCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterInviteCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.requesting = true;
    }

    @Override
    public final void onError() {
        this.activity.requesting = false;
    }
}

/*
 * Reacts to a tap on the highlighted part of TiedCardActivity's photo text by showing a confirm
 * dialog with the server_number text, with CallConfirmListener attached.
 */
package com.jalrafen.jjcm.account.bankcard;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.util.CardNumberMask;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class ServiceCallHandler implements CardNumberMask.HighlightClickListener {
    final TiedCardActivity activity;

    ServiceCallHandler(TiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHighlightClick() {
        // A new dialog is built on every tap and stored in activity.callDialog, replacing any
        // earlier one.
        activity.callDialog = new ConfirmDialog(activity, "取消", "呼叫");
        activity.callDialog.setupView(activity.getResources().getString(R.string.server_number), false);
        activity.callDialog.listener = new CallConfirmListener(this);
        activity.callDialog.show();
    }
}

/*
 * Dialog callback for the service number prompt: the cancel path dials the number and the confirm
 * path does nothing.
 */
package com.jalrafen.jjcm.account.bankcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class CallConfirmListener implements ConfirmDialog.OnConfirmListener {
    final ServiceCallHandler parentListener;

    CallConfirmListener(ServiceCallHandler p1) {
        this.parentListener = p1;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        // Builds an ACTION_CALL intent for "tel:" plus the server_number string, and starts it
        // only when CALL_PHONE is already granted. No permission request is made here, so without
        // the grant the tap has no effect.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + parentListener.activity.getResources().getString(R.string.server_number)));
        if (ActivityCompat.checkSelfPermission(parentListener.activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            parentListener.activity.startActivity(callIntent);
        }
    }
}

package com.jalrafen.jjcm.call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

/**
 * Asks before calling: shows the number in a dialog ("取消" / "呼叫"); "呼叫" opens the dialer with
 * it. The default number is the customer-service hotline.
 */
public final class CallDialogManager {
    private static final CallDialogManager instance = new CallDialogManager();

    public static CallDialogManager getInstance() {
        return instance;
    }

    public void showDefaultCallDialog(Activity activity) {
        showCallDialog(activity, activity.getString(R.string.server_number));
    }

    public void showCallDialog(final Activity activity, final String number) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "取消", "呼叫");
        dialog.setupView(number, false);
        // ConfirmDialog reports its right button ("呼叫") as onCancel.
        dialog.listener = new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            }
        };
        dialog.show();
    }
}

package com.jalrafen.jjcm.account.alert;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A dialog with a message and one button that closes it.
 */
public final class AlertHelper {

    public static AlertDialog showAlert(String message, String buttonText, Activity activity) {
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, null).show();
    }
}

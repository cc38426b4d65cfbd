/*
 * A modal spinner dialog built from the no-title style and the loading layout; a tap outside its
 * window does not close it.
 */
package com.jalrafen.jjcm.account.widget;

import android.app.Dialog;
import android.content.Context;

import com.jalrafen.jjcm.R;

/**
 * The spinner BaseActionBarActivity shows while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.StyleDialogNoTitle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}

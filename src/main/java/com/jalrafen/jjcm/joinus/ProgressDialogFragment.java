package com.jalrafen.jjcm.joinus;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Progress dialog shown while the order form loads or submits. It is added under the tag
 * "progress", which the activities look up to reuse an existing one.
 */
public class ProgressDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("请稍候...");
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "progress");
    }
}

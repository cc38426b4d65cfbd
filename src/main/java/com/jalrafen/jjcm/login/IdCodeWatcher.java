/*
 * Caps the ID-code field of ModifyLoginPinActivity at six characters after each edit, showing a
 * toast and keeping only the first six.
 */
package com.jalrafen.jjcm.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class IdCodeWatcher implements TextWatcher {
    final ModifyLoginPinActivity activity;

    IdCodeWatcher(ModifyLoginPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Setting the text fires this watcher again, but the six-character text fails this check,
        // so it does not loop; e.g. a pasted eight-character value keeps characters 1 to 6 with
        // the cursor after them.
        if (s.length() > 6) {
            activity.showToast("您已输入身份证后6位");
            activity.idCodeEdit.setText(activity.idCodeEdit.getText().toString().substring(0, 6));
            Selection.setSelection(activity.idCodeEdit.getText(), 6);
        }
    }
}

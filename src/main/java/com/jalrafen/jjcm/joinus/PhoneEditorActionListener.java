/*
 * Editor-action listener for the phone field: on the search action it shows the loading bar and
 * starts the referee lookup when exactly 11 characters are entered, otherwise it toasts for a
 * valid number.
 */
package com.jalrafen.jjcm.joinus;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalrafen.jjcm.utils.ToastUtils;

final class PhoneEditorActionListener implements TextView.OnEditorActionListener {

    final OrderFormActivity activity;

    PhoneEditorActionListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (v.length() == 11) {

                activity.phoneLoadingBar.setVisibility(View.VISIBLE);
                activity.loadReferee();

            } else {
                ToastUtils.showToast(activity, "请填写正确的手机号码");
            }
        }

        // Returns false for every action, so the default IME handling still runs.
        return false;
    }

}

/*
 * Watches the referee phone field as it changes: reaching exactly 11 characters shows the loading
 * bar and starts the lookup; any other length collapses the referee row, but only while
 * refereeName's tag is set. The hide animator is built on first use.
 */
package com.jalrafen.jjcm.joinus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher implements TextWatcher {

    final OrderFormActivity activity;

    PhoneTextWatcher(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() == 11) {

            activity.phoneLoadingBar.setVisibility(View.VISIBLE);
            activity.loadReferee();

        } else if (activity.refereeName.getTag() != null) {

            // Clearing the tag makes the collapse run once per lost result rather than on every
            // keystroke.
            activity.refereeName.setTag(null);

            if (activity.refereeHideAnimator == null) {
                activity.initRefereeHideAnimator();
            }

            activity.refereeHideAnimator.start();
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}

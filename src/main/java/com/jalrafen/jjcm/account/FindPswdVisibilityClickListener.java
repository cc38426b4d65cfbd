/*
 * Click handler on the eye icon that toggles the find-mode password field between plain text and
 * masked dots, swapping the icon to match.
 */
package com.jalrafen.jjcm.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.jalrafen.jjcm.R;

final class FindPswdVisibilityClickListener implements View.OnClickListener {

    final ModifyTransactionPasswordActivity activity;

    FindPswdVisibilityClickListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // passwordVisible lives on the activity and is shared with the reset-mode toggle; each
        // mode wires only one of the two.
        activity.passwordVisible = !activity.passwordVisible;
        activity.findPswdInput.setTransformationMethod(activity.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        activity.findPswdShow.setImageResource(activity.passwordVisible ? R.mipmap.visual_eye : R.mipmap.gone_eye);
        // Keeps the cursor at the end of the text after the transformation swap.
        activity.findPswdInput.setSelection(activity.findPswdInput.getText().length());
    }

}

/*
 * Click handler on the reset-mode eye icon that flips the activity's shared passwordVisible flag
 * and applies it to the new password field only; the current password field keeps its own masking.
 */
package com.jalrafen.jjcm.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.jalrafen.jjcm.R;

final class ResetPswdVisibilityClickListener implements View.OnClickListener {

    final ModifyTransactionPasswordActivity activity;

    ResetPswdVisibilityClickListener(ModifyTransactionPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.passwordVisible = !activity.passwordVisible;
        // Plain text when visible, dots when masked; the icon below follows the same flag.
        activity.resetNewPswdInput.setTransformationMethod(activity.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        activity.resetPswdShow.setImageResource(activity.passwordVisible ? R.mipmap.visual_eye : R.mipmap.gone_eye);
        // Keeps the cursor at the end of the text after the swap.
        activity.resetNewPswdInput.setSelection(activity.resetNewPswdInput.getText().length());
    }

}

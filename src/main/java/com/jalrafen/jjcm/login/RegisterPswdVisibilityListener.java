/*
 * Toggles whether the registration password shows as plain text. It flips
 * RegisterActivity.pswdVisible, applies HideReturnsTransformationMethod when visible or
 * PasswordTransformationMethod when hidden, and swaps the eye icon to match.
 */
package com.jalrafen.jjcm.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.jalrafen.jjcm.R;

final class RegisterPswdVisibilityListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPswdVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        // Same as visible = !pswdVisible; starting from the default false, the first tap makes it
        // true.
        boolean visible = true;
        if (this.activity.pswdVisible) {
            visible = false;
        }
        registerActivity.pswdVisible = visible;
        this.activity.pswdEdit.setTransformationMethod(this.activity.pswdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.activity.pswdShowView.setImageResource(this.activity.pswdVisible ? R.mipmap.visual_eye : R.mipmap.gone_eye);
        // Puts the cursor after the last character once the transformation has changed, so typing
        // continues at the end.
        this.activity.pswdEdit.setSelection(this.activity.pswdEdit.getText().length());
    }
}

/*
 * Adapts an SmsCodeEditText to SmsCallback. Converted text comes from
 * SmsCodeEditText.extractVerifyCode, and text is written only when the field holds nothing but
 * whitespace, so typed input is not overwritten.
 */
package com.zenbevio.secure.widget;

import android.text.TextUtils;

final class EditTextCallback implements SmsCallback {
    final SmsCodeEditText owner;

    EditTextCallback(SmsCodeEditText owner) {
        this.owner = owner;
    }

    @Override
    public final void setTextIfEmpty(String text) {
        if (TextUtils.isEmpty(this.owner.getText().toString().trim())) {
            this.owner.setText(text);
        }
    }

    @Override
    public final String convertText(String value) {
        return SmsCodeEditText.extractVerifyCode(this.owner, value);
    }
}

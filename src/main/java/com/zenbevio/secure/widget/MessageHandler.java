/*
 * On message 10 carrying a String, extracts a code with SmsCodeEditText.extractVerifyCode and sets
 * it on the owning field. This happens only when both the text and the code are non-empty and the
 * field is visible, and it replaces any text already there.
 */
package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;

final class MessageHandler extends Handler {
    final SmsCodeEditText owner;

    MessageHandler(SmsCodeEditText owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10) {
            String text = (String) msg.obj;
            if (!ResourceHelper.isEmpty(text) && !ResourceHelper.isEmpty(SmsCodeEditText.extractVerifyCode(this.owner, text)) && this.owner.getVisibility() == View.VISIBLE) {
                this.owner.setText(SmsCodeEditText.extractVerifyCode(this.owner, text));
            }
        }
    }
}

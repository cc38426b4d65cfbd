/*
 * Listener for the dialog asking whether to register an unregistered phone number. Confirming only
 * dismisses the dialog. Cancelling opens RegisterActivity_ and passes the phone under the key
 * "number".
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.content.Intent;

import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;
import com.jalrafen.jjcm.login.RegisterActivity_;

final class RegisterDialogListener implements ConfirmDialog.OnConfirmListener {

	final ConfirmDialog dialog;
	final Context context;
	final VerifyCodeSender owner;

	RegisterDialogListener(VerifyCodeSender verifyCodeSender, ConfirmDialog confirmDialog, Context c) {
		this.owner = verifyCodeSender;
		this.dialog = confirmDialog;
		this.context = c;
	}

	@Override
	public final void onConfirm() {
		this.dialog.dismiss();
	}

	@Override
	public final void onCancel() {
		// 跳转到注册页面
		Intent intent = new Intent(context, RegisterActivity_.class);
		// A non-empty phoneNumber wins over the input field. Spaces are stripped the same way as
		// in SendCodeClickListener, so registration gets the exact number that was requested.
		intent.putExtra("number", StringUtils.isEmpty(this.owner.phoneNumber) ? this.owner.phoneInput.getText().toString().trim().replace(" ", "") : this.owner.phoneNumber.trim().replace(" ", ""));
		context.startActivity(intent);
	}
}

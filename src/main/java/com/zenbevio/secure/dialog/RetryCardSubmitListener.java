/*
 * The confirm button handler for RetryCardFlow. An empty or whitespace-only code shows a toast.
 * Otherwise it starts RetryCardResultCallback with the token, the ID number, the trimmed code and
 * "0".
 */
package com.zenbevio.secure.dialog;

import android.text.TextUtils;
import android.view.View;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.ResourceHelper;

/**
 *
 *         提交绑卡请求
 */
final class RetryCardSubmitListener implements View.OnClickListener {
	final RetryCardFlow owner;

	@Override
	public final void onClick(View view) {
		// The text is trimmed first, so a code of only spaces counts as empty.
		if (TextUtils.isEmpty(owner.bankCardView.getText().toString().trim())) {
			ResourceHelper.showToast(owner.context,
					(CharSequence) Strings.EMPTY_SMS_CODE);
		} else {
			// The fourth parameter is always "0" here, while requestSmsCode sends the flow's
			// payStatus.
			new RetryCardResultCallback(owner,
					owner.context, owner.payOrder, ResourceHelper.resolveCard(
							owner.card, owner.payOrder), Strings.SUBMITTING_TEXT)
					.execute(new String[]{owner.userToken,
							owner.idCardNo, owner.bankCardView.getText()
							.toString().trim(), "0"});
		}
	}

	RetryCardSubmitListener(RetryCardFlow retrycardflow) {
		owner = retrycardflow;
	}

}

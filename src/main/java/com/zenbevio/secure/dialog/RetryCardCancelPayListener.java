/*
 * The cancel button handler for RetryCardFlow. It first closes the dialog and resets the timer
 * through dismiss, then records the same 1006 user-cancelled PayResult on the order.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

final class RetryCardCancelPayListener implements View.OnClickListener {
	final RetryCardFlow owner;

	@Override
	public final void onClick(View view) {
		owner.dismiss();
		owner.payOrder.payResult = new PayResult(
				"{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}");
	}

	RetryCardCancelPayListener(RetryCardFlow retrycardflow) {
		owner = retrycardflow;
	}
}

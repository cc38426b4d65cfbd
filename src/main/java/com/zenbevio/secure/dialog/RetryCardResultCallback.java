/*
 * Submits the typed SMS code for a RetryCardFlow and routes the outcome. A result is stored on the
 * pay request. A cancel opens another RetryCardFlow. An SMS reply closes this flow and opens a
 * CardVerifier handled by RetryCardPayCallback. A failure starts the PayFailure screen.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.widget.TimerManager;

import org.json.JSONObject;

/**
 *
 *         提交绑卡请求
 */
final class RetryCardResultCallback extends BankCardPayTask {
	final RetryCardFlow owner;

	@Override
	public final void onPayResult(PayResult result) {
		// The result is only stored on the PayData.
		payRequest.payResult = result;
	}

	@Override
	public final void onPayCancel() {
		// The countdown is restarted first, so the new flow's show skips requesting a code.
		TimerManager.getInstance(3).timer.startCountdown();
		if (owner.retryFlow != null && owner.retryFlow.isShowing()) {
			owner.retryFlow.dismiss();
		}
		// The new flow gets the order's card data token and an empty ID number.
		owner.retryFlow = new  RetryCardFlow(context, payRequest,
				owner.card, payRequest.cardData.token, "");
		owner.retryFlow.show();
	}

	@Override
	public final void onPaySms(JSONObject json) {
		// The current dialog closes, and its timer resets, before the verifier appears.
		owner.dismiss();
		owner.addPayRequest = new CardVerifier(context,
				payRequest, owner.card, payRequest.cardData.token, "",
				json.optString("add_pay_para"));
		owner.addPayRequest.showDialog();
		owner.addPayRequest.listener = new RetryCardPayCallback(this);
	}

	RetryCardResultCallback(RetryCardFlow retrycardflow,Context context, PayData data,
			BankCard bankCard, String url) {
		super(context, data, bankCard, url);
		owner = retrycardflow;
	}

	@Override
	public final void onPayFailed(PayResult result, String code) {
		Intent i = new Intent(context, BaseActivity.class);
		Bundle b = new Bundle();
		// The whole result goes in as a parcelable, and the code and message also go in as plain
		// extras.
		b.putParcelable("PAY_RESULT_FAILURE", result);

		i.putExtra("PAY_RESULT_RETCODE", code);
		i.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
		i.putExtra("activity_proxy", "PayFailure");
		i.putExtras(b);
		context.startActivity(i);
	}

}

package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.TransCode;

/**
 * Checks the SMS code sent for a card (arguments: phone, card tail, code).
 */
public abstract class SmsVerifyTask extends UserRequestTask {

	public SmsVerifyTask(Context context, PayData payData, String message) {
		super(context, payData, message, TransCode.TRANS_VERIFY_SMS, "bind_mob", "card_tail", "verify_code");
	}
}

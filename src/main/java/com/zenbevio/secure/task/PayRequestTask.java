package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.TransCode;

/**
 * Saves a new gesture password (arguments: the encoded pattern and the card key it belongs to).
 */
public abstract class PayRequestTask extends UserRequestTask {

	public PayRequestTask(Context context, PayData payData, String message) {
		super(context, payData, message, TransCode.TRANS_SAVE_PATTERN, "pwd_pattern", "card_key");
	}
}

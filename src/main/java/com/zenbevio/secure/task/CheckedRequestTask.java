package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.TransCode;

/**
 * Checks a drawn gesture password against the one saved (argument: the encoded pattern).
 */
public abstract class CheckedRequestTask extends UserRequestTask {

	public CheckedRequestTask(Context context, PayData payData, String message) {
		super(context, payData, message, TransCode.TRANS_VERIFY_PATTERN, "pwd_pattern");
	}
}

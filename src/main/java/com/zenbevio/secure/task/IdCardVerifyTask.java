package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.TransCode;

/**
 * Checks the last characters of the holder's ID number (argument: the ID tail).
 */
public abstract class IdCardVerifyTask extends UserRequestTask {

	public IdCardVerifyTask(Context context, PayData payData, String message) {
		super(context, payData, message, TransCode.TRANS_VERIFY_IDCARD, "id_tail");
	}
}

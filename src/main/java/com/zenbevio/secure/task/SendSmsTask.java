package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.TransCode;

/**
 * Asks the server to send an SMS code to the card's phone (arguments: phone, card tail, purpose).
 */
public class SendSmsTask extends UserRequestTask {

	public SendSmsTask(Context context, PayData payData) {
		super(context, payData, "", TransCode.TRANS_SEND_SMS, "bind_mob", "card_tail", "sms_type");
	}
}

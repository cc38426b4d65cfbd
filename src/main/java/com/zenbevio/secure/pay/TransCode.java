/*
 * Lists the server transactions as constants. Each one pairs the transcode sent in the request
 * with the page path it is posted to, and callers such as NetworkTask pass one of them to the
 * request helper.
 */
package com.zenbevio.secure.pay;

/**
 * The transactions the SDK sends.
 */
public final class TransCode {
	public static final TransType TRANS_CARDNO_CHECK = new TransType("cardno_check", "cardnoCheck.htm");
	public static final TransType TRANS_BANKCARD_SIGN_PAY = new TransType("bankcard_signpay", "bankcardSignPay.htm");
	public static final TransType TRANS_BANKCARD_REMOVE = new TransType("bankcard_remove", "bankcardRemove.htm");
	public static final TransType TRANS_CARD_DATA = new TransType("card_data", "cardData.htm");
	public static final TransType TRANS_CARD_INFO = new TransType("card_info", "cardInfo.htm");
	/**
	 * The transaction NetworkTask sends for a card bind.
	 */
	public static final TransType TRANS_BANKCARD_SIGN = new TransType("bankcard_sign", "bankcardSign.htm");
	public static final TransType TRANS_SEND_SMS = new TransType("send_sms", "sendSms.htm");
	public static final TransType TRANS_VERIFY_SMS = new TransType("verify_sms", "verifySms.htm");
	public static final TransType TRANS_VERIFY_IDCARD = new TransType("verify_idcard", "verifyIdcard.htm");
	public static final TransType TRANS_VERIFY_PATTERN = new TransType("verify_pattern", "verifyPattern.htm");
	public static final TransType TRANS_SAVE_PATTERN = new TransType("save_pattern", "savePattern.htm");
}

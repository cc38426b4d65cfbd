/*
 * Plain holder for the merchant's order, limits and settings; NetworkTask reads userId, idType,
 * acctName and idNumber from it when it builds a bind request.
 */
package com.zenbevio.secure.model;

/**
 * The merchant's order and settings as the caller handed them in.
 */
public class BankCardData {
	public String acctName = "";
	public String agreementType = "";
	public String altPartnerId = "";
	public String amount = "";
	public String cardNumber = "";
	public String dailyLimit = "";
	public String defaultCardNo = "";
	public String flagPayProduct = "";
	public String holderName = "";
	public String idNumber = "";
	public String idType = "";
	public String lockFlag = "";
	public String monthLimit = "";
	public String oidPartner = "";
	public String partnerId = "";
	/**
	 * The only string field with a non-empty default.
	 */
	public String payMode = "0";
	public String payParam = "";
	public String payProduct = "";
	public String payToken = "";
	public String payType = "";
	public String presetCardNo = "";
	public String productName = "";
	public String serverMode = "";
	public String signType = "";
	public String singleLimit = "";
	public String stationInfo = "";
	public String supportCode = "";
	public String userId = "";
	/**
	 * When never set, the coordinates stay 0.0 and both flags stay false.
	 */
	public double latitude;
	public double longitude;
	public boolean quickSign;
	public boolean testMode;
}

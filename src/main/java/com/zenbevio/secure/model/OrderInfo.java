package com.zenbevio.secure.model;

/**
 * The order as the pay dialogs show it.
 */
public class OrderInfo {
	public String amount = "";
	public String goodsName = "";
	public String keywords = "";
	public String payMode = "0";
	public String payType = "";
	public String retryLock;
	public String token = "";
	public String verifyType = "";
}

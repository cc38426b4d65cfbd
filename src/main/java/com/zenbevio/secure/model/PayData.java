package com.zenbevio.secure.model;

/**
 * Everything one payment flow shares: the merchant order, the server's card data and the result.
 * Pages find it in the registry (PayDataRegistry) under the key BaseActivity carries.
 */
public class PayData {
	public BankCardData bankCardData;
	public CardData cardData;
	public CardInfo cardInfo;
	public OrderInfo orderInfo;
	/** Set once the flow has an answer for the caller; BaseActivity then ends the flow. */
	public PayResult payResult;
}

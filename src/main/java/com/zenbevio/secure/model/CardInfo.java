package com.zenbevio.secure.model;

import java.util.HashMap;

/**
 * The card a quick sign starts from, as the card-info query answered it.
 */
public class CardInfo {
	public String bankCode = "";
	public String bankName = "";
	public String cardNo = "";
	public String cardTitle = "";
	public String cardType = "";
	public String contactInfo = "";
	public String flags = "";
	public HashMap cardDetail = new HashMap();
}

package com.zenbevio.secure.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's card data as the server answered it: bound cards, supported banks and field flags.
 */
public class CardData {
	public String bankCode = "";
	public String cardNo = "";
	public String contactInfo = "";
	public String idAuthFlag = "";
	public String oidUserNo = "";
	public String payType = "";
	public String requestId = "";
	public String servicePhone = "";
	public String signType = "";
	public String token = "";
	public String tradeType = "";
	public String userLogin = "";
	public List<BankCard> cards = new ArrayList<BankCard>();
	public List<BankItem> cardList = new ArrayList<BankItem>();
	public List<BankItem> gateList = new ArrayList<BankItem>();
	/** bankCode + cardType -> 7-char field flags. */
	public Map<String, String> fieldFlags = new HashMap<String, String>();
	public HashMap payParams = new HashMap();
	public BankCard currentCard;
	public BankCard selectedCard;
}

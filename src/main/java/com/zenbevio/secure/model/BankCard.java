/*
 * Holds one saved card as public strings and moves it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, so the two lists must change together; a field added to one side only shifts
 * every later value into the wrong field.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bound card (cardType "0" debit, "1" credit).
 */
public class BankCard implements Parcelable {
	/**
	 * Every field starts empty, but a value read back from a parcel is null if null was written.
	 */
	public String accountKey = "";
	public String acctName = "";
	public String agreementNo = "";
	public String bankCode = "";
	public String bankName = "";
	public String bindId = "";
	public String bindMobile = "";
	public String cardId = "";
	public String cardNo = "";
	public String cardNumber = "";
	public String cardStatus = "";
	public String cardType = "";
	public String cvv2 = "";
	public String flag = "";
	public String idNo = "";
	public String idNumber = "";
	public String idType = "";
	public String mobile = "";
	public String phone = "";
	public String quickPay = "";
	public String validDate = "";

	public BankCard() {
	}

	/**
	 * Reads the 21 strings in the order writeToParcel wrote them; moving one line here breaks
	 * every field after it.
	 */
	protected BankCard(Parcel in) {
		accountKey = in.readString();
		acctName = in.readString();
		agreementNo = in.readString();
		bankCode = in.readString();
		bankName = in.readString();
		bindId = in.readString();
		bindMobile = in.readString();
		cardId = in.readString();
		cardNo = in.readString();
		cardNumber = in.readString();
		cardStatus = in.readString();
		cardType = in.readString();
		cvv2 = in.readString();
		flag = in.readString();
		idNo = in.readString();
		idNumber = in.readString();
		idType = in.readString();
		mobile = in.readString();
		phone = in.readString();
		quickPay = in.readString();
		validDate = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(accountKey);
		dest.writeString(acctName);
		dest.writeString(agreementNo);
		dest.writeString(bankCode);
		dest.writeString(bankName);
		dest.writeString(bindId);
		dest.writeString(bindMobile);
		dest.writeString(cardId);
		dest.writeString(cardNo);
		dest.writeString(cardNumber);
		dest.writeString(cardStatus);
		dest.writeString(cardType);
		dest.writeString(cvv2);
		dest.writeString(flag);
		dest.writeString(idNo);
		dest.writeString(idNumber);
		dest.writeString(idType);
		dest.writeString(mobile);
		dest.writeString(phone);
		dest.writeString(quickPay);
		dest.writeString(validDate);
	}

	/**
	 * Android looks up this creator by name to rebuild cards, and arrays of them, from a parcel.
	 */
	public static final Parcelable.Creator<BankCard> CREATOR = new Parcelable.Creator<BankCard>() {
		public BankCard createFromParcel(Parcel in) {
			return new BankCard(in);
		}

		public BankCard[] newArray(int size) {
			return new BankCard[size];
		}
	};
}

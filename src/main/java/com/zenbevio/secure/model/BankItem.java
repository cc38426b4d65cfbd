/*
 * Holds one selectable bank and card type and passes it between components as a Parcelable. The
 * Parcel constructor reads the eight strings and then the options map in exactly the order
 * writeToParcel writes them, so the two must stay in step.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One bank the user can pick, with the field flags and options its rows need.
 */
public class BankItem implements Parcelable {
	public String bankCode = "";
	public String bankName = "";
	public String cardNumber = "";
	public String cardType = "";
	/**
	 * CardUtils.getFieldFlags uses this only when the server's map has no flags for this bankCode
	 * plus cardType.
	 */
	public String fieldFlags = "";
	public String holderName = "";
	public String idNumber = "";
	public String optionType = "";
	public HashMap options = new HashMap();

	public BankItem() {
	}

	protected BankItem(Parcel in) {
		bankCode = in.readString();
		bankName = in.readString();
		cardNumber = in.readString();
		cardType = in.readString();
		fieldFlags = in.readString();
		holderName = in.readString();
		idNumber = in.readString();
		optionType = in.readString();
		// The map is read last because writeMap writes it after all the strings.
		options = in.readHashMap(HashMap.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankCode);
		dest.writeString(bankName);
		dest.writeString(cardNumber);
		dest.writeString(cardType);
		dest.writeString(fieldFlags);
		dest.writeString(holderName);
		dest.writeString(idNumber);
		dest.writeString(optionType);
		dest.writeMap(options);
	}

	public static final Parcelable.Creator<BankItem> CREATOR = new Parcelable.Creator<BankItem>() {
		public BankItem createFromParcel(Parcel in) {
			return new BankItem(in);
		}

		public BankItem[] newArray(int size) {
			return new BankItem[size];
		}
	};
}

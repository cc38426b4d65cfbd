package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result handed back to the caller, kept as the JSON text it is built from.
 */
public class PayResult implements Parcelable {
	private String json = "";

	public PayResult(String json) {
		// Normalises the single-quoted literals the code passes into plain JSON.
		try {
			this.json = new JSONObject(json).toString();
		} catch (JSONException e) {
			this.json = json;
		}
	}

	public String getRetMsg() {
		try {
			return new JSONObject(json).optString("ret_msg", "");
		} catch (JSONException e) {
			return "";
		}
	}

	@Override
	public String toString() {
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json);
	}

	public static final Parcelable.Creator<PayResult> CREATOR = new Parcelable.Creator<PayResult>() {
		public PayResult createFromParcel(Parcel in) {
			return new PayResult(in.readString());
		}

		public PayResult[] newArray(int size) {
			return new PayResult[size];
		}
	};
}

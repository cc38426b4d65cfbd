/*
 * Handles a completed ID-card verification started from the ID input page. After the base task's
 * success handling, it stores the entered ID number on the session's selected card. It then closes
 * the page's activity with RESULT_OK.
 */
package com.zenbevio.secure.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.task.IdCardVerifyTask;

import org.json.JSONObject;

final class CardBindCallback extends IdCardVerifyTask {

	final IdCardInputPage owner;
	private final String idNo;

	CardBindCallback(IdCardInputPage owner, Context activity, PayData request, String message, String idNo) {
		super(activity, request, message);
		this.owner = owner;
		this.idNo = idNo;
	}

	@Override
	public final void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// Each link in the chain is null-checked, so a session without card data or a selected
		// card is tolerated and the ID is simply not stored.
		if (owner.session != null && owner.session.cardData != null
			&& owner.session.cardData.selectedCard != null) {
			owner.session.cardData.selectedCard.idNo = idNo;
		}
		// In payMode "1" the caller also gets the ID number under the extra "intent_id_no"; other
		// modes return only the result code.
		if (owner.bankInfo.payMode.equals("1")) {
			Intent intent = new Intent();
			intent.putExtra("intent_id_no", idNo);
			owner.activity.setResult(Activity.RESULT_OK, intent);
		} else {
			owner.activity.setResult(Activity.RESULT_OK);
		}
		owner.activity.finish();
	}
}

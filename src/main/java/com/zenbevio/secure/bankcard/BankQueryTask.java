/*
 * Applies the result of a card-number lookup to the card payment page, and does nothing once the
 * task is cancelled. A found bank item is applied only if its prefix still equals the page's
 * current card prefix. A failed query shows a toast, and every response clears the page's
 * reference to this task.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.pay.CardNoQueryTask;

import org.json.JSONObject;

final class BankQueryTask extends CardNoQueryTask {
	final CardPayPage page;

	BankQueryTask(CardPayPage page, Context context, PayData payData) {
		super(context, payData);
		this.page = page;
	}

	@Override  public final void onBankItem(BankItem item, String prefix, String cardLength) {
		if (!cancelled.get()) {
			page.lastQueryNumber = prefix;
			// The user may have kept typing since the query started, so only a result for the
			// prefix still in the field is shown. For example, a reply for 1234567890 is dropped
			// if the field now starts 1234567899.
			if (prefix.equals(page.getCardPrefix())) {
				page.bankItem = item;
				page.showCardInfo(item.cardType, item.fieldFlags, item.bankName, item.options);
				page.cardLength = cardLength;
			}

			// Runs on every result that is not cancelled, whether or not the prefix matched.
			page.isCreditCard = false;
		}
	}

	@Override
	public final void onQueryError() {
		if (!cancelled.get()) {
			Toast.makeText(page.activity, Strings.BANK_QUERY_FAILED, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onResponse(JSONObject json) {
		super.onResponse(json);
		// Cleared after the base handling, so the page no longer holds this finished task.
		page.bankQueryTask = null;
	}
}

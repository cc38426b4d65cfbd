/*
 * Handles the bank lookup that PayMainCardNumberWatcher starts for a card-number prefix. Every
 * response clears the page's pending request. Results for a cancelled query are dropped. A result
 * for an older prefix only updates the cache of the last answered prefix.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.pay.CardNoQueryTask;

import org.json.JSONObject;

final class CardQueryCallback extends CardNoQueryTask {

  final PayMainPage owner;

  @Override protected final void onResponse(JSONObject response) {
    super.onResponse(response);
    PayMainPage.clearPendingRequest(owner);
  }

  @Override public final void onQueryError() {
    if (cancelled.get()) {
      return;
    }
    if (owner.bankCardInfo.signType.equals("2")) {
      Toast.makeText(owner.activity, Strings.CARD_QUERY_FAILED_TIP, Toast.LENGTH_LONG).show();
    } else {
      // Caching the prefix stops the card-number watcher from querying the same prefix again on
      // later keystrokes.
      owner.expiryCache = currentCardNo;
      // The rows change only while the field still shows this prefix, so a late reply for an
      // earlier number leaves the current display alone.
      if (currentCardNo.equals(PayMainPage.getCardPrefix(owner))) {
        owner.bankSelectRow.setVisibility(View.VISIBLE);
        owner.bankItemRow.setVisibility(View.GONE);
      }
      owner.lengthFlag = true;
    }
  }

  @Override public final void onBankItem(BankItem bankItem, String cardNo, String cardLength) {
    if (cancelled.get()) {
      return;
    }
    owner.expiryCache = cardNo;
    if (cardNo.equals(PayMainPage.getCardPrefix(owner))) {
      owner.applyBankItem(bankItem, 1);
      owner.bankSelectRow.setVisibility(View.GONE);
      owner.bankCardLength = cardLength;
    }
    // lengthFlag ends false after a matched lookup and true after a failed one on the non-"2"
    // path.
    owner.lengthFlag = false;
  }

  CardQueryCallback(PayMainPage page, Context context, PayData payData) {
    super(context, payData);
    owner = page;
  }
}

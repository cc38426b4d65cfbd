/*
 * Handles the quick-sign card info query from CardSignFragment. An error stores the server JSON as
 * the pay result. On success, the card info is stored and fresh card data is created holding only
 * its card number. It then opens SignQuickCard for sign type "0" or SignCard for any other type,
 * and finishes the current activity.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.CardInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.CardInfoQueryTask;

import org.json.JSONObject;

final class SignCardCallback extends CardInfoQueryTask {

  final CardSignFragment owner;

  @Override public final void showError(JSONObject json, String code, String message) {
    owner.cardInfo.payResult = new PayResult(json.toString());
  }

  @Override public final void onCardInfo(CardInfo cardInfo) {
    super.onCardInfo(cardInfo);
    owner.cardInfo.cardInfo = cardInfo;
    // bankInfo and cardInfo.cardData share this new object, so a change made through either one is
    // seen by both.
    owner.bankInfo = new CardData();
    owner.bankInfo.cardNo = cardInfo.cardNo;
    owner.cardInfo.cardData = owner.bankInfo;

    // signType must be non-null, because equals is called on it.
    if (owner.agreementInfo.signType.equals("0")) {
      Intent intent = new Intent(owner.activity, BaseActivity.class);
      intent.putExtra("activity_proxy", "SignQuickCard");
      owner.activity.startActivity(intent);
      owner.activity.finish();
    } else {
      Intent intent = new Intent(owner.activity, BaseActivity.class);
      intent.putExtra("activity_proxy", "SignCard");
      owner.activity.startActivity(intent);
      owner.activity.finish();
    }
  }

  SignCardCallback(CardSignFragment page, Context context, BankCardData bankCardData, String hint) {
    super(context, bankCardData, hint);
    owner = page;
  }
}

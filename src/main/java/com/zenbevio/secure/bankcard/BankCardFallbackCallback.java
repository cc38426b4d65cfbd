/*
 * Handles the card-number lookup that CardSignFragment falls back to when no default card is
 * known. Errors are recorded as pay results on the shared request. A matched bank opens the
 * PayMain page with that bank item and closes the current activity.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.CardNoQueryTask;

import org.json.JSONObject;

final class BankCardFallbackCallback extends CardNoQueryTask {

  final CardSignFragment owner;

  @Override public final void onQueryError() {
    payRequest.payResult = new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}");
  }

  @Override public final void showError(JSONObject json, String failCode, String retMsg) {
    // Code 601503 stores the server's full JSON as the result. Other codes store a fixed
    // invalid-card result only for sign type "2", then pass to the base handler.
    if (failCode != null && failCode.equals("601503")) {
      payRequest.payResult = new PayResult(json.toString());
    } else {
      if (owner.agreementInfo.signType.equals("2")) {
        payRequest.payResult = new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}");
      }
      super.showError(json, failCode, retMsg);
    }
  }

  @Override public final void onBankItem(BankItem bankItem, String cardNo, String cardLength) {
    Intent intent = new Intent(owner.activity, BaseActivity.class);
    intent.putExtra("activity_proxy", "PayMain");
    intent.putExtra("EXTRA_KEY_BANK_ITEM", bankItem);
    owner.activity.startActivity(intent);
    // Finishing here leaves PayMain as the screen shown.
    owner.activity.finish();
  }

  BankCardFallbackCallback(CardSignFragment page, Context context, PayData payData, String hint) {
    super(context, payData, hint);
    owner = page;
  }
}

/*
 * Handles the payment request sent from PayMainPage. An SMS response records the extra pay
 * parameters per bank, reveals the rows they require and shows the server message. A secure hint
 * shows help icons, and a failure opens the PayFailure page. Cancel and result callbacks do
 * nothing.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BankCardPayTask;
import com.zenbevio.secure.widget.ResendTimer;

import java.util.HashMap;

import org.json.JSONObject;

final class PayOrderCallback extends BankCardPayTask {

  final PayMainPage owner;

  /**
   * The parameter named title holds the code tested below, so a null value throws. Codes starting
   * with 7003 reset a running SMS timer after the base handling.
   */
  @Override public final void showError(JSONObject json, String title, String retMsg) {
    super.showError(json, title, retMsg);
    if (title.startsWith("7003")) {
      if (!ResendTimer.isFinished(owner.smsTaskManager.timer)) {
        owner.smsTaskManager.resetTimer();
      }
    }
  }

  @Override public final void onPayCancel() {
  }

  @Override public final void onPaySms(JSONObject json) {
    owner.showFlag = "1";

    // The map is created on first use and keyed by bank code followed by bank name, so a later SMS
    // response for the same bank replaces the earlier entry.
    if (owner.bankCardList.payParams == null) {
      owner.bankCardList.payParams = new HashMap<>();
    }
    // selectedBankItem must already be set, and a missing add_pay_para is stored as an empty
    // string.
    owner.bankCardList.payParams.put(
        String.valueOf(owner.selectedBankItem.bankCode) + owner.selectedBankItem.bankName,
        json.optString("add_pay_para", ""));
    PayMainPage.showRequiredRows(owner, json.optString("add_pay_para", ""));
    owner.cardTypeRow.setText(json.optString("ret_msg", ""));
    owner.cardTypeRow.setVisibility(View.VISIBLE);
    if (!ResendTimer.isFinished(owner.smsTaskManager.timer)) {
      owner.smsTaskManager.resetTimer();
    }
  }

  @Override public final void onSecureHint(JSONObject json) {
    String binaryHelp = json.optString("binary_help", "");
    PayMainPage.showHelpIcons(owner, binaryHelp);
  }

  @Override public final void onPayResult(PayResult result) {
  }

  @Override public final void onPayFailed(PayResult result, String failCode) {
    Intent intent = new Intent(owner.activity, BaseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("PAY_RESULT_FAILURE", result);
    intent.putExtra("PAY_RESULT_RETCODE", failCode);
    intent.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
    intent.putExtra("activity_proxy", "PayFailure");
    intent.putExtras(bundle);
    owner.launch(intent);
  }

  PayOrderCallback(PayMainPage page, Context context, PayData payData, BankCard bankCard) {
    super(context, payData, bankCard);
    owner = page;
  }
}

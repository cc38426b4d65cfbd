/*
 * Runs the card sign flow without a layout of its own. init reads the pay data from the registry
 * and starts either a quick-sign card info query or a card data query. Their callbacks then
 * navigate onward or write a result. The package fields hold the state those callbacks share, and
 * only onDestroy does any cleanup.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;

import com.zenbevio.secure.dialog.CardVerifier;
import com.zenbevio.secure.dialog.RetryCardFlow;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayData;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.PayDataRegistry;
import com.zenbevio.secure.res.ResourceHelper;

public final class CardSignFragment extends PageBase {

  PayData cardInfo;

  CardData bankInfo;

  BankCardData agreementInfo;

  CardVerifier cardSignResult;

  /**
   * Passed as the fourth argument to the pay task in bindCard.
   */
  String tradeType = "0";

  RetryCardFlow signCard = null;

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override public final void init() {
    cardInfo = PayDataRegistry.getPayData(activity.payDataKey);
    agreementInfo = cardInfo.bankCardData;
    if (agreementInfo.quickSign) {
      new SignCardCallback(this, activity, agreementInfo, Strings.CARD_INFO_QUERY_HINT)
          .execute(new String[0]);
      return;
    } else {
      new BankCardQueryCallback(this, activity, cardInfo.bankCardData, Strings.CARD_DATA_QUERY_HINT)
          .execute(new String[0]);
      return;
    }
  }

  final void bindCard(BankCard card) {
    // bankInfo must already be set by a card data callback, because its trade type is read here.
    // The card is resolved against cardInfo before being handed to PayProcessor.
    new PayProcessor(this, activity, cardInfo, ResourceHelper.resolveBankCard(card, cardInfo),
        Strings.PAY_HINT, card)
        .execute(new String[] { bankInfo.tradeType, "", "", tradeType });
  }

  @Override public final boolean onKeyDown(int keyCode) {
    return false;
  }

  @Override public final void onResume() {

  }

  @Override public final void onPause() {

  }

  @Override public final void onDestroy() {
    if (signCard != null) {
      signCard.dismiss();
    }
  }
}

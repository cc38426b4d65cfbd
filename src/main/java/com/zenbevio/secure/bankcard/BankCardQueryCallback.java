/*
 * Receives card data for the non-quick sign path of CardSignFragment and picks the next step. It
 * copies the data onto the fragment, then does one of three things. It binds a stored card
 * matching the default card number, starts a fallback bank lookup from the first ten digits of the
 * entered number, or opens a bank-list or main pay page. Failures become PayResult values in the
 * fragment's shared pay data.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardData;
import com.zenbevio.secure.model.CardData;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.task.CardDataQueryTask;
import com.zenbevio.secure.util.BankListMatcher;
import com.zenbevio.secure.res.ResourceHelper;

import java.util.List;

import org.json.JSONObject;

final class BankCardQueryCallback extends CardDataQueryTask {

  final CardSignFragment owner;

  @Override public final void showError(JSONObject json, String failCode, String retMsg) {
    // failCode is compared with equals, so a null code throws. 600103 maps to a signature-error
    // result, and any other code maps to a generic trade-error result.
    if (failCode.equals("600103")) {
      owner.cardInfo.payResult = new PayResult(
          "{'ret_code':'1001','ret_msg':'商户请求签名错误'}");
    } else {
      owner.cardInfo.payResult = new PayResult(
          "{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}");
    }
  }

  @Override public final void onCardData(CardData cardData) {
    super.onCardData(cardData);
    owner.cardInfo.cardData = cardData;
    // From here on, bankInfo and cardInfo.cardData refer to the same object.
    owner.bankInfo = owner.cardInfo.cardData;

    String defaultCardNo = owner.agreementInfo.defaultCardNo;

    List<BankCard> cardList = owner.bankInfo.cards;

    String prefix = "";

    // Only numbers longer than ten characters give a prefix. A 16-digit number yields its first 10
    // digits, while a number of exactly 10 digits leaves the prefix empty.
    if (owner.agreementInfo.cardNumber.length() > 10) {
      prefix = owner.agreementInfo.cardNumber.substring(0, 10);
    }

    // With no default card number, the response's bank code takes its place and is matched against
    // the stored card numbers below.
    if (!ResourceHelper.isEmpty(owner.bankInfo.bankCode) && ResourceHelper.isEmpty(defaultCardNo)) {
      defaultCardNo = owner.bankInfo.bankCode;
    }

    if (!TextUtils.isEmpty(defaultCardNo)) {
      BankCard bankCard = null;
      if (cardList != null && !cardList.isEmpty()) {
        // Linear search: the first card whose cardNo equals the default wins.
        for (int i = 0; i < cardList.size(); i++) {
          if (cardList.get(i).cardNo.equals(defaultCardNo)) {
            bankCard = cardList.get(i);
            break;
          }
        }
      }
      if (bankCard != null) {
        String tradeType = owner.bankInfo.tradeType;
        // Trade types "1" and "4" both bind the matched card. Any other type records a trade-error
        // result instead.
        if (tradeType.equals("1")) {
          owner.bindCard(bankCard);
        } else if (tradeType.equals("4")) {
          owner.bindCard(bankCard);
        } else {
          owner.cardInfo.payResult = new PayResult(
              "{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}");
        }
      } else {
        owner.cardInfo.payResult = new PayResult(
            "{'ret_code':'1007','ret_msg':'不存在绑定的卡'}");
      }
    } else if (!TextUtils.isEmpty(prefix)) {
      // The fallback query gets the 10-digit prefix and "1" as its arguments.
      new BankCardFallbackCallback(owner, owner.activity, owner.cardInfo, Strings.CARD_DATA_QUERY_HINT)
          .execute(new String[] { prefix, "1" });
    } else {
      if (cardList != null && (!cardList.isEmpty())) {
        // With stored cards, BankListMatcher picks between the bank-list page and the main pay
        // page. Without cards, the main pay page opens.
        if (BankListMatcher.matchesBankList(owner.bankInfo, cardList)) {
          Intent intent = new Intent(owner.activity, BaseActivity.class);
          intent.putExtra("activity_proxy", "PayBankList");
          owner.activity.startActivity(intent);
          owner.activity.finish();
        } else {
          Intent intent = new Intent(owner.activity, BaseActivity.class);
          intent.putExtra("activity_proxy", "PayMain");
          owner.activity.startActivity(intent);
          owner.activity.finish();
        }
      } else {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayMain");
        owner.activity.startActivity(intent);
        owner.activity.finish();
      }
    }
  }

  BankCardQueryCallback(CardSignFragment page, Context context, BankCardData bankCardData, String hint) {
    super(context, bankCardData, hint);
    owner = page;
  }
}

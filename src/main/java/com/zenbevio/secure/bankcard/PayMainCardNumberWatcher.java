/*
 * Formats the card number field as it is edited and starts a bank lookup once ten digits are
 * known. An older lookup for a different prefix is cancelled, and prefixes already answered are
 * skipped. When the number falls below ten digits, the bank and form rows are reset.
 * pendingRequest and expiryCache are shared with CardQueryCallback.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.CardNumberFormatter;
import com.zenbevio.secure.res.FormatResult;
import com.zenbevio.secure.res.ResourceHelper;
import com.zenbevio.secure.res.SimpleTextWatcher;
import com.zenbevio.secure.widget.ResendTimer;

final class PayMainCardNumberWatcher extends SimpleTextWatcher {

  final PayMainPage owner;

  PayMainCardNumberWatcher(PayMainPage page) {
    owner = page;
  }

  @Override public final void afterTextChanged(Editable s) {
    // The listener is removed while the formatted text is written back, so that setText does not
    // call this method again.
    owner.cardNumberInput.removeTextChangedListener(this);
    FormatResult formated = new FormatResult(s.toString(), owner.cardNumberInput
        .getSelectionStart());
    CardNumberFormatter.formatBankCard(formated);
    owner.cardNumberInput.setText(formated.text);
    owner.cardNumberInput.setSelection(formated.selection);
    owner.cardNumberInput.addTextChangedListener(this);

    String cardNo;

    // A card number already held in the page's bank card data takes precedence over the field's
    // text.
    if (!ResourceHelper.isEmpty(owner.bankCardInfo.cardNumber)) {
      cardNo = owner.bankCardInfo.cardNumber;
    } else {
      cardNo = owner.cardNumberInput.getText().toString().replace(" ", "");
    }

    // For example, "1234 5678 9012" becomes "123456789012", and then the prefix "1234567890".
    if (cardNo.length() >= 10) {
      cardNo = cardNo.substring(0, 10);
      // A query runs only when no pending request has this prefix and the last answered prefix
      // differs.
      if (owner.pendingRequest == null || !owner.pendingRequest.currentCardNo.equals(cardNo)) {
        if (!owner.expiryCache.equals(cardNo)) {
          if (owner.pendingRequest != null) {
            owner.pendingRequest.cancel();
            owner.pendingRequest = null;
          }
          owner.pendingRequest = new CardQueryCallback(owner, owner.activity, owner.bankPageData);
          owner.pendingRequest.execute(new String[] { cardNo, "1" });
        }
      }
      // Once an SMS has been requested (showFlag "1"), the selected bank item is applied again.
      if (owner.showFlag.equals("1") && owner.selectedBankItem != null) {
        owner.applyBankItem(owner.selectedBankItem, 1);
      }
    } else {
      // Clearing expiryCache lets the same prefix be queried again when it is retyped.
      owner.expiryCache = "";
      owner.bankItemRow.setVisibility(View.GONE);
      owner.bankSelectRow.setVisibility(View.GONE);
      owner.cardNumberRow.setVisibility(View.GONE);
      owner.formContainer.setVisibility(View.GONE);
      owner.footerContainer.setVisibility(View.GONE);
      owner.bankNameLabelAlt.setText(Strings.BANK_NAME_PLACEHOLDER);
      owner.cvv2Input.setText("");
      owner.cardTypeRow.setText("");
      owner.cardTypeRow.setVisibility(View.GONE);
      owner.showFlag = "0";
    }
    if (!ResendTimer.isFinished(owner.smsTaskManager.timer)) {
      owner.smsTaskManager.resetTimer();
    }
  }
}

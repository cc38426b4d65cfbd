/*
 * Reacts to the verification dialog raised when a bind payment needs an SMS check. Confirming
 * stops the timer in TimerManager slot 3 and replaces any showing retry flow with a new one for
 * the same card and trade type. It then sets showFlag to "1", and cancelling sets it to "0".
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.VerifyCallback;
import com.zenbevio.secure.dialog.RetryCardFlow;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.TimerManager;

final class BankCardSignCallback implements VerifyCallback {

  final PayBindCallback owner;

  private final BankCard card;

  BankCardSignCallback(PayBindCallback payBindCallback, BankCard bankCard) {
    owner = payBindCallback;
    card = bankCard;
  }

  @Override public final void onConfirm() {
    TimerManager protocolDialog = TimerManager.getInstance(3);
    protocolDialog.timer.cancel();
    // The old dialog is dismissed first so that only one retry flow is on screen.
    if (owner.owner.smsTask != null && owner.owner.smsTask.isShowing()) {
      owner.owner.smsTask.dismiss();
    }
    owner.owner.smsTask = new RetryCardFlow(owner.owner.activity, owner.payRequest, card,
        owner.payRequest.cardData.tradeType, "");
    owner.owner.smsTask.payStatus = "1";
    owner.owner.smsTask.show();
    owner.owner.showFlag = "1";
  }

  @Override public final void onCancel() {
    owner.owner.showFlag = "0";
  }
}

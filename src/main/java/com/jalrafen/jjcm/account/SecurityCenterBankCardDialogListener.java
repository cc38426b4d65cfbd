/*
 * Listener for the dialog shown when no bank card is bound. onConfirm does nothing, and onCancel
 * opens MyBankCardActivity_ from the security center screen. ConfirmDialog decides which button
 * calls which method.
 */
package com.jalrafen.jjcm.account;

import android.content.Intent;

import com.jalrafen.jjcm.account.bankcard.MyBankCardActivity_;
import com.jalrafen.jjcm.custom.dialog.ConfirmDialog;

final class SecurityCenterBankCardDialogListener implements ConfirmDialog.OnConfirmListener {
   final SecurityCenterActivity outerActivity;

   SecurityCenterBankCardDialogListener(final SecurityCenterActivity outerActivity) {
      this.outerActivity = outerActivity;
   }

   @Override
   public final void onConfirm() {
   }

   @Override
   public final void onCancel() {
      outerActivity.startActivity(new Intent(outerActivity, MyBankCardActivity_.class));
   }
}

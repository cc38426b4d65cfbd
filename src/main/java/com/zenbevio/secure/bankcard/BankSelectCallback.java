/*
 * Stores the first selected value as the page's defaultFlag and shows the second in the limit
 * label, so result must hold at least two entries.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.ItemSelectListener;

final class BankSelectCallback implements ItemSelectListener {

  final PayMainPage owner;

  BankSelectCallback(PayMainPage page) {
    owner = page;
  }

  @Override public final void onItemSelected(String[] result) {
    owner.defaultFlag = result[0];
    owner.limitLabel.setText(result[1]);
  }
}

/*
 * Same as CardPanelCancelListener but for CardSelectPresenter: cancelling its dialog stores a
 * fixed PayResult with return code 1006 and a cancel message on the order.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.zenbevio.secure.model.PayResult;

final class CardSelectCancelListener implements OnCancelListener {
    final CardSelectPresenter owner;

    CardSelectCancelListener(CardSelectPresenter context) {
        this.owner = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.order.payResult = new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}");
    }
}

/*
 * Submits the code typed into the CardPanel. An empty entry shows a toast; anything else starts a
 * BindCardTask for the resolved card.
 */
package com.zenbevio.secure.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.ResourceHelper;

public final class SubmitClickListener implements OnClickListener {
    final CardPanel owner;

    public SubmitClickListener(CardPanel context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        BankCard card = ResourceHelper.resolveCard(this.owner.selectedCard, this.owner.order);
        // Because of the trim, an entry of only spaces counts as empty.
        String code = this.owner.cardNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ResourceHelper.showToast(this.owner.context, Strings.EMPTY_CODE_MESSAGE);
        } else {
            // The arguments are payType, an empty string, the trimmed code and a fixed "1" in
            // fourth place instead of the panel's verifyFlag.
            new BindCardTask(this.owner, this.owner.context, this.owner.order, card, Strings.PAY_TASK_TITLE).execute(new String[]{this.owner.order.cardData.payType, "", code, "1"});
        }
    }
}

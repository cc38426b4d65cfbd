/*
 * Checks the visible rows of the verification form in a fixed order (phone, ID, CVV2, expiry) and
 * copies each trimmed value into both the owner's cardInfo and cardRecord. A blank visible field
 * shows a toast and stops the payment. When the visible fields are filled, a PayCallback task
 * starts with cardRecord and the owner's token and extra.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

import com.zenbevio.secure.form.Strings;
import com.zenbevio.secure.res.ResourceHelper;

final class ConfirmClickListener
        implements View.OnClickListener {
    final CardVerifier owner;

    ConfirmClickListener(CardVerifier owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Becomes 1 once any visible row is accepted; if no row is visible it stays 0 and the
        // click does nothing.
        int needVerify = 0;
        if (this.owner.phoneRow.getVisibility() == View.VISIBLE) {
            if (!ResourceHelper.isEmpty(this.owner.phoneInput.getText().toString().trim())) {
                this.owner.cardInfo.phone = this.owner.phoneInput.getText().toString().trim();
                this.owner.cardRecord.phone = this.owner.phoneInput.getText().toString().trim();
                needVerify = 1;
            } else {
                ResourceHelper.showToast(this.owner.context, Strings.PHONE_EMPTY_TIP);
                needVerify = 0;
                return;
            }
        }

        if (this.owner.idRow.getVisibility() == View.VISIBLE) {
            if (!ResourceHelper.isEmpty(this.owner.idInput.getText().toString().trim())) {
                this.owner.cardInfo.idNo = this.owner.idInput.getText().toString().trim();
                this.owner.cardRecord.idNo = this.owner.idInput.getText().toString().trim();
                needVerify = 1;
            } else {
                ResourceHelper.showToast(this.owner.context, Strings.ID_EMPTY_TIP);
                needVerify = 0;
                return;
            }
        }

        if (this.owner.cvv2Row.getVisibility() == View.VISIBLE) {
            if (!ResourceHelper.isEmpty(this.owner.cvv2Input.getText().toString().trim())) {
                this.owner.cardInfo.cvv2 = this.owner.cvv2Input.getText().toString().trim();
                this.owner.cardRecord.cvv2 = this.owner.cvv2Input.getText().toString().trim();
                needVerify = 1;
            } else {
                ResourceHelper.showToast(this.owner.context, Strings.CVV2_EMPTY_TIP);
                needVerify = 0;
                return;
            }
        }

        if (this.owner.expiryRow.getVisibility() == View.VISIBLE) {
            if (!ResourceHelper.isEmpty(this.owner.expiryText.getText().toString().trim())) {
                // Spaces are removed first. The text must then have at least three characters, and
                // the stored value is always four characters long.
                String expiryDate = this.owner.expiryText.getText().toString().replace(" ", "");
                // two characters taken before the last one, followed by the first two characters
                this.owner.cardInfo.validDate = (expiryDate.substring(expiryDate.length() - 3, -1 + expiryDate.length()) + expiryDate
                        .substring(0, 2));
                this.owner.cardRecord.validDate = this.owner.cardInfo.validDate;
                needVerify = 1;
            } else {
                // Expiry is the last check, so with needVerify reset to 0 here, no payment starts.
                ResourceHelper.showToast(this.owner.context, "请输入有效期");
                needVerify = 0;
            }
        }

        // The task arguments are the owner's token, extra, an empty string and "1", in that order.
        if (needVerify != 0)
            new PayCallback(this.owner, this.owner.context, this.owner.payOrder, this.owner.cardRecord,
                    Strings.PAY_PROGRESS_TEXT).execute(new String[]{this.owner.token, this.owner.extra, "", "1"});
    }
}

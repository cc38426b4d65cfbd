/*
 * On each click of the change view, opens a new card picker for CardSelectPresenter, dismissing
 * the earlier one first. The picker is given PayMainCallback.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class PasswordClickListener implements OnClickListener {
    final CardSelectPresenter owner;

    PasswordClickListener(CardSelectPresenter context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.passwordDialog != null) {
            // Failures while dismissing the old picker are ignored, so the new one still opens.
            try {
                this.owner.passwordDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.owner.passwordDialog = new BankSelectDialog(this.owner.activity, this.owner.order, this.owner.callback);
        this.owner.passwordDialog.show();
    }
}

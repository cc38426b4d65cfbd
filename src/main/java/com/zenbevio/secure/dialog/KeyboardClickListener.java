/*
 * On each click, opens a new card picker for the CardPanel, dismissing any earlier one first, and
 * hands it the panel's CardPanelCallback.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

public final class KeyboardClickListener implements OnClickListener {
    final CardPanel owner;

    public KeyboardClickListener(CardPanel context) {
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.keyboard != null) {
            // Exceptions from dismissing the old picker are swallowed, so a failure there does not
            // stop the new one from opening.
            try {
                this.owner.keyboard.dismiss();
            } catch (Exception e) {
            }
        }
        this.owner.keyboard = new BankSelectDialog(this.owner.context, this.owner.order, this.owner.callback);
        this.owner.keyboard.show();
    }
}

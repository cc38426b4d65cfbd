/*
 * Closes the given ActionDialog on click; the expiry picker uses it for its cancel button.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

final class DismissListener
        implements View.OnClickListener {
    private final ActionDialog dialog;

    DismissListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View cancel) {
        this.dialog.dismiss();
    }
}

/*
 * On confirm, reads the year and month from the label tags, passes them to the listener and closes
 * the picker. With a null listener the click does nothing and the picker stays open. The tags must
 * hold Integers, as ExpiryPickerDialog sets them.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.TextView;

final class PickConfirmListener
        implements View.OnClickListener {
    private final DatePickListener listener;
    private final TextView yearView;
    private final TextView monthView;
    private final ActionDialog dialog;

    PickConfirmListener(DatePickListener listener, TextView yearView, TextView monthView, ActionDialog dialog) {
        this.listener = listener;
        this.yearView = yearView;
        this.monthView = monthView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View confirm) {
        if (this.listener != null) {
            this.listener.onDatePicked(
                    ((Integer) this.yearView.getTag()).intValue(),
                    ((Integer) this.monthView.getTag()).intValue());
            this.dialog.dismiss();
        }
    }
}

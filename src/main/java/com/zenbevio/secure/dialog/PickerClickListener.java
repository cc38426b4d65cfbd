/*
 * Steps the picker's month or year by one for the four arrow buttons. It reads the current value
 * from the label's tag and writes the new value back through ExpiryPickerDialog, so text and tag
 * stay in step.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.form.ResourceIds;

final class PickerClickListener
        implements View.OnClickListener {
    private final TextView monthView;
    private final TextView yearView;
    private final Context context;

    PickerClickListener(Context context, TextView monthView, TextView yearView) {
        this.context = context;
        this.monthView = monthView;
        this.yearView = yearView;
    }

    // months wrap within 1..12, years within 2013..2099
    @Override
    public final void onClick(View v) {
        // Clicks from any other view id are ignored.
        int id = v.getId();
        Integer month;
        Integer year;
        if (id == ResourceIds.MONTH_NEXT) {
            month = (Integer) this.monthView.getTag();
            // Month 12 moves to 1 and month 1 moves back to 12; wrapping happens only at exactly
            // those values.
            ExpiryPickerDialog.setMonthText(this.monthView, month == 12 ? Integer.valueOf(1) : Integer.valueOf(1 + month));
        } else if (id == ResourceIds.MONTH_PREV) {
            month = (Integer) this.monthView.getTag();
            ExpiryPickerDialog.setMonthText(this.monthView, month == 1 ? Integer.valueOf(12) : Integer.valueOf(month - 1));
        } else if (id == ResourceIds.YEAR_NEXT) {
            year = (Integer) this.yearView.getTag();
            // Year 2099 moves to 2013 and 2013 moves back to 2099. Any other year, even one
            // outside that range, just steps by one.
            ExpiryPickerDialog.setYearText(this.yearView, year == 2099 ? 2013 : 1 + year);
        } else if (id == ResourceIds.YEAR_PREV) {
            year = (Integer) this.yearView.getTag();
            ExpiryPickerDialog.setYearText(this.yearView, year == 2013 ? 2099 : year - 1);
        }
    }
}

/*
 * Takes the year and month chosen in the expiry picker and writes them into the owner's expiry
 * text with Strings.EXPIRY_FORMAT. A choice earlier than the current month is replaced by the
 * current month.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.form.Strings;

import java.util.Calendar;
import java.util.Locale;

final class ExpiryDateListener
        implements DatePickListener {
    final CardVerifier owner;

    ExpiryDateListener(CardVerifier owner) {
        this.owner = owner;
    }

    // a date before the current month falls back to the current month
    @Override
    public final void onDatePicked(int year, int month) {
        String md = month < 10 ? "0" + month : String.valueOf(month);
        String yy = String.valueOf(year);

        String mn = this.owner.calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (this.owner.calendar.get(Calendar.MONTH) + 1) : new StringBuilder().append(this.owner.calendar.get(Calendar.MONTH) + 1).toString();

        // Both months are zero-padded, so year followed by month forms a number that orders by
        // year, then month. Choosing month 2 while the current month is 5 of the same year
        // compares yyyy02 with yyyy05, so the current month is shown.
        if (Integer.parseInt(yy + md) < Integer.parseInt(this.owner.calendar.get(Calendar.YEAR) + mn)) {
            this.owner.expiryText.setText(String
                    .format(Locale.getDefault(), Strings.EXPIRY_FORMAT,
                            new Object[]{mn, this.owner.calendar
                                    .get(Calendar.YEAR)}));
        } else
            this.owner.expiryText.setText(String
                    .format(Locale.getDefault(), Strings.EXPIRY_FORMAT, new Object[]{
                            md, yy}));
    }
}

/*
 * Writes the month and year chosen in the expiry picker back to the form. Any choice earlier than
 * the current month is replaced with the current month and year.
 */
package com.zenbevio.secure.bankcard;

import java.util.Calendar;
import java.util.Locale;

import com.zenbevio.secure.dialog.DatePickListener;
import com.zenbevio.secure.form.Strings;

final class ExpiryPickListener
        implements DatePickListener {
    final BankCardFormPage page;

    ExpiryPickListener(BankCardFormPage page) {
        this.page = page;
    }

    @Override
    public final void onDatePicked(int year, int month) {
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        String yearStr = String.valueOf(year);
        // Both sides become yyyyMM integers by concatenation, with months padded to two digits, so
        // month 7 of year Y becomes Y*100+7 and the comparison goes by year first, then month.
        // "Current" means the page's calendar, fixed when the page was created.
        String currentMonth = this.page.calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (this.page.calendar.get(Calendar.MONTH) + 1) : "" + (this.page.calendar.get(Calendar.MONTH) + 1);
        String currentYear = String.valueOf(this.page.calendar.get(Calendar.YEAR)) + currentMonth;
        int selected = Integer.parseInt(yearStr + monthStr);
        int now = Integer.parseInt(currentYear);
        // A choice equal to the current year and month is kept as picked.
        if (selected < now) {
            this.page.expiryText.setText(String.format(Locale.getDefault(), Strings.expiryFormat, currentMonth, this.page.calendar.get(Calendar.YEAR)));
        } else {
            this.page.expiryText.setText(String.format(Locale.getDefault(), Strings.expiryFormat, monthStr, yearStr));
        }
    }
}

/*
 * Puts a month and year picked in the expiry dialog into the page's expiry text. Any pick earlier
 * than the month of the page's calendar is replaced by that month.
 */
package com.zenbevio.secure.bankcard;

import java.util.Calendar;
import java.util.Locale;

final class CardPayExpiryPickListener implements com.zenbevio.secure.dialog.DatePickListener {
    final CardPayPage page;

    @Override
    public final void onDatePicked(int year, int month) {
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        String yearStr = String.valueOf(year);
        // Calendar.MONTH counts from zero, so 1 is added before padding to two digits. For
        // example, MONTH 2 gives "03".
        String currentMonth = page.calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (page.calendar.get(Calendar.MONTH) + 1) : "" + (page.calendar.get(Calendar.MONTH) + 1);
        String currentYearMonth = String.valueOf(page.calendar.get(Calendar.YEAR)) + currentMonth;
        // Writing the year and then a two-digit month gives integers that order by year first and
        // then by month. The zero padding keeps every value the same length.
        String selectedYearMonth = yearStr + monthStr;
        // a date in the past falls back to the current month
        if (Integer.parseInt(selectedYearMonth) < Integer.parseInt(currentYearMonth)) {
            page.expiryText.setText(String.format(Locale.getDefault(), com.zenbevio.secure.form.Strings.EXPIRY_FORMAT, currentMonth, page.calendar.get(Calendar.YEAR)));
        } else {
            page.expiryText.setText(String.format(Locale.getDefault(), com.zenbevio.secure.form.Strings.EXPIRY_FORMAT, monthStr, yearStr));
        }
    }

    CardPayExpiryPickListener(CardPayPage page) {
        this.page = page;
    }
}

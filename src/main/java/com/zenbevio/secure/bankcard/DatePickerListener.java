/*
 * Writes the month and year picked in the date dialog into the page's expiry field. A pick earlier
 * than the calendar's current month is replaced with the current month and year.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.DatePickListener;
import com.zenbevio.secure.form.Strings;

import java.util.Calendar;
import java.util.Locale;

final class DatePickerListener implements DatePickListener {

  final PayMainPage owner;

  DatePickerListener(PayMainPage page) {
    owner = page;
  }

  @Override public final void onDatePicked(int year, int month) {
    String yearText;
    String monthText;
    String currentMonthText;
    String epPhrase;
    String epCycle;

    // Months below 10 get a leading zero, so 3 becomes "03".
    monthText = month < 10 ? "0" + month : String.valueOf(month);
    yearText = String.valueOf(year);

    // Calendar.MONTH is zero-based, so one is added before padding.
    currentMonthText = owner.calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (owner.calendar
        .get(Calendar.MONTH) + 1) : "" + (owner.calendar.get(Calendar.MONTH) + 1);
    epPhrase = owner.calendar.get(Calendar.YEAR) + "" + currentMonthText;
    epCycle = year + monthText;

    // Both values are year digits followed by a two-digit month, so the larger integer is the
    // later month.
    if (Integer.parseInt(epCycle) < Integer.parseInt(epPhrase)) {
      owner.expiryInput.setText(String.format(Locale.getDefault(), Strings.EXPIRY_DATE_FORMAT,
          currentMonthText, owner.calendar.get(Calendar.YEAR)));
    } else {
      owner.expiryInput.setText(String.format(Locale.getDefault(), Strings.EXPIRY_DATE_FORMAT,
          monthText, yearText));
    }
  }
}

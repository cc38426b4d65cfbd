package com.zenbevio.secure.dialog;

/**
 * Receives the year and month picked in the expiry picker.
 */
public interface DatePickListener {
    void onDatePicked(int year, int month);
}

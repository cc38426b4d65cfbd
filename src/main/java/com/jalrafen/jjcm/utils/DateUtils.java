/*
 * Each getter builds a new Calendar in the default time zone, so three separate calls can straddle
 * midnight.
 */
package com.jalrafen.jjcm.utils;

import java.util.Calendar;

/**
 * Today's date parts (month 1-based).
 */
public final class DateUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}

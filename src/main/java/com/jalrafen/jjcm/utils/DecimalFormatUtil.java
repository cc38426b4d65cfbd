/*
 * Formats a numeric string with a DecimalFormat pattern, returning "0.00" for empty or unparseable
 * input.
 */
package com.jalrafen.jjcm.utils;

import java.text.DecimalFormat;

public final class DecimalFormatUtil {

    /**
     * decimalFormat: "#.00"
     * decimalFormat: "#,##0.00"
     */
    public static String formatDecimal(final String source,
                                       final String decimalFormat) {

        if (!StringUtils.isEmpty(source)) {
            source.trim();

            DecimalFormat df = new DecimalFormat(decimalFormat);
            // In an English locale, "1234.5" with "#,##0.00" gives "1,234.50". Any parse error
            // falls through to the default.
            try {
                return df.format(Double.parseDouble(source));
            } catch (Exception e) {

            }
        }

        // This default stays the same whatever pattern was requested.
        return "0.00";
    }
}

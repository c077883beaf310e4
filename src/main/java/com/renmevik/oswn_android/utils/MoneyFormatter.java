/*
 * Converts integer cents to a yuan string with two decimals, so 12345 gives 123.45, and converts
 * whole yuan to cents.
 */
package com.renmevik.oswn_android.utils;

import java.text.DecimalFormat;

public class MoneyFormatter {

    public static String formatCents(long cents) {
        DecimalFormat formatter = new DecimalFormat("0.00");
        return formatter.format(cents / 100.0);
    }

    public static long toCents(long yuan) {
        return  100 * yuan;
    }
}

/*
 * Each method parses both texts as BigDecimal, does one operation and returns the result as plain
 * text without an exponent.
 */
package com.selrero.groupbuy.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on number texts, rounded half-up to the given number of decimals.
 */
public class BigDecimalUtils {

    public static String multiplyStringScaled(String left, String right, int scale) {
        // For example, "1.25" times "3" is 3.75, which at scale 1 gives "3.8".
        return new BigDecimal(left).multiply(new BigDecimal(right)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String divideStringScaled(String left, String right, int scale) {
        // The scale is passed to divide itself because an exact quotient may never end, e.g. "1" /
        // "3" at scale 2 gives "0.33". A zero divisor throws ArithmeticException.
        return new BigDecimal(left).divide(new BigDecimal(right), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String subtractScaled(String left, String right, int scale) {
        // For example, "5" - "1.005" at scale 2 gives "4.00".
        return new BigDecimal(left).subtract(new BigDecimal(right)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}

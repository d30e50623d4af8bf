/*
 * Static helpers that turn null and malformed input into empty or zero results instead of
 * throwing. isEmpty backs the parsers and extractDigit. math wraps two numeric texts as
 * BigDecimal, so comparison and multiplication avoid double rounding. The MathBuilder returned by
 * math holds its two values unchanged; mul yields a MathResult, whose doubleValue applies scale
 * and rounding only at the end.
 */
package com.telvito.util;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks, parsing and decimal arithmetic on strings.
 */
public class BaseUtil {

    /**
     * True for null, an empty text, collection or map, and an empty array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays of any element type, primitive ones included, are measured through reflection.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other object, numbers included, counts as non-empty.
        return false;
    }

    /**
     * Compares two texts by content; two nulls are equal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static int parseInt(String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed. A decimal such as "12.5" or a value beyond int range
            // fails to parse and yields 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            // Trimmed like parseInt. "1e3" parses as 1000.0, and "NaN" or "Infinity" parse to
            // those values rather than 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number inside a text, e.g. "运费：￥10.5元" gives "10.5". Digits and dots are kept in
     * order; a text without digits gives "".
     */
    public static String extractDigit(String text) {
        if (isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // A dot is kept only after a digit has been taken, so a leading dot is dropped. Digits
            // from separate groups join, so "a1.2b3" gives "1.23".
            if ((c >= '0' && c <= '9') || (c == '.' && sb.length() > 0)) {
                sb.append(c);
            }
        }
        // A trailing dot from text such as "10元." is dropped.
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * A copy of the list without repeats, keeping the first occurrence of each element.
     */
    public static <T> List<T> clearListRepeatElement(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        // LinkedHashSet drops later elements that are equal by equals and hashCode, and keeps
        // insertion order. A null element is kept once.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * Decimal arithmetic and comparison of two numeric texts; an empty or non-numeric text counts
     * as 0.
     */
    public static MathBuilder math(String a, String b) {
        return new MathBuilder(toDecimal(a), toDecimal(b));
    }

    private static BigDecimal toDecimal(String value) {
        if (isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // new BigDecimal keeps the text's exact value and scale, so "1.10" has scale 2.
            // Exponent forms such as "1e2" are accepted.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static class MathBuilder {
        private final BigDecimal a;
        private final BigDecimal b;

        MathBuilder(BigDecimal a, BigDecimal b) {
            this.a = a;
            this.b = b;
        }

        public MathResult mul() {
            // The product is exact and its scale is the sum of both scales, so "2.5" times "1.25"
            // is 3.125.
            return new MathResult(a.multiply(b));
        }

        public boolean equal() {
            // compareTo ignores scale, so "1.0" and "1" are equal here, where BigDecimal.equals
            // would say they are not.
            return a.compareTo(b) == 0;
        }

        public boolean moreThanEq() {
            return a.compareTo(b) >= 0;
        }

        public boolean lessThan() {
            return a.compareTo(b) < 0;
        }
    }

    public static class MathResult {
        private final BigDecimal value;

        MathResult(BigDecimal value) {
            this.value = value;
        }

        /**
         * The value with the given places, rounded half up when round is true and cut off
         * otherwise: 29.705 gives 29.71 or 29.7.
         */
        public double doubleValue(int scale, boolean round) {
            // DOWN cuts toward zero, so -29.705 becomes -29.7. HALF_UP rounds it away from zero to
            // -29.71.
            return value.setScale(scale, round ? RoundingMode.HALF_UP : RoundingMode.DOWN).doubleValue();
        }
    }
}

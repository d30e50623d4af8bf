/*
 * Price helpers parse through BigDecimal(String) and return plain strings, never scientific
 * notation. Bad numbers are handled per method: some return the input and some return "0". Date
 * helpers parse DATE_TIME_PATTERN in Locale.CHINA on the device time zone. They build a new
 * SimpleDateFormat on each call, since that class is not thread-safe. The toMoney and toRoundUp
 * overloads each funnel into a single path.
 */
package com.telvito.qyyz.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of prices and dates for display. Prices travel as decimal strings and are handled
 * with BigDecimal, so "12.5" rounded to two places is exactly "12.50".
 */
public class FormatUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Rounds half up to the given number of places and keeps trailing zeros: ("37.5", 2) gives
     * "37.50". An empty value gives "0" and a non-numeric one is returned unchanged.
     */
    public static String getStringByRound(String value, int scale) {
        // TextUtils.isEmpty treats null as empty too, so null gives "0".
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            // trim lets surrounding spaces through. Example: ("37.455", 2) gives "37.46", and
            // ("-1.005", 2) gives "-1.01" because HALF_UP rounds a half away from zero.
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * The integer part of a price: "37.50" gives "37".
     */
    public static String getPositiveHalf(String price) {
        if (price == null) {
            return "";
        }
        int dot = price.indexOf('.');
        // Works on the text only, with no rounding: "37.99" gives "37" and "-3.5" gives "-3".
        return dot < 0 ? price : price.substring(0, dot);
    }

    /**
     * The decimal part of a price with its dot: "37.50" gives ".50", "37" gives "".
     */
    public static String getNegativeHalf(String price) {
        if (price == null) {
            return "";
        }
        int dot = price.indexOf('.');
        // Keeps the dot, so the two halves can be styled apart and still join back into the price.
        return dot < 0 ? "" : price.substring(dot);
    }

    /**
     * The text struck through, for original prices.
     */
    public static SpannableString getCrossText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * A bold prefix followed by plain text, e.g. a card name and its rules.
     */
    public static SpannableStringBuilder getEmphasizedText(String emphasized, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(emphasized)) {
            builder.append(emphasized);
            // The bold span is set before the text is appended, so it covers only the prefix.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text != null) {
            builder.append(text);
        }
        return builder;
    }

    public static String[] toMoney(String price) {
        // Keeps two decimal places.
        return toMoney(price, false);
    }

    public static String[] toMoney(int price, boolean isInt) {
        return toMoney(String.valueOf(price), isInt);
    }

    /**
     * Splits a price into {integer part, decimal part, whole price}. With isInt the price is
     * rounded to a whole number and the decimal part is empty; otherwise two places are kept:
     * "59.9" gives {"59", "90", "59.90"}. An empty or non-numeric price counts as 0.
     */
    public static String[] toMoney(String price, boolean isInt) {
        BigDecimal value;
        try {
            // null or "" gives 0 through TextUtils.isEmpty.
            value = TextUtils.isEmpty(price) ? BigDecimal.ZERO : new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // Example with isInt: "59.5" rounds half up to "60", which has no dot, so the result is
        // {"60", "", "60"}. Without isInt, "abc" gives {"0", "00", "0.00"}.
        String whole = value.setScale(isInt ? 0 : 2, RoundingMode.HALF_UP).toPlainString();
        int dot = whole.indexOf('.');
        String intPart = dot < 0 ? whole : whole.substring(0, dot);
        // Skips the dot itself, unlike getNegativeHalf.
        String decimalPart = dot < 0 ? "" : whole.substring(dot + 1);
        return new String[]{intPart, decimalPart, whole};
    }

    public static String toRoundUp(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            // Always two places: "9.901" gives "9.91".
            return roundUp(new BigDecimal(value.trim()), 2);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String toRoundUp(Number value) {
        return toRoundUp(value, 2);
    }

    /**
     * Rounds away from zero to at most the given places and drops trailing zeros: (9.901, 2)
     * gives "9.91", (100.0, 0) gives "100". The number's decimal text is used, so a float 0.1 is
     * 0.1 and not its binary neighbour.
     */
    public static String toRoundUp(Number value, int scale) {
        if (value == null) {
            return "0";
        }
        // A Double NaN or Infinity has no decimal text, so the BigDecimal constructor throws
        // NumberFormatException.
        return roundUp(new BigDecimal(value.toString()), scale);
    }

    private static String roundUp(BigDecimal value, int scale) {
        // RoundingMode.UP moves away from zero for negatives too: -1.231 at scale 2 gives "-1.24".
        BigDecimal rounded = value.setScale(scale, RoundingMode.UP).stripTrailingZeros();
        // stripTrailingZeros turns 100 into 1E+2; toPlainString writes it back as "100".
        return rounded.toPlainString();
    }

    /**
     * The integer part of a numeric string, truncated: "500.8" gives "500". Empty or
     * non-numeric input gives "0".
     */
    public static String toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            // DOWN truncates toward zero: "-2.9" gives "-2".
            return new BigDecimal(value.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Time left until a "yyyy-MM-dd HH:mm:ss" date, e.g. "2天3小时15分". A past date gives
     * "已过期"; an unparsable one is returned as given.
     */
    public static String getTimeSpan(String endDate) {
        Date end = parse(endDate);
        if (end == null) {
            // null gives an empty text instead of null.
            return endDate == null ? "" : endDate;
        }
        long left = end.getTime() - System.currentTimeMillis();
        // A date equal to now counts as expired.
        if (left <= 0) {
            return "已过期";
        }
        // Seconds are dropped, not rounded. Example: 2 days 3 h 15 min 40 s is 3075 minutes, so
        // days is 2, hours is 3075 / 60 % 24 = 3 and mins is 15.
        long minutes = left / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Hours are shown whenever days are, even when zero: 1 day and 5 minutes gives "1天0小时5分".
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        // Under a minute still shows as 1 minute rather than an empty text.
        sb.append(Math.max(mins, days == 0 && hours == 0 ? 1 : 0)).append("分");
        return sb.toString();
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" date shortened for display as "yyyy.MM.dd HH:mm"; an unparsable
     * value is returned as given.
     */
    public static String getDecoratedTime(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        // Seconds are left out of the displayed time.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(d);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getYMD() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // Text that does not match the pattern throws ParseException, and the method then
            // returns null.
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}

/*
 * A single regex check for phone numbers typed into forms.
 */
package com.telvito.qyyz.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for forms.
 */
public class ValidateUtil {

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Surrounding whitespace is trimmed before matching, so " 13912345678 " passes. null and ""
     * fail without reaching the pattern.
     */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }
}

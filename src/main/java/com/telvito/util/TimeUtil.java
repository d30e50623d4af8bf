/*
 * Turns an end-time text into the seconds left until then, for countdowns. parse tries a full date
 * first, then two time-of-day forms placed on today's date.
 */
package com.telvito.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for countdowns.
 */
public class TimeUtil {

    /**
     * Seconds from now until the given end time, never below 0. The end time is either a full
     * "yyyy-MM-dd HH:mm:ss" date or a time of day "HH:mm:ss" (or "HH:mm"), which means that time
     * today. An empty or unparsable value gives 0.
     */
    public static long getTimeModeLen(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return 0;
        }
        Date end = parse(endTime.trim());
        if (end == null) {
            return 0;
        }
        // Integer division truncates, so 2.9 s left gives 2. An end time already passed, including
        // an earlier time of day today, gives 0.
        long left = (end.getTime() - System.currentTimeMillis()) / 1000;
        return Math.max(left, 0);
    }

    private static Date parse(String time) {
        try {
            // Parsing uses the default time zone. A new format is created per call, so no
            // SimpleDateFormat instance is shared between threads.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException ignored) {
            // Not a full date; try a time of day below.
        }
        // HH:mm:ss must come first. parse accepts a matching prefix, so "HH:mm" would also read
        // "08:30:15" and drop the seconds.
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm"}) {
            try {
                Date clock = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                Calendar c = Calendar.getInstance();
                c.setTime(clock);
                Calendar today = Calendar.getInstance();
                // Only the clock fields are copied onto the current date, so "10:05" read at 10:00
                // gives an end 300 seconds ahead.
                today.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                today.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                today.set(Calendar.SECOND, c.get(Calendar.SECOND));
                today.set(Calendar.MILLISECOND, 0);
                return today.getTime();
            } catch (ParseException ignored) {
                // Try the next pattern.
            }
        }
        return null;
    }
}

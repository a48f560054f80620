package com.zalnovio.pboartist.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the attendance and course screens show and send them.
 */
public class DateUtils {

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return formatDay(new Date());
    }

    /** "yyyy-MM-dd", e.g. "2024-05-01". */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** "yyyy-MM", e.g. "2024-05". */
    public static String formatMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /** The date that text gives in pattern; a text that can't be read (or none) gives the epoch, new Date(0). */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return new Date(0);
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}

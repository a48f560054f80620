/*
 * Plain JUnit checks of DateUtils: day and month texts, today's text from getCurrentTime, and
 * parseDate giving Date(0) for empty or null input.
 */
package com.zalnovio.pboartist.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The date texts the attendance screens show and send, and reading the course expiry dates. */
public class DateUtilsTest {

    @Test
    public void formatsDayAndMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MAY, 3, 23, 59, 58);
        assertEquals("2024-05-03", DateUtils.formatDay(calendar.getTime()));
        assertEquals("2024-05", DateUtils.formatMonth(calendar.getTime()));
        assertEquals(DateUtils.formatDay(new Date()), DateUtils.getCurrentTime());
    }

    @Test
    public void readsTextInPatternOrGivesTheEpoch() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the milliseconds that getInstance carries over and set leaves alone.
        // Without it, the expected Date would not equal the parsed one, whose milliseconds are
        // zero.
        calendar.clear();
        calendar.set(2024, Calendar.MAY, 3, 23, 59, 58);
        assertEquals(calendar.getTime(), DateUtils.parseDate("2024-05-03 23:59:58", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(new Date(0), DateUtils.parseDate("", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(new Date(0), DateUtils.parseDate(null, "yyyy-MM-dd HH:mm:ss"));
    }
}

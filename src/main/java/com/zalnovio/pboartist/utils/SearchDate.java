/*
 * Computes date ranges as start and end strings for the current day, week, month, quarter or year,
 * chosen by a constructor flag, and can move the range to a week before or after the current one.
 * Each range method overwrites both fields, which the getters then return, so the last call made
 * decides the range. Dates come from the device clock and default time zone. Helper methods parse
 * and format millisecond timestamps and list the seven days of a Monday-based week.
 */
package com.zalnovio.pboartist.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchDate {
    /**
     * Milliseconds in one day: 3,600,000 per hour times 24 gives 86,400,000.
     */
    public static final int M24HOURMS = 3600000 * 24;
    private String startTime;
    private String endTime;

    /**
     * Shared by the constructor and both week methods, so their output is a four-digit year,
     * two-digit month and two-digit day with no time part.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Any flag outside 0 to 4 leaves both strings empty, since no case sets them.
     */
    public SearchDate(int flag) {
        Calendar ca = Calendar.getInstance();
        int years = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        startTime = "";
        endTime = "";
        switch (flag) {
            case 0://今天
                Calendar todayCa = Calendar.getInstance();
                startTime = format.format(todayCa.getTime());
                endTime = format.format(todayCa.getTime());
                break;
            case 1://本周
                Calendar cale1 = Calendar.getInstance();
                // With Monday as the first day, setting DAY_OF_WEEK picks the Monday of the week
                // that holds today, so on a Sunday the start is six days earlier rather than the
                // next day.
                cale1.setFirstDayOfWeek(Calendar.MONDAY);
                cale1.set(Calendar.HOUR_OF_DAY, 0);
                cale1.set(Calendar.MINUTE, 0);
                cale1.set(Calendar.SECOND, 0);
                cale1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                startTime = format.format(cale1.getTime());
                Calendar cale2 = Calendar.getInstance();
                cale2.setFirstDayOfWeek(Calendar.MONDAY);
                cale2.set(Calendar.HOUR_OF_DAY, 23);
                cale2.set(Calendar.MINUTE, 59);
                cale2.set(Calendar.SECOND, 59);
                // Likewise resolves to the Sunday that closes the same Monday-based week, so the
                // range spans seven days.
                cale2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endTime = format.format(cale2.getTime());
                break;
            case 2://本月
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startTime = format.format(calendar.getTime());
                Calendar ca1 = Calendar.getInstance();
                // getActualMaximum gives the real length of this month, e.g. 28 or 29 for February
                // depending on the year.
                ca1.set(Calendar.DAY_OF_MONTH, ca1.getActualMaximum(Calendar.DAY_OF_MONTH));
                endTime = format.format(ca1.getTime());
                break;

            case 3://本季度
                // month was made 1-based above, so 1 to 3 is the first quarter; these strings are
                // concatenated, so month and day carry no leading zero (year-4-1 rather than the
                // padded form the formatter gives).
                if (month <= 3) {
                    startTime = years + "-" + "1-1";
                    endTime = years + "-" + "3-31";
                } else if (month <= 6) {
                    startTime = years + "-" + "4-1";
                    endTime = years + "-" + "6-30";
                } else if (month <= 9) {
                    startTime = years + "-" + "7-1";
                    endTime = years + "-" + "9-30";
                } else {
                    startTime = years + "-" + "10-1";
                    endTime = years + "-" + "12-31";
                }
                break;
            case 4://本年
                startTime = years + "-" + "1-1";
                endTime = years + "-" + "12-31";
                break;
        }

    }

    /**
     * 获取上周日期
     */
    public void getLastTimeInterval(int num) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Converts Calendar's Sunday=1..Saturday=7 numbering to Monday=1..Sunday=7: Monday 2 gives
        // (7 % 7) + 1 = 1, Sunday 1 gives 6 + 1 = 7.
        int dayOfWeek = (calendar1.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // For Wednesday (3) and num 1, offset1 = 1 - 3 - 7 = -9 and offset2 = 7 - 3 - 7 = -3, the
        // Monday and Sunday of the previous week; num 0 gives the current week.
        int offset1 = 1 - dayOfWeek - num * 7;
        int offset2 = 7 - dayOfWeek - num * 7;
        calendar1.add(Calendar.DATE, offset1);
        calendar2.add(Calendar.DATE, offset2);
        this.startTime = format.format(calendar1.getTime());
        this.endTime = format.format(calendar2.getTime());
    }

    /**
     * 获取下周日期
     */
    public void geNextTimeInterval(int num) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        int dayOfWeek = (calendar1.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Same Monday-based arithmetic with the shift reversed: Wednesday (3) and num 1 give +5
        // and +11, next week's Monday and Sunday.
        int offset1 = 1 - dayOfWeek + 7  * num;
        int offset2 = 7 - dayOfWeek + 7  * num;
        calendar1.add(Calendar.DATE, offset1);
        calendar2.add(Calendar.DATE, offset2 );
        this.startTime = format.format(calendar1.getTime());
        this.endTime = format.format(calendar2.getTime());
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns seven timestamps, Monday first, for the week holding the parsed time; each keeps the
     * parsed time of day.
     */
    public List<Long> getWeekDayList(String timeStr, String pattern) {
        List<Long> listTime = new ArrayList<>();
        //1.把指定时间转换成时间戳
        long timeStamp = 0;
        try {
            timeStamp = getMillis(timeStr, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //2.通过时间戳生成日期
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(timeStamp);
        //3.通过日期算出星期
        //week是星期
        int week = (ca.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        //4.通过星期算出本周第一天的时间戳，方法就是用当前时间戳减去（星期*天数换算成毫秒数）
        long monTimeStamp = timeStamp - (week - 1) * M24HOURMS;
        //5.根据第一天的时间戳循环增加一天的毫秒数来求出本周的所有日期。
        for (int i = 0; i < 7; i++) {
            // Fixed 86,400,000 ms steps; the list always holds exactly seven entries.
            listTime.add(monTimeStamp + i * M24HOURMS);
        }
        return listTime;
    }

    /**
     * 把指定时间转换成时间戳
     *
     * @param s:输入的时间
     * @param pattern：时间的格式
     * @throws ParseException
     */
    public long getMillis(String s, String pattern) throws ParseException {
        // Builds a new formatter each call, so the shared format field's pattern is left as it is.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.parse(s).getTime();
    }

    /**
     * 接受一个long型的时间戳，返回一个对应格式的日期字符串
     */
    public String formatDate(Long longTime, String pattern) {
        // A Long is accepted because DateFormat formats a Number as epoch milliseconds; this local
        // formatter shadows the shared field.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(longTime);
    }
}

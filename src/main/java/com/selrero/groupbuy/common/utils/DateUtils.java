package com.selrero.groupbuy.common.utils;

import java.util.Calendar;

/**
 * Calendar helpers for the date strips.
 */
public class DateUtils {

    /** Days in the month of the year; the month counts from 0 like Calendar.MONTH. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "1" (Sunday) to "7" (Saturday), as FormatUtils.secondsToWeekday gives it, to 日, 一 … 六. */
    public static String getChineseWeekday(String dayOfWeek) {
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        int day = FormatUtils.toInt(dayOfWeek);
        return day >= 1 && day <= 7 ? names[day - 1] : "";
    }
}

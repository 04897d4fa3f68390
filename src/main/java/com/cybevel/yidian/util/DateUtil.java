/*
 * Compares the year and day-of-year of two dates in the default time zone, so 23:59 and 00:01 on
 * the next day differ, and the same day number in different years does not match.
 */
package com.cybevel.yidian.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 两个时间是否在同一天（本地时区），任一为null返回false
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        // Two separate Calendar instances are needed because each one holds the fields of its own
        // date.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Checks DateUtil.isSameDay on dates built in the default time zone: minutes apart within one day,
 * one minute across midnight, the same day one year apart, and a null second date.
 */
package com.cybevel.yidian.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in, the update check and the ad dialog run at most once per calendar day.
 */
public class DateUtilTest {

    /**
     * Months are zero-based, hence the Calendar constants. Seconds are set to 0, but milliseconds
     * keep the current time's value, which no case here depends on.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, 0);
        return c.getTime();
    }

    @Test
    public void onlyTheSameCalendarDayCounts() {
        assertTrue(DateUtil.isSameDay(at(2024, Calendar.JANUARY, 5, 0, 1), at(2024, Calendar.JANUARY, 5, 23, 59)));
        assertFalse(DateUtil.isSameDay(at(2024, Calendar.JANUARY, 5, 23, 59), at(2024, Calendar.JANUARY, 6, 0, 0)));
        assertFalse(DateUtil.isSameDay(at(2024, Calendar.JANUARY, 5, 12, 0), at(2025, Calendar.JANUARY, 5, 12, 0)));
    }

    @Test
    public void nothingCachedYetIsNotToday() {
        assertFalse(DateUtil.isSameDay(new Date(), null));
    }
}

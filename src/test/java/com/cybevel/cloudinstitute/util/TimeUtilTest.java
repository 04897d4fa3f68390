package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute2.util.DateUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A past paper shows its timer with DateUtils.formatHms and posts that text back as seconds; the
 * learning ranking counts down from the time between its start and its end.
 */
public class TimeUtilTest {

    @Test
    public void timerTextOnScreenIsPostedAsElapsedSeconds() {
        String shown = DateUtils.formatHms(3723000L);
        assertEquals("01:02:03", shown);
        assertEquals("3723", TimeUtil.formatTime(shown));
        assertEquals("59", TimeUtil.formatTime(DateUtils.formatHms(59000L)));
    }

    @Test
    public void unreadableTimerTextIsPostedAsZero() {
        assertEquals("0", TimeUtil.formatTime(""));
        assertEquals("0", TimeUtil.formatTime(null));
    }

    @Test
    public void anHourFromTheBeginToTheEndIsOneHourAhead() {
        assertEquals(3600000L, DateUtils.millisBetween("2024-10-09 10:00:00", "2024-10-09 11:00:00"));
    }
}

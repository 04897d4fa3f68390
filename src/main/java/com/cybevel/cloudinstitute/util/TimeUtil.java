/*
 * Turns a colon-separated clock string into a total count of seconds, returned as text.
 */
package com.cybevel.cloudinstitute.util;

/**
 * 时间转换
 */
public class TimeUtil {

    /**
     * 把计时显示的"时:分:秒"（或"分:秒"）换算成总秒数，如"01:02:03"转为"3723"，无法解析时返回"0"
     */
    public static String formatTime(String time) {
        long seconds = 0;
        try {
            for (String part : time.split(":")) {
                // Each part multiplies the total so far by 60, e.g. "02:03" gives 2*60+3=123. Null
                // input or a non-number part throws and yields "0".
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (Exception e) {
            return "0";
        }
        return String.valueOf(seconds);
    }
}

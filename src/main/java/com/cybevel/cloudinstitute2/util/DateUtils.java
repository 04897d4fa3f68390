/*
 * Static date and duration helpers that turn text, Date values and millisecond or second counts
 * into strings and numbers. Each call builds its own SimpleDateFormat in the device's default time
 * zone, and no state is kept between calls. The parsing methods read "yyyy-MM-dd HH:mm:ss" or
 * "yyyy-MM-dd" text and absorb parse errors, returning 0, an empty string or false instead of
 * throwing. isDefaultTimeZoneGmt8 and convertTimeZone are used as a pair: callers check the zone
 * first and shift a Date only when the device rules differ from GMT+08.
 */
package com.cybevel.cloudinstitute2.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * 判断系统时区是否为北京时间
     */
    public static boolean isDefaultTimeZoneGmt8(){
        // hasSameRules compares the raw offset and daylight-saving rules rather than zone IDs, so
        // any fixed +8 hour zone without daylight saving counts as a match.
        if(TimeZone.getDefault().hasSameRules(TimeZone.getTimeZone("GMT+08"))){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
    public static Date convertTimeZone(Date time, TimeZone exportTimezone, TimeZone importTimezone)
    {
        Date convertedTime = null;
        if (time != null)
        {
            // Both offsets are taken at the same instant. With export GMT+08 (28,800,000 ms) and
            // import GMT+00 (0), the offset is 28,800,000, so the result is eight hours earlier:
            // wall-clock text parsed in the local zone then names the same instant it had in the
            // export zone. A null time returns null.
            int offset = exportTimezone.getOffset(time.getTime()) - importTimezone.getOffset(time.getTime());
            long newTimeInMillis = time.getTime() - offset;
            convertedTime = new Date(newTimeInMillis);
        }
        return convertedTime;
    }
    /**
     * 将时间转换为h:m:s字符串
     * @param millis 毫秒
     */
    public static String formatHms(long millis){
        // Example: 3,725,000 ms gives 3,725 s, so seconds 5, minute 2, hour 1, and the result is
        // "01:02:05".
        long seconds = millis/1000%60;
        long minute = millis/1000%3600/60;
        long hour = millis/1000/3600;
        String Str1 = "00" + seconds;
        Str1 = Str1.substring(Str1.length() - 2);
        String Str2 = "00" + minute;
        Str2 = Str2.substring(Str2.length() - 2);
        // Hours do not wrap at 24, and the cut keeps only the last two digits, so 125 hours prints
        // as "25".
        String Str3 = "00" + hour;
        Str3 = Str3.substring(Str3.length() - 2);
        return Str3 + ":" + Str2 + ":" + Str1;
    }

    /**
     * 获取当前时间的数值表示
     * 例如：2019年6月20日10点58分58秒 读取为 20190620105858
     */
    public static BigDecimal getCurrentTimeNumber(){
        // The 14-digit text is read in the default zone, and BigDecimal holds it exactly, so later
        // times compare as larger numbers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = formatter.format(new Date());
        return new BigDecimal(time);
    }

    /**
     * 计算两个时间的间隔
     * @return 毫秒
     */
    public static long millisBetween(String begin,String end){
        try{
            // Both strings must match this pattern. Any parse failure or null returns 0, which
            // looks the same as two equal times. The result is negative when end is before begin.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate;
            Date nowDate;
            endDate = df.parse(end);
            nowDate = df.parse(begin);
            return endDate.getTime() - nowDate.getTime();
        }catch (Exception e){
        }
        return 0;
    }

    public static String formatMillisDuration(long millis){
        String time = "";
        try {
            // Each unit subtracts the larger units already counted. Example: 90,061,000 ms gives
            // day 1, hour 1, min 1, s 1, so the result is "1天1小时1分1秒". Integer division truncates
            // toward zero, so negative input gives negative parts.
            long day = millis / (24 * 60 * 60 * 1000);
            long hour = (millis / (60 * 60 * 1000) - day * 24);
            long min = ((millis / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (millis / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            time += (day + "天" + hour + "小时" + min + "分" + s + "秒");
        } catch (Exception e) {
            time = "0天0小时0分0秒";
        }
        return time;
    }

    public static String formatMonthDay(String millis) {
        try {
            // The argument must be full "yyyy-MM-dd HH:mm:ss" text, not a number. Any failure
            // returns "".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(millis);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
            return sdf2.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean isToday(String date){
        // DateFormat.parse reads from the start and ignores trailing text, so "2019-06-20
        // 10:58:58" is accepted as that date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = new Date(System.currentTimeMillis());
        boolean result = false;
        try {
            Date day1 = sdf.parse(date);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(day1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            // Year, month and day are compared in the default zone's calendar. A parse failure is
            // printed and leaves the result false.
            boolean isSameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
            boolean isSameMonth = isSameYear && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
            result = isSameMonth && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isThisWeek(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = new Date(System.currentTimeMillis());
        try {
            Date day1 = sdf.parse(strDate);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(day1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);

            // WEEK_OF_YEAR follows the default locale's first day of week, so results vary by
            // locale. When the years differ by exactly one, week numbers are compared only if the
            // earlier date is in December (MONTH 11), where late-December days can carry week 1 of
            // the next year. Gaps of two or more years return false.
            if ((calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR)) == 0) {
                return calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR) ? true : false;
            } else if ((calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR)) == 1) {
                if (calendar2.get(Calendar.MONTH) == 11) {
                    return calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR) ? true : false;
                }
            } else if ((calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR)) == -1) {
                if (calendar1.get(Calendar.MONTH) == 11) {
                    return calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR) ? true : false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 获成成今日的日期："YYYY-MM-DD"格式
     */
    public static String getTodayDate() {
        // Gives the date part in the device's default zone.
        Date now = new Date();
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = bartDateFormat.format(now);
        return today;
    }

    /**
     * 将以秒进行计数的时间段转化为易读的时间字符串
     *
     * @param seconds 总秒数
     * @return 易读的时间字符串
     */
    public static String formatSecondsDuration(long seconds) {
        //转化成：
        //天
        long days = seconds / (60 * 60 * 24);
        //小时
        long hours = (seconds % (60 * 60 * 24)) / (60 * 60);
        //分钟
        long minutes = (seconds % 3600) / 60;
        //秒
        long second = seconds % 60;

        // Leading zero units are dropped, but inner zeros stay. Example: 3,725 s gives "1小时2分钟5秒",
        // 3,605 s gives "1小时0分钟5秒", and 0 gives "0秒".
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟" + second + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟" + second + "秒";
        } else if (minutes > 0) {
            return minutes + "分钟" + second + "秒";
        } else {
            return second + "秒";
        }
    }

}

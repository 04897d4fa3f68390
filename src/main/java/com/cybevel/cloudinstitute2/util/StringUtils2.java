/*
 * Assorted static helpers: styling spans on a TextView, lenient parsing of numbers and booleans,
 * relative "time ago" text, truncation measured in GBK bytes, and recursive conversion of org.json
 * trees into HashMap and ArrayList. isBlank is the shared guard; it treats null, empty text,
 * whitespace and the word "null" as blank. The two ThreadLocal fields give each thread its own
 * SimpleDateFormat, because one instance must not be shared between threads. formatRelativeTime
 * reads its input as GMT+08 wall-clock time and uses DateUtils to move it into the device zone
 * when the zones differ.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils2 {
    /**
     * color is passed to ResourceUtil.getColor before use. start and end must lie within text, or
     * setSpan throws IndexOutOfBoundsException. With SPAN_EXCLUSIVE_INCLUSIVE, text typed at end
     * extends the color. Blank text leaves the TextView unchanged.
     */
    public static void applyColorSpan(int color,int start,int end,TextView textView,String text){//设置span带颜色
        if(isBlank(text)){
            return;
        }
        int noticeColor = ResourceUtil.getColor(color);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(noticeColor);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    public static void applyColorAndStyleSpan(int color,int start,int end,TextView textView,String text,StyleSpan styleSpan){//设置span带颜色
        if(isBlank(text)){
            return;
        }
        int noticeColor = ResourceUtil.getColor(color);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(noticeColor);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Both spans cover the same range, so the styled run keeps its color and its bold or
        // italic together.
        spannableStringBuilder.setSpan(styleSpan , start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 粗体 、斜体
        textView.setText(spannableStringBuilder);
    }

    /**
     * Each thread gets its own instance on its first get(), so concurrent parsing never shares a
     * SimpleDateFormat.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat= new ThreadLocal<SimpleDateFormat>(){
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected java.text.SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Returns null on any failure, so callers test for null instead of catching.
     */
    private static Date parseDate(String dateText) {
        return parseDateWithFormat(dateText,dateTimeFormat.get());
    }

    private static Date parseDateWithFormat(String dateText,SimpleDateFormat simpleDateFormat){
        Date date;
        try {
            date = simpleDateFormat.parse(dateText);
        } catch (Exception e) {
            return null;
        }
        return date;
    }
    public static boolean isLocalApiPath(String url) {
        // Absolute "http"/"https" URLs are excluded. Examples: "/api/user" and "/weChat/pay" are
        // true. Prefix matching also accepts "/wxabc".
        return !isBlank(url) && !url.startsWith("http") && (url.startsWith("/api") || url.startsWith("/wx") || url.startsWith("/weChat"));
    }

    public static boolean isUrlOrApi(String url) {
        // Unlike isLocalApiPath, this accepts absolute http(s) URLs but not "/weChat" paths.
        return !isBlank(url) && (url.startsWith("http") || url.startsWith("/api") || url.startsWith("/wx"));
    }

    /**
     * 将"yyyy-MM-dd HH:mm:ss"格式的时间转换为相对时间：当天内显示X分钟前（至少1分钟）或X小时前，
     * 相差1天显示昨天，2天显示前天，3~30天显示X天前，31~62天显示一个月前，63~93天显示2个月前，
     * 94~124天显示3个月前，更早则显示日期；无法解析时返回Unknown
     */
    public static String formatRelativeTime(String strTime) {
        try {
            Date dateTime;
            //若系统时区与中国时区一致，则不需要转换，否则将中国时间按照时区差换算成本地时间
            if(DateUtils.isDefaultTimeZoneGmt8()){
                dateTime = parseDate(strTime);
            }else {
                // A parse failure passes null here, and convertTimeZone returns null, so the next
                // check reports "Unknown".
                dateTime = DateUtils.convertTimeZone(parseDate(strTime),TimeZone.getTimeZone("GMT+08"),TimeZone.getDefault());
            }
            if(dateTime == null){
                return "Unknown";
            }
            Calendar today = Calendar.getInstance();
            String todayStr = dateFormat.get().format(today.getTime());
            String timeDateStr = dateFormat.get().format(dateTime);
            String curTime;
            // Same local calendar date: 90 minutes earlier gives h = 1 and "1小时前", while 30
            // seconds earlier gives m = 0, clamped to "1分钟前". A later time on the same date also
            // clamps to "1分钟前".
            if (todayStr.equals(timeDateStr)) {
                int h = (int) ((today.getTimeInMillis() - dateTime.getTime()) / (3600 * 1000));
                if (h == 0) {
                    long m = Math.max((today.getTimeInMillis() - dateTime.getTime()) / (60 * 1000), 1);
                    curTime = m + "分钟前";
                } else {
                    curTime = h + "小时前";
                }
                return curTime;
            }
            // These are whole days since the epoch in UTC, not local dates. So in GMT+08, 23:00
            // yesterday and 07:00 today fall on the same UTC day, and d == 0 still produces an
            // hours-ago string.
            long todayMillis = today.getTimeInMillis() / (24 * 60 * 60 * 1000);
            long day = dateTime.getTime() / (24 * 60 * 60 * 1000);
            int d = (int) (todayMillis - day);
            if (d == 0) {//如果在同一天内（按天数计算）
                int h = (int) ((today.getTimeInMillis() - dateTime.getTime()) / (3600 * 1000));
                if (h == 0) {
                    long m = Math.max((today.getTimeInMillis() - dateTime.getTime()) / (60 * 1000), 1);
                    curTime = m + "分钟前";
                } else {
                    curTime = h + "小时前";
                }
            } else if (d == 1) {
                curTime ="昨天";
            } else if (d == 2) {
                curTime = "前天 ";
            } else if (d > 2 && d < 31) {
                curTime = d + "天前";
            } else if (d >= 31 && d <= 62) {
                curTime = "一个月前";
            } else if (d > 62 && d <= 93) {
                curTime = "2个月前";
            } else if (d > 93 && d <= 124) {
                curTime = "3个月前";
            } else {
                // Used beyond 124 days and for negative d (a later date), showing the date as
                // yyyy-MM-dd.
                curTime = dateFormat.get().format(dateTime);
            }
            return curTime;
        } catch (Exception e) {
        }
        // Reached only when an exception escapes above; the input is returned unchanged.
        return strTime;
    }
    /**
     * Each GBK byte is raised by 8 with byte wraparound, so 0x7F becomes 0x87. The bytes are then
     * decoded as GBK again, and malformed sequences become replacement characters, so the output
     * need not map back byte for byte. Blank input and encoding errors both give "".
     */
    public static String shiftGbkBytes(String s) {
        if(isBlank(s)){
            return "";
        }
        try{
            byte[] bytes = s.getBytes("gbk");
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] += 8;
            }
            return new String(bytes,"gbk");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 判断字符串是否为空
     * @param cs 字符串
     */
    public static boolean isBlank(String cs) {
        // The first test catches null, "" and "null" in any letter case. The second catches text
        // that trims to "" or "null", and the loop then returns true only if every character is a
        // space, tab, CR or LF. Examples: " \t" is true, " null " is false, and "\f" is false,
        // because trim removes it but the loop does not accept it.
        if(cs==null || "".equals(cs) || cs.toLowerCase().equals("null")){
            return Boolean.TRUE;
        }
        if (cs == null || "".equalsIgnoreCase(cs.trim()) || "null"
                .equalsIgnoreCase(cs.trim())) {
            int strLen;
            if (cs == null || (strLen = cs.length()) == 0) {
                return true;
            }
            for (int i = 0; i < strLen; i++) {
                char c = cs.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 把字符串转成整形，若失败则返回默认值
     */
    public static int parseIntOrDefault(String str, int defValue) {
        // Null, "7.5", " 7" and out-of-range text all return defValue.
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * 把字符串转成布尔型，若失败则返回默认值
     */
    public static boolean parseBooleanOrDefault(String str, boolean defValue) {
        try {
            // Only exact "true" or "false" in any letter case are parsed; " true" or "yes" returns
            // defValue.
            if ("true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str)) {
                return Boolean.parseBoolean(str);
            }
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * 把对象转成整形，若失败则返回0
     *
     * <p>
     * <pre>
     * obj = null,return 0
     * obj = 7,return 7
     * obj = 7.5,return 0
     * obj = “agv”,return 0
     * obj= anyObject,return 0
     * </pre>
     * </p>
     */
    public static int objectToInt(Object object) {
        if (object == null) {
            return 0;
        }
        // The argument's toString text is parsed, so a Long 7 gives 7, but a Double 7.0 prints as
        // "7.0" and gives 0.
        return parseIntOrDefault(object.toString(), 0);
    }

    /**
     * 将一个时间字符串转换为时间戳，然后与当前时间的 时间戳相减并转换为多久以前。
     *
     * @param strDate 需要转换的时间
     * @return 转换之后的时间
     */
    public static String formatTimeAgo(String strDate) {
        String suffix = "前";
        StringBuffer timeAgo = new StringBuffer();
        strDate.replaceAll(" ", "");
        strDate.replaceAll("-", "").replaceAll(" ", "")
                .replaceAll(":", "");
        new Date(System.currentTimeMillis());

        String timestamp;
        try {
            // toTimestamp reads the text as "yyyy-MM-dd HH:mm:ss" in the default zone. Unparseable
            // text is returned as it came.
            timestamp = toTimestamp(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that cannot be parsed is returned unchanged.
            return strDate;
        }

        long sub = Long.parseLong(timestamp);
        long msub = System.currentTimeMillis() - sub;
        // msub / 1000 is integer division before ceil, so sec truncates, while min, hour and day
        // divide by a float and round up. Example: msub = 90,000 gives sec 90, min ceil(1.5) = 2,
        // hour 1 and day 1.
        long sec = (long) Math.ceil(msub / 1000);
        long msubDiv60 = msub / 60;
        long min = (long) Math.ceil(msubDiv60 / 1000.0f);
        long hour = (long) Math.ceil(msubDiv60 / 60 / 1000.0f);
        long day = (long) Math.ceil(msub / 24 / 60 / 60 / 1000.0f);

        // 如果天数大于一天
        if ((day - 1) > 0) {
            timeAgo.append(day + "天");
        } else if ((hour - 1) > 0) {
            if (hour >= 24) {
                timeAgo.append("1天");
            } else {
                timeAgo.append(hour + "小时");
            }
        } else if ((min - 1) > 0) {
            if (min == 60) {
                timeAgo.append("1小时");
            } else {
                timeAgo.append(min + "分钟");
            }
        } else if ((sec - 1) > 0) {
            if (sec == 60) {
                timeAgo.append("1分钟");
            } else {
                timeAgo.append(sec + "秒");
            }
        } else {
            timeAgo.append("刚刚");
        }
        // "刚刚" already means "just now", so it takes no suffix.
        if (!timeAgo.toString().equals("刚刚")) {
            timeAgo.append(suffix);
        }
        return timeAgo.toString();
    }

    /**
     * 数字转汉字
     */
    public static String toChineseNumeral(int num) {
        String[] cnArr = new String[]{"零", "一", "两", "三", "四",
                "五", "六", "七", "八", "九"};
        // Digits are mapped one by one, not by place value, so 25 gives "两五". For a negative
        // number, the '-' character makes Integer.parseInt throw NumberFormatException.
        char[] numArr = String.valueOf(num).toCharArray();
        String result = "";
        for (int i = 0; i < numArr.length; i++) {
            result += cnArr[Integer.parseInt("" + numArr[i])];
        }

        return result;
    }

    /**
     * 将int数组转换成"1, 2, 3"格式的字符串，空数组返回"[]"
     *
     * @param array 需要将转换成String的int数组
     * @return 以", "分隔的字符串
     */
    public static String arrayToString(int[] array) {
        // Null gives "null" and an empty array gives "[]". Otherwise there are no brackets, so {1,
        // 2, 3} gives "1, 2, 3".
        if (array == null) {
            return "null";
        }
        if (array.length == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            if (i != array.length - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * 保留小数点后两位（不足补0）
     *
     * @param str 文字
     * @return 0.00格式
     */
    public static String trimToTwoDecimals(String str) {
        // The text up to and including the first dot is removed to get the decimals, which are
        // padded or cut to two. Example: "3.14159" gives "3.14" and "2.5" gives "2.50". "7."
        // leaves a single "0", and substring(0, 2) on it throws StringIndexOutOfBoundsException.
        if (str.indexOf(".") != -1) {//含有小数点
            int number = str.indexOf(".");
            String decimals = str.replace(str.substring(0, number + 1), "");
            if (decimals.length() < 2) {//只有一位小数
                decimals = decimals + "0";
            }
            decimals = decimals.substring(0, 2);
            str = str.substring(0, number) + "." + decimals;
            return str;
        } else if (str.equals("100.0")) {
            return "100";
        } else {
            return str;
        }
    }

    /**
     * 将时间格式的字符串转换为时间戳, 例如：yyyy-MM-dd HH:mm:ss --> long
     *
     * @throws ParseException
     */
    public static String toTimestamp(String s) throws ParseException {
        // Returns epoch milliseconds as decimal text, read in the default zone. Trailing text
        // after the pattern is ignored, and a ParseException goes to the caller.
        String ts = "";
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date mDate;

        try {
            mDate = format.parse(s);
            long lt = mDate.getTime();
            ts = lt + "";
        } catch (ParseException e) {
            throw e;
        }
        return ts;
    }

    public static int getGbkLength(String value) throws UnsupportedEncodingException {
        // The check against "" compares references, but an empty string encodes to zero bytes
        // anyway, so the result is 0 either way. Example: "ab中" gives 4, one byte per ASCII letter
        // and two per Chinese character.
        if (value != null && value != "") {
            return value.getBytes("gbk").length;
        }
        return 0;
    }
    /**
     * beginIndex and subLength count GBK bytes. Null or empty input, or subLength <= 0, returns
     * value unchanged. A negative beginIndex is treated as 0, and a beginIndex at or past the byte
     * length returns null.
     */
    public static String substringGbk(String value, int beginIndex, int subLength) {
        if (value == null || "".equals(value)) {
            return value;
        }
        if (subLength <= 0) {
            return value;
        }
        String result = "";
        if (beginIndex < 0) {
            beginIndex = 0;
        }
        StringBuffer sb = new StringBuffer();
        try {
            if (beginIndex >= getGbkLength(value)) {
                return null;
            }

            char c[] = value.toCharArray();
            int countLen = 0;
            char charStr;
            for (int i = 0; i < c.length; i++) {
                charStr = value.charAt(i);
                if (beginIndex == 0) {
                    // A character that would push the total past subLength is dropped whole, so
                    // "ab中文" with subLength 3 gives "ab".
                    countLen += String.valueOf(charStr).getBytes("gbk").length;
                    if (countLen > subLength) {
                        break;
                    }
                    sb.append(charStr);
                } else {
                    countLen += String.valueOf(charStr).getBytes("gbk").length;
                    // countLen is the byte offset after each character, so a character is kept
                    // when its end position falls in (beginIndex, beginIndex+subLength].
                    if (countLen > beginIndex && countLen <= beginIndex + subLength) {
                        sb.append(charStr);
                    }
                    if (countLen > beginIndex + subLength) {
                        // Stops scanning once past the window, since no later character can end
                        // inside it.
                        break;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        result = new String(sb);
        return result;
    }

    public static String truncateGbk(String value, int subLength) {
        return substringGbk(value, 0, subLength);
    }

    public static String truncateTo12(String value) {
        // The limit is 12 GBK bytes, which is six Chinese characters or twelve ASCII characters.
        return truncateWithEllipsis(12, value);
    }

    public static String truncateWithEllipsis(int subLength, String value) {
        if (isBlank(value)) {
            return "";
        }
        try {
            if (getGbkLength(value) > subLength) {
                // "..." is added only when text was cut, so the result is at most subLength bytes
                // plus three dots.
                return truncateGbk(value, subLength) + "...";
            }
            return value;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String truncateTo18(String value) {
        if (isBlank(value)) {
            return "";
        }
        try {
            // Same rule as truncateWithEllipsis with a limit of 18 bytes.
            if (getGbkLength(value) > 18) {
                return truncateGbk(value, 18) + "...";
            }
            return value;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    // 去掉字符串后面无用的零
    public static String stripTrailingZeros(String str) {
        // Applies only when a dot appears after index 0, so "100" and ".50" are untouched. The
        // trailing-zero run is removed in full, and a bare trailing dot is removed after it:
        // "1.500" gives "1.5" and "2.000" gives "2".
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉后面无用的零
            str = str.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return str;
    }

    /**
     * 获取字符串第一个单词
     */
    public static String firstWord(String str){
        StringBuffer sb = new StringBuffer("");
        if (!isBlank(str)) {
            // Splits at the first space character only, so tabs do not split, leading space gives
            // "", and blank input gives "".
            int spaceIndex = str.indexOf(" ");
            sb.append(spaceIndex >= 0 ? str.substring(0, spaceIndex) : str);
        }
        return sb + "";
    }
    /**
     * Recursion turns nested JSONObject values into HashMap and JSONArray values into ArrayList.
     * Other values, including JSONObject.NULL, are stored as returned by get.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> retMap = new HashMap<String, Object>();
        return fillMapFromJson(retMap, json);
    }
    private static HashMap<String, Object> fillMapFromJson(HashMap<String, Object> map,
                                                           JSONObject json) throws JSONException {
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            String currKey = iter.next();
            Object currVal = json.get(currKey);
            if (currVal instanceof JSONArray) {
                currVal = jsonArrayToList((JSONArray) currVal);
            } else if (currVal instanceof JSONObject) {
                currVal = jsonToMap((JSONObject) currVal);
            }
            map.put(currKey, currVal);
        }
        return map;
    }
    private static List<Object> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        List<Object> retArrayList = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object o = jsonArray.get(i);
            if (o instanceof JSONArray) {
                o = jsonArrayToList((JSONArray) o);
            } else if (o instanceof JSONObject) {
                o = jsonToMap((JSONObject) o);
            }
            retArrayList.add(o);
        }

        return retArrayList;
    }

    /**
     * 浮点数转字符串
     */
    public static String floatToString(float num){
        String str;
        // Whole values print without a fraction, so 3.0f gives "3" and 3.5f gives "3.5". NaN fails
        // the test and prints "NaN".
        if (num % 1.0 == 0.0) {
            str = String.valueOf((long) num);
        }
        else{
            str = String.valueOf(num);
        }
        return str;
    }

    /**
     * 判断字符串是否数字
     */
    public static boolean isDigits(String str){
        if(!isBlank(str)){
            // matches() needs the whole string to be ASCII digits 0-9, so signs, spaces and dots
            // fail. Blank text, including "null", is false.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            return isNum.matches();
        }
        return false;
    }

    /**
     * 把所有值为Object类型的map转成全是values值为String的类型
     */
    public static HashMap<String,String> mapToStringMap(HashMap<String,Object> map){
        HashMap<String,String> result = new HashMap<>();
        for (String key:map.keySet()){
            // String.valueOf turns a null value into the text "null". Nested maps and lists become
            // their toString form.
            result.put(key,String.valueOf(map.get(key)));
        }
        return result;
    }

    /**
     * 密码须为6-14位可见的英文字符（字母、数字、符号），含空格、中文等时返回true
     */
    public static boolean isInvalidPassword(String password) {
        // The range \x21-\x7E is printable ASCII without the space. Example: "abc123" is valid and
        // returns false, while "abc" or "abc 123" returns true.
        return password == null || !password.matches("[\\x21-\\x7E]{6,14}");
    }

    public static boolean isInteger(String str) {
        try {
            // Signs are accepted, so "+5" and "-5" are true. Null, decimals and out-of-range text
            // throw NumberFormatException and return false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

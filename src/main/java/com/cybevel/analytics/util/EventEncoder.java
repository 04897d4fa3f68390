/*
 * Encodes text as UTF-8 and then as Base64 without line breaks, so the result fits on one header
 * line.
 */
package com.cybevel.analytics.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 统计上报内容的编码：UTF-8文本转为Base64，事件id、批量数据和请求头都这样传
 */
public class EventEncoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

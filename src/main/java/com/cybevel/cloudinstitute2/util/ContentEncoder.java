/*
 * Drops every UTF-16 surrogate character from a string before it is sent, which removes all
 * characters outside the Basic Multilingual Plane.
 */
package com.cybevel.cloudinstitute2.util;

/**
 * 发布内容前的文字处理：服务端不支持表情，去掉其中的表情字符
 */

public class ContentEncoder {

    /**
     * 去掉基本平面以外的字符（表情等四字节字符），null返回""
     */
    public static String encode(String content) {
        if (content == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(content.length());
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            // Both halves of a surrogate pair are dropped, so "a" + emoji + "b" becomes "ab";
            // stray unpaired surrogates are dropped too.
            if (!Character.isSurrogate(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}

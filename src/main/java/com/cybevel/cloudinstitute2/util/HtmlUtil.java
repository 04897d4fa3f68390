/*
 * Cleans HTML strings with regular expressions. Two filters drop every tag except img, an optional
 * br and a set of inline formatting tags. stripHtml removes all markup and returns plain text,
 * with entities decoded by Html.fromHtml.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Html工具类
 */

public class HtmlUtil {
    /**
     * This alternation goes into the filters' negative lookahead. The lookahead tests only the
     * start of the tag name, so any tag that begins with an allowed name survives; for example,
     * <br> and <blockquote> both begin with b.
     */
    private static String allowedTags = "u|strong|i|h1|h2|h3|h4|h5|h6|big|small|strike|sub|sup|tt|dfn|em|font|cite|b";

    /**
     * 过滤特定html标签减除基础标签
     */
    public static String removeTagsExceptBasic(String content) {
            /* 去除第一个<br>标签 */
        Pattern firstSpacePattern = Pattern.compile("(?i)<br[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher firstSpaceMatcher = firstSpacePattern.matcher(content);
        // Removes the first br tag wherever it appears, not only at the start.
        content = firstSpaceMatcher.replaceFirst("");

           /* 去除img及基础标签以外的所有标签 */
        Pattern pattern2 = Pattern.compile("(?i)<(?!/?(img|" + allowedTags + "))[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher matcher2 = pattern2.matcher(content);
        content = matcher2.replaceAll("");

        return content;
    }

    /**
     * 过滤特定html标签减除IMG和<BR>标签
     */
    public static String removeTagsExceptImgBr(String content) {
        /* 去除开头的<br>标签 */
        Pattern firstSpacePattern = Pattern.compile("^<br[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher firstSpaceMatcher = firstSpacePattern.matcher(content);
        // The ^ anchor limits this removal to a br at the very start of the string.
        content = firstSpaceMatcher.replaceFirst("");

           /* 去除img、br及基础标签以外的所有标签 */
        Pattern pattern2 = Pattern.compile("(?i)<(?!/?(img|br|" + allowedTags + "))[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher matcher2 = pattern2.matcher(content);
        content = matcher2.replaceAll("");

        return content;
    }

    /**
     * 去除文本中的HTML标签
     */
    public static String stripHtml(String html) {
        if (StringUtils2.isBlank(html)) {
            return "";
        }

        html = html.replaceAll("</?[^>]+>",""); //去除html标记
        // The alternation removes every tab and carriage return. A newline is removed only when
        // </a> follows it.
        html = html.replaceAll("<a>\\s*|\t|\r|\n</a>","");// 去除制表符和回车符

        Spanned text = Html.fromHtml(html);
        return text.toString();
    }
}

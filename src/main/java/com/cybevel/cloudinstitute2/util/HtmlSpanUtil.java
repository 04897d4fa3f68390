/*
 * Turns HTML into a Spanned using HtmlParser, so the given handler sees tags with their
 * attributes.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Html;
import android.text.Spanned;

/**
 * html转Spanned
 */

public class HtmlSpanUtil {

    /**
     * 在html前注入一个空标签，使handler在解析开始时就接管标签处理
     */
    public static Spanned fromHtml(String html, HtmlParser.TagHandler handler) {
        // The image getter is null, so img tags get the framework's default treatment.
        return Html.fromHtml("<inject/>" + html, null, new HtmlParser(handler));
    }
}

/*
 * Renders HTML strings into a TextView as spanned text. Both entry points first strip tags through
 * HtmlUtil, then convert the rest with HtmlSpanUtil using an HtmlImageLoader.ImageTagHandler bound
 * to the same TextView, then place the result in the view, and finally hand the view to
 * HtmlImageLoader.loadImageSpans. The image step comes after the text is placed, because it
 * receives only the TextView. ImageClickSpan opens a preview of one image URL when its region is
 * tapped.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.ui.activity.DragImagePreviewActivity;
import com.cybevel.cloudinstitute2.util.HtmlSpanUtil;
import com.cybevel.cloudinstitute2.util.HtmlUtil;

/**
 * @description: 将html文本格式化并渲染到TextView中。支持图片预览。
 * <p>
 * 图片加载委托给 {@link HtmlImageLoader}，同时提供图片点击预览功能。
 */

public class HtmlTextUtil {

    /**
     * 设置html文本（完整 HTML 渲染）
     * <p>
     * 去除非基础标签后设置 HTML，然后加载其中的图片。
     *
     * @param textView 要渲染的TextView
     * @param html     html文本
     */
    public static void setHtmlText(TextView textView, String html) {

        html = HtmlUtil.removeTagsExceptBasic(html);
        Spanned spanned = HtmlSpanUtil.fromHtml(html, new HtmlImageLoader.ImageTagHandler(textView));
        if (textView.getTextSize() > 0) {
            // 已设置过文字大小时追加，否则直接设置
            textView.append(spanned);
        } else {
            textView.setText(spanned);
        }
        HtmlImageLoader.loadImageSpans(textView);
    }

    /**
     * 设置 html 的段落文本。
     * 一部分标签会被过滤。
     *
     * @param textView 要渲染的TextView
     * @param html     html文本
     */
    public static void setParagraphHtml(TextView textView, String html) {
        // Only a pair sitting exactly at both ends is removed, e.g. "<p>a</p>" becomes "a" and
        // "<p>a</p><p>b</p>" becomes "a</p><p>b", leaving the inner tags to the filter below; null
        // passes through untouched.
        if (html != null && html.startsWith("<p>") && html.endsWith("</p>")) {
            html = html.substring("<p>".length(),
                    html.length() - "</p>".length());
        }

        html = HtmlUtil.removeTagsExceptImgBr(html);
        Spanned spanned = HtmlSpanUtil.fromHtml(html, new HtmlImageLoader.ImageTagHandler(textView));
        // A positive text size means the spanned text goes after whatever the view already shows,
        // so repeated calls add content rather than replace it.
        if (textView.getTextSize() > 0) {
            // 已设置过文字大小时追加，否则直接设置
            textView.append(spanned);
        } else {
            textView.setText(spanned);
        }
        HtmlImageLoader.loadImageSpans(textView);
    }


    /**
     * 图片点击的ClickableSpan
     */
    public static class ImageClickSpan extends ClickableSpan {
        /**
         * Both values are fixed at construction: the context launches the preview and the URL is
         * the image it shows.
         */
        private Context context;
        private String url;

        public ImageClickSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            DragImagePreviewActivity.startPreview(context, url);
        }
    }
}

/*
 * Renders <img> tags inside HTML shown in a TextView in two stages. During parsing,
 * ImageTagHandler puts a loading placeholder UrlImageSpan where each tag was, plus a click span
 * carrying the tag's src. After the text is set, loadImageSpans finds every UrlImageSpan, asks
 * Glide for its bitmap, and lays a new UrlImageSpan holding the scaled bitmap over the same range.
 * loadImageSpans reads the TextView's editable text, so the text has to be set as editable before
 * it is called.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ClickSpanMovementMethod;
import com.cybevel.cloudinstitute2.util.HtmlParser;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.view.span.UrlImageSpan;

import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * Html中图片的载入管理
 */
public class HtmlImageLoader {
    /**
     * 针对TextView中包含ImageSpan的场景，
     * 进行图片加载并重新替换TextView中旧的ImageSpan
     *
     * @param textView 新加ImageSpan的TextView
     */
    public static void loadImageSpans(TextView textView) {
        Editable builder = textView.getEditableText();
        // Only the spans present at this moment are loaded, and each one starts its own
        // asynchronous Glide request.
        UrlImageSpan[] spans = textView.getEditableText().getSpans(0, builder.length(), UrlImageSpan.class);
        for (UrlImageSpan span : spans) {
            loadImageSpan(textView, span);
        }
    }

    private static void loadImageSpan(final TextView textView, final UrlImageSpan span) {
        final Editable builder = textView.getEditableText();
        final Context context = textView.getContext();
        final String url = span.getSource();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showBitmap(resource);
            }

            public void showBitmap(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // The target width is 330dp minus the horizontal padding. Bitmaps narrower than
                // 400px are shrunk in proportion, so a 200x100 bitmap gets half that width, and
                // keeping the aspect ratio its height is dw*100/200, half the chosen width.
                float w = bitmap.getWidth();
                float h = bitmap.getHeight();
                //TextView的宽度
                float dw = ScreenUtils.dpToPx(330) - textView.getPaddingLeft() - textView.getPaddingRight();
                if (w < 400) {
                    //原图宽度小于400，根据400这个临界值进行大小调整
                    dw *= (w / 400);
                }
                //根据TextView的宽度调整图片的宽度
                float dh = dw * h / w;

                //旧ImageSpan的位置
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, (int) dw, (int) dh);
                // The range is looked up only when the bitmap arrives, so the new span follows
                // edits made to the text in the meantime.
                int st = builder.getSpanStart(span);
                int ed = builder.getSpanEnd(span);

                //更新图片
                builder.setSpan(new UrlImageSpan(drawable, url), st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
    }

    /**
     * 解析&lt;img&gt;标签，插入占位图片
     */
    public static class ImageTagHandler implements HtmlParser.TagHandler {
        private Context context;
        private TextView textView;

        /**
         * Installs ClickSpanMovementMethod on the view and turns off the view's own click and
         * long-click flags.
         */
        public ImageTagHandler(TextView textView) {
            this.context = textView.getContext();
            this.textView = textView;
            this.textView.setMovementMethod(ClickSpanMovementMethod.getInstance());
            this.textView.setClickable(false);
            this.textView.setLongClickable(false);
        }

        @Override
        public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
            // Tags other than img are left to other handlers by returning false; img tags are
            // consumed by returning true.
            if (!tag.toLowerCase(Locale.getDefault()).equals("img")) {
                return false;
            }
            if (attributes == null) {
                return false;
            }
            String src = HtmlParser.getAttributeValue(attributes, "src");
            HtmlParser.getAttributeValue(attributes, "_src");
            // Both spans cover the range from the output length before the placeholder is appended
            // to the length after it; the click span is attached before the image span.
            int st = output.length();
            String imgHolder = "";//替代<img>标签的空字符串
            output.append(imgHolder);//1.替换原始<img>标签
            Resources resources = textView.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.bg_src_loading);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            //设定点击监听
            output.setSpan(new HtmlTextUtil.ImageClickSpan(context, src), st, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//2.让新的字符串接受ClickSpan的作用
            output.setSpan(new UrlImageSpan(drawable, src), st, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//3.设定替换使用ImageSpan
            return true;
        }
    }
}

/*
 * Strips emoji-like characters from typed or pasted text by adding one more InputFilter after the
 * EditText's existing filters, so filters set in XML, such as a length limit, still apply.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Copies the existing filters into an array one longer and puts the emoji filter last.
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    if (isEmojiChar(source.charAt(i))) {
                        changed = true;
                    } else {
                        sb.append(source.charAt(i));
                    }
                }
                // Returning null accepts the source unchanged. Only when something was removed is
                // the rebuilt text returned, and it carries no spans from the source.
                return changed ? sb : null;
            }
        };
        setFilters(newFilters);
    }

    /**
     * 表情在代理对或“其他符号”类字符中
     */
    private static boolean isEmojiChar(char c) {
        // Works one char at a time, so each half of a surrogate pair matches SURROGATE and is
        // dropped. OTHER_SYMBOL also catches BMP symbols such as ©.
        int type = Character.getType(c);
        return type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
    }
}

/*
 * A TextView for one update note: dark grey 14sp text with 4dp of padding above and below.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 更新说明中的一条
 */
public class UpdateDescriptionView extends TextView {

    public UpdateDescriptionView(Context context, String description) {
        super(context);
        setText(description);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 4dp is converted to pixels and truncated. Example: density 1.5 gives 6px and density 3.0
        // gives 12px.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}

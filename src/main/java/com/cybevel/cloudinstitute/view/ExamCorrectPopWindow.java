/*
 * Builds a popup sized to its content that holds a single correction entry, and that entry's click
 * goes to the listener the caller supplies. The popup is focusable and outside-touchable and has a
 * background drawable, so a tap outside closes it. Where it appears is left to the caller, which
 * shows it itself.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

/**
 * 试题纠错
 */
public class ExamCorrectPopWindow extends PopupWindow {
    private View rootView;
    private TextView tv_bought;

    public ExamCorrectPopWindow(final Activity activity, View.OnClickListener listener) {
        super(activity);
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.pop_exam_correction, null);
        tv_bought = (TextView) rootView.findViewById(R.id.tvCorrect);
        setContentView(rootView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true); // 设置允许在外点击消失
        // PopupWindow needs a non-null background drawable before touches outside it will close it
        // on some platform versions.
        this.setBackgroundDrawable(new ColorDrawable());
        // The cast requires the entry's parent in the layout to be a LinearLayout. Its params are
        // changed in place to a height of 60 dp, converted to pixels, and a width that follows the
        // content.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_bought.getLayoutParams();
        layoutParams.height = ScreenUtils.dpToPx(60.0F);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        init(listener, activity);
    }

    private void init(View.OnClickListener listener, Activity activity) {
        tv_bought.setOnClickListener(listener);
    }
}

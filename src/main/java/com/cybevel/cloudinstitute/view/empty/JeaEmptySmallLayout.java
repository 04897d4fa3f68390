/*
 * A LinearLayout that inflates a small data-bound no-data view into itself and lets callers
 * replace its message text.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ViewJeaEmptySmallLayoutBinding;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 通用的暂无数据view
 */

public class JeaEmptySmallLayout extends LinearLayout {
    private ViewJeaEmptySmallLayoutBinding mBinding;
    private Context mContext;

    public JeaEmptySmallLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JeaEmptySmallLayout(Context context, @Nullable AttributeSet attrs) {
        // The shorter constructors chain to the three-argument one, so init runs once for every
        // creation path.
        this(context, attrs, 0);
    }

    public JeaEmptySmallLayout(Context context) {
        this(context, null);
    }

    public void init(Context context) {
        mContext = context;
        // Passing this with attachToParent true makes the inflated layout a child of this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_jeaempty_small_layout, this, true);

    }

    public void setNoDataContent(String content) {
        // A blank argument leaves the layout's existing text in place.
        if (!StringUtils2.isBlank(content)) {
            mBinding.tvNoData.setText(content);
        }
    }
}

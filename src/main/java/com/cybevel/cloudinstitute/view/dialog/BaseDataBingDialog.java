/*
 * Base dialog that inflates a data-binding layout in its constructor and makes the binding root
 * the content. Subclass constructors can therefore use mBinding right after calling super.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;

import com.cybevel.cloudinstitute.R;

/**
 * 使用DataBinding布局的对话框基类：构造时按getLayoutId()创建mBinding并设为内容
 */
public abstract class BaseDataBingDialog<T extends ViewDataBinding> extends Dialog {

    protected Context mContext;
    protected T mBinding;

    public BaseDataBingDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public BaseDataBingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        // getLayoutId runs inside the base constructor, before subclass fields are initialized, so
        // implementations must return a constant and must not read subclass state.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(mBinding.getRoot());
    }

    protected abstract int getLayoutId();
}

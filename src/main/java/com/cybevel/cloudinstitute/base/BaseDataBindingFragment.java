/*
 * Inflates the fragment's layout through data binding, keeps the binding in a public field for
 * subclasses, and wraps the root view according to hooks. isCustomInflate skips the title bar
 * wrap. usesCustomView hands the view to wrapView. needsScrollWrap adds status bar padding.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.util.TitleBarUtil;

/**
 * Fragment使用 DataBinding 的基类
 */

public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    public Context context2;

    public T binding;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds the attaching activity as a second context reference; onAttach runs before
        // onCreateView, so it is set by the time the layout is inflated.
        this.context2 = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        beforeInflate();
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        View rootView = isCustomInflate() ? binding.getRoot() : TitleBarUtil.wrapWithTitleBar(binding.getRoot());
        // When usesCustomView is true, needsScrollWrap is never consulted.
        if (usesCustomView()) {
            return wrapView(rootView);
        }
        return needsScrollWrap() ? TitleBarUtil.wrapWithStatusBarPadding(rootView) : rootView;
    }

    protected boolean usesCustomView() {
        return false;
    }

    protected View wrapView(View view) {
        return view;
    }

    /**
     * @return layout资源
     */
    protected abstract int getLayoutId();

    /**
     * 是否自定义layout
     */
    protected boolean isCustomInflate() {
        return false;
    }

    protected void beforeInflate() {

    }

    protected boolean needsScrollWrap() {
        return false;
    }

}

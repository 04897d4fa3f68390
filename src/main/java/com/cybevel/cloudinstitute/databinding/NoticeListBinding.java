/*
 * Declares the abstract holder for a list layout with two public final fields, an empty-state view
 * and a pull-to-refresh list. The protected constructor sets both once, after ViewDataBinding
 * receives the binding component, root and local field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class NoticeListBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout  errorNoticeList;
    @NonNull
    public final PullToRefreshListView noticeList;

    protected NoticeListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                JeaEmptyLayout errorNoticeList, PullToRefreshListView noticeList) {
        super(bindingComponent, root, localFieldCount);
        this.errorNoticeList = errorNoticeList;
        this.noticeList = noticeList;
    }
}

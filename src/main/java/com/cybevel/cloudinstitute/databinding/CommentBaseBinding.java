package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * This is the typed holder for the comment screen. titleBar is a nested binding, not a plain view.
 */
public abstract class CommentBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final EditText editComment;

    @NonNull
    public final JeaEmptyLayout errorLayout;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout llCenterAdd;

    @NonNull
    public final PullToRefreshListView llTab11Lsv;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout sendCommentLayout;

    @NonNull
    public final TitlebarLayoutBinding titleBar;

    @NonNull
    public final TextView tvEmpty;

    /**
     * The rootLayout parameter is stored as a public field, so subclasses pass slot 0 here and do
     * not keep their own root field.
     */
    protected CommentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView btnSend, EditText editComment, JeaEmptyLayout errorLayout, ImageView ivEmpty, View line
            , RelativeLayout llCenterAdd, PullToRefreshListView llTab11Lsv, RelativeLayout rootLayout
            , RelativeLayout sendCommentLayout, TitlebarLayoutBinding titleBar, TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;
        this.editComment = editComment;
        this.errorLayout = errorLayout;
        this.ivEmpty = ivEmpty;
        this.line = line;
        this.llCenterAdd = llCenterAdd;
        this.llTab11Lsv = llTab11Lsv;
        this.rootLayout = rootLayout;
        this.sendCommentLayout = sendCommentLayout;
        this.titleBar = titleBar;
        // The include is registered as contained so that it is tied to this binding's lifecycle.
        // It must be registered after the field is assigned.
        setContainedBinding(this.titleBar);
        this.tvEmpty = tvEmpty;
    }
}

/*
 * Holds the views of a screen with a pull-to-refresh list, empty-state and error views, a reply
 * input with send and answer buttons, and an included title bar binding. Every field is public,
 * final and set once by the protected constructor, which a subclass such as CommentBinding3 calls
 * with the views it has located. The title bar is registered as a contained binding, so its rebind
 * requests go through this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class CommentBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final EditText replyInput;

    @NonNull
    public final JeaEmptyLayout errorLayout;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout llCenterAdd;

    @NonNull
    public final PullToRefreshListView refreshListView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout replyLayout;

    @NonNull
    public final TitlebarLayoutBinding titleBar;

    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final Button answerButton;
    @NonNull
    public final TextView replyTargetView;

    /**
     * The parameter order differs from the field order, so a subclass must pass the views in
     * exactly this sequence. Two TextViews or RelativeLayouts swapped would still compile.
     */
    protected CommentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView sendButton, EditText replyInput, JeaEmptyLayout errorLayout, ImageView ivEmpty, View line
            , RelativeLayout llCenterAdd, PullToRefreshListView refreshListView, RelativeLayout rootLayout
            , RelativeLayout replyLayout, TitlebarLayoutBinding titleBar, TextView tvEmpty, Button answerButton, TextView replyTargetView) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.replyInput = replyInput;
        this.errorLayout = errorLayout;
        this.ivEmpty = ivEmpty;
        this.line = line;
        this.llCenterAdd = llCenterAdd;
        this.refreshListView = refreshListView;
        this.rootLayout = rootLayout;
        this.replyLayout = replyLayout;
        this.titleBar = titleBar;
        // Must follow the assignment above, since it reads the titleBar field.
        setContainedBinding(this.titleBar);
        this.tvEmpty = tvEmpty;
        this.answerButton = answerButton;
        this.replyTargetView = replyTargetView;
    }
}

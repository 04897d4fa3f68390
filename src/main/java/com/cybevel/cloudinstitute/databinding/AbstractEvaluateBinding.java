/*
 * Base binding for an evaluation screen: it exposes the evaluation list, the empty-state views,
 * two text-entry areas with their send controls, several section layouts and a nested item binding
 * as final fields. EvaluateBindingImpl fills all eighteen through the single constructor, and the
 * nested item binding is registered as a child of this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView1;

public abstract class AbstractEvaluateBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAnswerCount;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final ImageButton btnSubmit;
    @NonNull
    public final EditText editComment;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final EditText etReply;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout linearEdit;
    @NonNull
    public final RelativeLayout llCenterAdd;
    @NonNull
    public final LinearLayout llPartEvaluate;
    /**
     * Uses the PullToRefreshListView1 list type, whereas the empty-list bindings hold
     * PullToRefreshListView.
     */
    @NonNull
    public final PullToRefreshListView1 listView;
    @NonNull
    public final LinearLayout llTimeEvaluate;
    @NonNull
    public final LinearLayout llTotalEvaluate;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout sendCommentLayout;
    /**
     * Binding of an included item layout rather than a plain view; it belongs to this binding once
     * registered in the constructor.
     */
    @NonNull
    public final ItemEvaluateBinding itemEvaluateLayout;
    @NonNull
    public final TextView tvEmpty;

    /**
     * Parameters arrive in field order and each is stored as given; the subclass's super call must
     * follow the same order, since many share a type and a swap would still compile.
     */
    protected AbstractEvaluateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvAnswerCount, TextView tvSend, ImageButton btnSubmit
            , EditText editComment, JeaEmptyLayout errorLayout, EditText etReply, ImageView ivEmpty
            , View line, LinearLayout linearEdit, RelativeLayout llCenterAdd
            , LinearLayout llPartEvaluate, PullToRefreshListView1 listView
            , LinearLayout llTimeEvaluate, LinearLayout llTotalEvaluate, RelativeLayout rootLayout
            , RelativeLayout sendCommentLayout, ItemEvaluateBinding itemEvaluateLayout
            , TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.tvAnswerCount = tvAnswerCount;
        this.tvSend = tvSend;
        this.btnSubmit = btnSubmit;
        this.editComment = editComment;
        this.errorLayout = errorLayout;
        this.etReply = etReply;
        this.ivEmpty = ivEmpty;
        this.line = line;
        this.linearEdit = linearEdit;
        this.llCenterAdd = llCenterAdd;
        this.llPartEvaluate = llPartEvaluate;
        this.listView = listView;
        this.llTimeEvaluate = llTimeEvaluate;
        this.llTotalEvaluate = llTotalEvaluate;
        this.rootLayout = rootLayout;
        this.sendCommentLayout = sendCommentLayout;
        this.itemEvaluateLayout = itemEvaluateLayout;
        // Runs only after the field is set because it reads this.itemEvaluateLayout.
        setContainedBinding(this.itemEvaluateLayout);
        this.tvEmpty = tvEmpty;
    }
}

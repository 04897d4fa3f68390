package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * View fields for the ask-reply screen; rootLayout is kept here rather than in the subclass.
 */
public abstract class AskReplyBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final Button addAskButton;
    @NonNull
    public final TextView messageButton;
    @NonNull
    public final TextView payButton;
    @NonNull
    public final ImageButton submitButton;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final EditText replyEdit;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final PullToRefreshListView listView;
    @NonNull
    public final RelativeLayout centerAddLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView emptyTipText;

    /**
     * The parameter order fixes the order of the subclass's casts; reordering parameters means
     * reordering those casts too.
     */
    protected AskReplyBindingBase(android.databinding.DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , LinearLayout bottomLayout
            , Button addAskButton
            , TextView messageButton
            , TextView payButton
            , ImageButton submitButton
            , JeaLightEmptyLayout emptyLayout
            , EditText replyEdit
            , ImageView emptyImage
            , LinearLayout editLayout
            , PullToRefreshListView listView
            , RelativeLayout centerAddLayout
            , RelativeLayout rootLayout
            , TextView emptyText
            , TextView emptyTipText
    ) {
        // The base binding is set up before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.addAskButton = addAskButton;
        this.messageButton = messageButton;
        this.payButton = payButton;
        this.submitButton = submitButton;
        this.emptyLayout = emptyLayout;
        this.replyEdit = replyEdit;
        this.emptyImage = emptyImage;
        this.editLayout = editLayout;
        this.listView = listView;
        this.centerAddLayout = centerAddLayout;
        // The root layout is kept in the base so the subclass can clear its tag.
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.emptyTipText = emptyTipText;
    }

}

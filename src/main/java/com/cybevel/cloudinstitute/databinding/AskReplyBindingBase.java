/*
 * Declares fourteen views of the ask/reply screen as public final fields, each set once by the
 * protected constructor. Some field names do not echo their layout ids, as the slot order in
 * AskReplyBinding shows. btn_add_ask becomes addAskButton, et_reply becomes commentInput,
 * ll_center_add becomes offShelfLayout, tv_empty becomes offShelfText and tv_empty_tip becomes
 * emptyTipText.
 */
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

public abstract class AskReplyBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final Button addAskButton;
    @NonNull
    public final TextView btnMessage;
    @NonNull
    public final TextView btnPay;
    @NonNull
    public final ImageButton btnSubmit;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final PullToRefreshListView refreshListView;
    @NonNull
    public final RelativeLayout offShelfLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView offShelfText;
    @NonNull
    public final TextView emptyTipText;

    /**
     * Parameters are positional and include two LinearLayouts, two RelativeLayouts and four
     * TextViews, so a swapped pair of the same type still compiles; the caller must keep this
     * exact order.
     */
    protected AskReplyBindingBase(android.databinding.DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , LinearLayout bottomLayout
            , Button addAskButton
            , TextView btnMessage
            , TextView btnPay
            , ImageButton btnSubmit
            , JeaLightEmptyLayout emptyLayout
            , EditText commentInput
            , ImageView emptyImage
            , LinearLayout inputLayout
            , PullToRefreshListView refreshListView
            , RelativeLayout offShelfLayout
            , RelativeLayout rootLayout
            , TextView offShelfText
            , TextView emptyTipText
    ) {
        // The superclass is built first, as Java requires, and each final field must then be
        // assigned exactly once in this body.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.addAskButton = addAskButton;
        this.btnMessage = btnMessage;
        this.btnPay = btnPay;
        this.btnSubmit = btnSubmit;
        this.emptyLayout = emptyLayout;
        this.commentInput = commentInput;
        this.emptyImage = emptyImage;
        this.inputLayout = inputLayout;
        this.refreshListView = refreshListView;
        this.offShelfLayout = offShelfLayout;
        // Unlike the other list screens, the root view is stored here as a public field, so the
        // subclass reaches it through this field instead of declaring its own.
        this.rootLayout = rootLayout;
        this.offShelfText = offShelfText;
        this.emptyTipText = emptyTipText;
    }

}

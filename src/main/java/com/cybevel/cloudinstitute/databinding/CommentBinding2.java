/*
 * Declares the abstract holder for a comment layout, with eleven public final fields. They hold
 * two submit buttons, two reply edit fields, two edit containers, a no-comment container, an error
 * layout, a pull-to-refresh list, a title text and the root LinearLayout. Because the root is a
 * public field here, a subclass needs no private root field of its own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class CommentBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageButton submitButton;
    @NonNull
    public final ImageButton submitButton2;
    @NonNull
    public final EditText replyEdit;
    @NonNull
    public final EditText replyEdit2;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final LinearLayout editCommentLayout;
    @NonNull
    public final LinearLayout editCommentLayout2;
    @NonNull
    public final LinearLayout noCommentLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PullToRefreshListView pullToRefreshList;
    @NonNull
    public final TextView paperCommentTitle;

    /**
     * Views arrive as button, second button, edit, second edit. A caller that mixes up these
     * paired parameters of equal type still compiles but swaps the two input rows.
     */
    protected CommentBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              ImageButton submitButton, ImageButton submitButton2, EditText replyEdit, EditText replyEdit2, JeaEmptyLayout errorLayout,
                              LinearLayout editCommentLayout, LinearLayout editCommentLayout2, LinearLayout noCommentLayout,
                              LinearLayout rootLayout, PullToRefreshListView pullToRefreshList, TextView paperCommentTitle) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.submitButton2 = submitButton2;
        this.replyEdit = replyEdit;
        this.replyEdit2 = replyEdit2;
        this.errorLayout = errorLayout;
        this.editCommentLayout = editCommentLayout;
        this.editCommentLayout2 = editCommentLayout2;
        this.noCommentLayout = noCommentLayout;
        // The root is stored like any other view, and the subclass later clears its tag through
        // this field.
        this.rootLayout = rootLayout;
        this.pullToRefreshList = pullToRefreshList;
        this.paperCommentTitle = paperCommentTitle;
    }
}

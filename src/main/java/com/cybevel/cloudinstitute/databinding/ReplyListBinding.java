/*
 * Abstract binding base that holds the five views a subclass maps from its layout: an ImageButton,
 * a JeaEmptyLayout, an EditText, a LinearLayout and a PullToRefreshListView. Each is set once in
 * the constructor and never reassigned.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class ReplyListBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton submitButton;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final EditText replyEdit;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final PullToRefreshListView listView;

    /**
     * The parameters arrive in field order, which differs from the Impl's slot order: the Impl
     * passes slot 4 first and slot 1 last, telling same-typed views apart only by position.
     */
    protected ReplyListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageButton submitButton, JeaEmptyLayout errorLayout, EditText replyEdit
            , LinearLayout editLayout, PullToRefreshListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.errorLayout = errorLayout;
        this.replyEdit = replyEdit;
        this.editLayout = editLayout;
        this.listView = listView;
    }

}

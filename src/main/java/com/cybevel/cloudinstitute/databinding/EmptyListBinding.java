/*
 * Holds the views of an empty-list screen as public final fields: a JeaLightEmptyLayout, an image,
 * a centered RelativeLayout, a RecyclerView and a text. EmptyListBindingImpl supplies them through
 * the protected constructor, which stores each parameter into its matching field.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class EmptyListBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout emptyLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView emptyImage;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout centerLayout;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final android.widget.TextView emptyText;

    /**
     * Parameters are positional and named differently from the fields they fill. The image,
     * layout, list and text arguments must arrive in this order, or the casts in the
     * implementation put views in the wrong fields.
     */
    protected EmptyListBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                               int _localFieldCount,
                               com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout errorLayout,
                               android.widget.ImageView ivEmpty,
                               android.widget.RelativeLayout llCenterAdd,
                               android.support.v7.widget.RecyclerView mRecyclerView,
                               android.widget.TextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = errorLayout;
        this.emptyImage = ivEmpty;
        this.centerLayout = llCenterAdd;
        this.recyclerView = mRecyclerView;
        this.emptyText = tvEmpty;
    }

}

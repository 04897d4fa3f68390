/*
 * Holds the views of an empty-state list screen: an empty layout, content and footer layouts, a
 * count label, and three included sub-bindings for title, search and bottom bar. The constructor
 * stores each view and registers each included binding as a child, so the included layouts share
 * this binding's rebind cycle.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class EmptyListBaseBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final IncludeTitleBinding titleInclude;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final IncludeSearchBinding searchInclude;

    @NonNull
    public final IncludeBottomBinding bottomInclude;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView countText;

    /**
     * Each setContainedBinding call comes right after its field is assigned, because it takes that
     * field as its argument. The call makes this binding the child's container, so the child's
     * rebind requests pass through this one. Plain views need no such step.
     */
    protected EmptyListBaseBinding(DataBindingComponent bindingComponent, View root,
                                   int localFieldCount, JeaEmptyLayout emptyLayout,
                                   IncludeTitleBinding titleInclude, LinearLayout contentLayout,
                                   IncludeSearchBinding searchInclude, IncludeBottomBinding bottomInclude,
                                   LinearLayout footerLayout, TextView countText) {
        super(bindingComponent, root, localFieldCount);


        this.emptyLayout = emptyLayout;
        this.titleInclude = titleInclude;
        setContainedBinding(this.titleInclude);
        this.contentLayout = contentLayout;
        this.searchInclude = searchInclude;
        setContainedBinding(this.searchInclude);
        this.bottomInclude = bottomInclude;
        setContainedBinding(this.bottomInclude);
        this.footerLayout = footerLayout;
        this.countText = countText;
    }

}

/*
 * Binds a screen whose RelativeLayout root holds a footer LinearLayout with three included
 * layouts, and passes each view and include binding up to EmptyListBaseBinding. The public
 * constructor has mapBindings fill an eight-slot array from the view tree, and the private one
 * casts the slots into place. No variables are bound. invalidateAll, hasPendingBindings and
 * executeBindings mark this binding dirty and forward to the title, search and bottom includes.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ArticlePublishBinding extends EmptyListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Attaches the three includes under slot 1, the footer, at slots 2, 3 and 4 in name order.
        sIncludes.setIncludes(1, new String[]{"include_title_article", "include_publish_article", "include_publish_card"}, new int[]{2, 3, 4}, new int[]{R.layout.include_title_article, R.layout.include_publish_article, R.layout.include_publish_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearArticleProgress, 5);
        sViewsWithIds.put(R.id.errorLayout, 6);
        sViewsWithIds.put(R.id.tvContentTitle, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public ArticlePublishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the footer, 2 to 4 the includes and 5 to 7 the id-only views,
        // eight in all. The count, the IncludedLayouts size and the casts below must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArticlePublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (JeaEmptyLayout) bindings[6], (IncludeTitleBinding) bindings[2],
                (LinearLayout) bindings[5], (IncludeSearchBinding) bindings[3],
                (IncludeBottomBinding) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Tags the root with this binding after the tags mapBindings read have been cleared, so
        // the binding can be found from its view. invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        titleInclude.invalidateAll();
        searchInclude.invalidateAll();
        bottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (searchInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // invalidateAll takes the same lock, so a call that lands after this reset sets the
            // flags again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleInclude);
        executeBindingsOn(searchInclude);
        executeBindingsOn(bottomInclude);
    }
}

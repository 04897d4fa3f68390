/*
 * Hands screens six views of a title bar: the RelativeLayout root, published as titleLayout, and
 * five children found by id. Unlike the bindings that keep their root private, this one lets
 * callers reach the root directly. The layout has no variables or observed fields, so invalidation
 * only sets a flag that the next rebind clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of include_topic_header, the title bar over the topic banner.
 */
public class IncludeTopicHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 5 in the order they are put; the root has no entry because it takes
        // slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.more, 2);
        sViewsWithIds.put(R.id.title_background, 3);
        sViewsWithIds.put(R.id.title_divider, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView more;
    /**
     * Both this and titleDivider are plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View titleBackground;
    @NonNull
    public final View titleDivider;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public IncludeTopicHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, the root plus five ids; for example, tv_title's slot 5 becomes tvTitle below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeTopicHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.back = (ImageView) bindings[1];
        this.more = (TextView) bindings[2];
        this.titleBackground = (View) bindings[3];
        this.titleDivider = (View) bindings[4];
        this.titleLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag that mapping relied on; setRootTag below then links this binding
        // to the root.
        this.titleLayout.setTag(null);
        this.tvTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

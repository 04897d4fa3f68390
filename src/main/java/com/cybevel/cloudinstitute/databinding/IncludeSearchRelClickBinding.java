/*
 * Exposes the three id'd views of a top bar (a TextView, a LinearLayout and a plain View) over a
 * private RelativeLayout root. Construction maps four slots, publishes the three views and marks
 * the binding dirty. With no variables, the later rebind just zeroes the flag.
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

/**
 * Binding of include_search_rel_click.
 */
public class IncludeSearchRelClickBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow the order of the put calls; slot 0 is the root, which needs no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_button, 1);
        sViewsWithIds.put(R.id.top_bar_content, 2);
        sViewsWithIds.put(R.id.top_bar_extra, 3);
    }

    @NonNull
    public final TextView topBarButton;
    @NonNull
    public final LinearLayout topBarContent;
    /**
     * Typed as plain View, so callers must cast before using anything more specific.
     */
    @NonNull
    public final View topBarExtra;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IncludeSearchRelClickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, the root plus the three ids mapped above; for example, top_bar_extra lands
        // in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeSearchRelClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topBarButton = (TextView) bindings[1];
        this.topBarContent = (LinearLayout) bindings[2];
        this.topBarExtra = (View) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // This binding handles no variables, so every id is refused and false tells the caller
        // nothing was set.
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

/*
 * Binds a ranking layout with a RelativeLayout root, several views and one included header layout.
 * mapBindings fills a 13-slot array, placing the header's own binding in slot 1 and the id-tagged
 * views in slots 2 to 12. Every state method works on this binding and then on includeHeader.
 * invalidateAll() dirties both, hasPendingBindings() checks both, and executeBindings() clears the
 * local flag and then runs the header's bindings. The local flag is mDirtyFlags, guarded by this
 * object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class RankingBinding extends BaseRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 13 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under the view in slot 0, the root. The binding of
        // fragment_ranking_list_header is stored in slot 1, which the constructor casts to
        // HeaderRightBaseBinding.
        sIncludes.setIncludes(0, new String[]{"fragment_ranking_list_header"}, new int[]{1}, new int[]{R.layout.fragment_ranking_list_header});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 12 follow no view order. iv_pg_icon_2 takes 12, so gifFirst, gifSecond and
        // gifThird come from slots 6, 12 and 7.
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_activity_rules, 3);
        sViewsWithIds.put(R.id.tv_diff_data, 4);
        sViewsWithIds.put(R.id.ll_anim, 5);
        sViewsWithIds.put(R.id.iv_pg_icon_1, 6);
        sViewsWithIds.put(R.id.iv_pg_icon_3, 7);
        sViewsWithIds.put(R.id.tv_lt_1, 8);
        sViewsWithIds.put(R.id.tv_lt_2, 9);
        sViewsWithIds.put(R.id.tv_lt_3, 10);
        sViewsWithIds.put(R.id.btn_learn, 11);
        sViewsWithIds.put(R.id.iv_pg_icon_2, 12);
    }

    @NonNull
    private final RelativeLayout relativeRoot;
    private long mDirtyFlags = -1L;

    public RankingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here, unlike the other bindings in this package, which pass 0.
        // onFieldChange() still returns false.
        super(bindingComponent, root, 1, (Button) bindings[11], (HeaderRightBaseBinding) bindings[1], (GifImageView) bindings[6], (GifImageView) bindings[12], (GifImageView) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work; this binding uses 2.
            mDirtyFlags = 2L;
        }
        // The header is invalidated before requestRebind(), so it is already dirty when this
        // binding's pass reaches executeBindingsOn().
        this.includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked only when this binding's own flag is zero. This binding counts as
        // pending while the header is.
        if (this.includeHeader.hasPendingBindings()) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header is passed to executeBindingsOn() after the flags are cleared.
        executeBindingsOn(this.includeHeader);
    }
}

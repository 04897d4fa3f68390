/*
 * Binds dialog_learn_star: a RelativeLayout root, a close button found by id, five TextViews found
 * through binding tags and an included dialog_learn_star_content binding. The share model becomes
 * the click listener of those five TextViews whenever setShareModel or invalidateAll marks bit
 * 0x4, and each pass also executes the included binding. Invalidation and pending checks are
 * forwarded to the included binding, so the two refresh together.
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
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Binding of dialog_learn_star.
 */
public class DialogLearnStarBinding2 extends DialogLearnStarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the included content layout attached under slot 0, 2 the
        // close button, and 3 to 7 the TextViews without ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"dialog_learn_star_content"},
            new int[] {1},
            new int[] {R.layout.dialog_learn_star_content});
        // Only btn_close is located by id; the five TextViews are not listed, so mapBindings finds
        // them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 2);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Bit 0x4 stands for the share model; invalidateAll also sets 0x2, which only counts toward
     * hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogLearnStarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLearnStarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field slot, then the close button from slot 2 and the content binding
        // from slot 1, matching the base class parameter order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (DialogLearnStarContentBinding) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Queues the first pass, which applies the listeners (null until a model is set) and binds
        // the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x6 = 0x4 | 0x2, so the share-model branch runs on the next pass.
            mDirtyFlags = 0x6L;
        }
        // The included binding is invalidated as well, so a full refresh covers it.
        layoutUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports work if either this binding or the included content binding has pending
        // bindings.
        if (layoutUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setShareModel(@Nullable ShareModel shareModel) {
        // The model is stored before its bit is set under the lock, so the next pass sees the new
        // value; requestRebind defers the actual work.
        this.mShareModel = shareModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false; the share model is reachable only through setShareModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask atomically; a model set during the pass sets the bit again
        // and schedules another run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareModel shareModel = mShareModel;
        // Example: after setShareModel the mask holds 0x4, so 0x4 & 0x4 is nonzero and all five
        // TextViews get the model as listener. A null model removes the listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(shareModel);
            this.mboundView4.setOnClickListener(shareModel);
            this.mboundView5.setOnClickListener(shareModel);
            this.mboundView6.setOnClickListener(shareModel);
            this.mboundView7.setOnClickListener(shareModel);
        }
        // The included content binding runs after this level's listeners are set.
        executeBindingsOn(layoutUser);
    }
}

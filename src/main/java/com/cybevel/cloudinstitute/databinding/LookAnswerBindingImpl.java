/*
 * Binds the answer-review layout, whose root is a relative layout holding three view stubs and
 * three text views: mapBindings fills a seven-slot array, and the private constructor wraps each
 * stub slot in a ViewStubProxy. The proxies are told this binding contains them, so a binding
 * created when a stub inflates is rebound along with this one, while stubs never inflated are
 * skipped.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class LookAnswerBindingImpl extends AbstractLookAnswerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // From this table the stubs land in slots 2, 4 and 6, the texts in 1, 3 and 5, and the
        // root stays in slot 0.
        sViewsWithIds.put(R.id.look_tv_right_answer, 1);
        sViewsWithIds.put(R.id.look_wv_answer, 2);
        sViewsWithIds.put(R.id.look_wv_view_title, 3);
        sViewsWithIds.put(R.id.wv_view_look, 4);
        sViewsWithIds.put(R.id.look_wv_analysis_title, 5);
        sViewsWithIds.put(R.id.look_vs_wv_analysis, 6);
    }
    // pending binding flags
    private long mDirtyFlags = -1L;

    public LookAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LookAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (TextView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[4])
        );
        // Setting the containing binding before any stub inflates lets each inflated section's
        // binding be tied to this one.
        this.vsAnalysis.setContainingBinding(this);
        this.wvAnswer.setContainingBinding(this);
        // The root here is also a public field, so its tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        this.wvViewLook.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each proxy's binding stays null until its stub is inflated, so only inflated sections
        // are rebound.
        if (vsAnalysis.getBinding() != null) {
            executeBindingsOn(this.vsAnalysis.getBinding());
        }
        if (wvAnswer.getBinding() != null) {
            executeBindingsOn(this.wvAnswer.getBinding());
        }
        if (wvViewLook.getBinding() != null) {
            executeBindingsOn(this.wvViewLook.getBinding());
        }
    }
}

/*
 * Builds the question-detail binding from an inflated view. mapBindings fills twenty slots using
 * an include table and an id table, and the constructor casts them into the base fields, wrapping
 * the three ViewStubs in ViewStubProxy objects. The layout has no variables, so each rebind pass
 * clears mDirtyFlags, runs the included binding, and runs the binding of any inflated stub.
 * invalidateAll and hasPendingBindings also reach into the included binding, so its state counts
 * as this binding's.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.StretchedListView;

public class QuestionDetailBinding extends QuestionDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Include inside root slot 0, stored at slot 1 as a CustomIncludeBindingBase.
        sIncludes.setIncludes(0, new String[]{"include_custom_ask_everyone"}, new int[]{1}, new int[]{R.layout.include_custom_ask_everyone});
        // Ids start at 2 because slot 0 is the root and slot 1 holds the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_right_answer, 2);
        sViewsWithIds.put(R.id.ll_smart_correct, 3);
        sViewsWithIds.put(R.id.view_title_my_answer, 4);
        sViewsWithIds.put(R.id.tv_smart_line, 5);
        sViewsWithIds.put(R.id.tv_smart_correct, 6);
        sViewsWithIds.put(R.id.wv_right_answer_title, 7);
        sViewsWithIds.put(R.id.vs_wv_right_answer, 8);
        sViewsWithIds.put(R.id.wv_view_title, 9);
        sViewsWithIds.put(R.id.vs_wv_view, 10);
        sViewsWithIds.put(R.id.wv_view_line, 11);
        sViewsWithIds.put(R.id.wv_analysis_title, 12);
        sViewsWithIds.put(R.id.vs_wv_analysis, 13);
        sViewsWithIds.put(R.id.wv_analysis_line, 14);
        sViewsWithIds.put(R.id.tv_point_title, 15);
        sViewsWithIds.put(R.id.sv_point_line, 16);
        sViewsWithIds.put(R.id.sv_point, 17);
        sViewsWithIds.put(R.id.tv_source, 18);
        sViewsWithIds.put(R.id.tv_shop, 19);
    }

    /**
     * Has no initializer; the constructor assigns -1 after the base constructor returns, and
     * invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags;

    public QuestionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private QuestionDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 accompanies the single include. The stubs at slots 13, 8 and 10
        // become vsWvAnalysis, vsWvRightAnswer and vsWvView, in that order.
        super(bindingComponent, view, 1, (CustomIncludeBindingBase) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[3], (StretchedListView) bindings[17], (View) bindings[16], (TextView) bindings[15], (TextView) bindings[2], (TextView) bindings[19], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[18], (TextView) bindings[4], new ViewStubProxy((ViewStub) bindings[13]), new ViewStubProxy((ViewStub) bindings[8]), new ViewStubProxy((ViewStub) bindings[10]), (View) bindings[14], (TextView) bindings[12], (TextView) bindings[7], (View) bindings[11], (TextView) bindings[9]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Each proxy gets this binding as its container before any stub is inflated, so that on
        // inflation the proxy can create the stub's binding with this binding's component.
        this.vsWvAnalysis.setContainingBinding(this);
        this.vsWvRightAnswer.setContainingBinding(this);
        this.vsWvView.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeCustomAskEveryone.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending work in the included binding also counts.
        if (this.includeCustomAskEveryone.hasPendingBindings()) {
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeCustomAskEveryone);
        // A stub's binding is null until the stub is inflated, and stays null if the inflated
        // layout has no binding, so each one runs only when present.
        if (this.vsWvAnalysis.getBinding() != null) {
            executeBindingsOn(this.vsWvAnalysis.getBinding());
        }
        if (this.vsWvRightAnswer.getBinding() != null) {
            executeBindingsOn(this.vsWvRightAnswer.getBinding());
        }
        if (this.vsWvView.getBinding() != null) {
            executeBindingsOn(this.vsWvView.getBinding());
        }
    }

}

/*
 * Builds the question-input binding. mapBindings fills a sixteen-slot array, with slot 0 for the
 * root RelativeLayout and slots 1 to 15 from the id table, and the private constructor casts the
 * slots into the parent's fields, wrapping the three ViewStub slots in ViewStubProxy. Each proxy
 * is tied to this binding, and executeBindings carries a rebind pass into any stub already
 * inflated. No variables are accepted, so the dirty flag only marks whether a pass is due.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class QuestionInputBindingImpl extends QuestionInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are what the constructor indexes. For example,
        // view_stub_analysis_bottom takes slot 15 and becomes analysisBottomStub, and tv_title_zt
        // takes slot 6 and becomes titleStatus.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.ll_switch_tip, 2);
        sViewsWithIds.put(R.id.iv_switch_tip_close, 3);
        sViewsWithIds.put(R.id.rl_title_content, 4);
        sViewsWithIds.put(R.id.tv_title_name, 5);
        sViewsWithIds.put(R.id.tv_title_zt, 6);
        sViewsWithIds.put(R.id.tv_question, 7);
        sViewsWithIds.put(R.id.iv_img, 8);
        sViewsWithIds.put(R.id.lv_list, 9);
        sViewsWithIds.put(R.id.et_input, 10);
        sViewsWithIds.put(R.id.iv_input_tips, 11);
        sViewsWithIds.put(R.id.view_stub_analysis, 12);
        sViewsWithIds.put(R.id.view_stub_look, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.view_stub_analysis_bottom, 15);
    }

    public QuestionInputBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private QuestionInputBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (com.cybevel.cloudinstitute.view.EditTextWithScrollView) bindings[10],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[2],
                (com.cybevel.cloudinstitute.view.StretchedListView) bindings[9],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.ScrollView) bindings[1],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.view.View) bindings[14],
                new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[12]),
                new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[15]),
                new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links each proxy to this binding, so a layout inflated from the stub later is attached
        // to it. This relies on the parent constructor having already stored the proxies.
        this.analysisStub.setContainingBinding(this);
        this.analysisBottomStub.setContainingBinding(this);
        this.lookStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding pending; requestRebind schedules the pass that
            // clears it.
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
            // Zeroing under the lock ends the pending state before the stub bindings run.
            mDirtyFlags = 0;
        }
        // Only stubs that have already been inflated carry a binding
        if (analysisStub.getBinding() != null) {
            executeBindingsOn(analysisStub.getBinding());
        }
        if (analysisBottomStub.getBinding() != null) {
            executeBindingsOn(analysisBottomStub.getBinding());
        }
        if (lookStub.getBinding() != null) {
            executeBindingsOn(lookStub.getBinding());
        }
    }
}

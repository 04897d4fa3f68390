/*
 * Concrete holder for the result layout. A static table maps sixteen view ids to array slots,
 * mapBindings fills a seventeen-slot array from the root, and the private constructor casts each
 * slot into a base class field. The layout declares no variables and no observed fields. Binding
 * work is therefore limited to one dirty bit and to running the stub's inner binding once the stub
 * has been inflated. invalidateAll sets the bit and schedules a pass, and executeBindings clears
 * it under the same lock that hasPendingBindings reads.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class AnswerResultBindingImpl extends AnswerResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 16 and slot 0 is left for the root, which is why mapBindings
        // is asked for 17 slots. A new id needs the next free slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.tv_correct_rate, 4);
        sViewsWithIds.put(R.id.tv_defeat, 5);
        sViewsWithIds.put(R.id.tv_statistics, 6);
        sViewsWithIds.put(R.id.tv_suggest_time, 7);
        sViewsWithIds.put(R.id.iv_rate, 8);
        sViewsWithIds.put(R.id.vs_rate_good, 9);
        sViewsWithIds.put(R.id.iv_pic_result2, 10);
        sViewsWithIds.put(R.id.rv_sheet_content, 11);
        sViewsWithIds.put(R.id.iv_pic_result, 12);
        sViewsWithIds.put(R.id.rl_content, 13);
        sViewsWithIds.put(R.id.tv_past, 14);
        sViewsWithIds.put(R.id.view_line, 15);
        sViewsWithIds.put(R.id.tv_all, 16);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;


    public AnswerResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private AnswerResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: slot 12 becomes picResult and slot 10 becomes picResult2. If
        // the table or the base constructor is reordered without the other, views land in the
        // wrong fields or the cast fails at runtime.
        super(bindingComponent, root, 0
                , (JeaEmptyLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[11]
                , (ScrollView) bindings[2]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[15]
                , new ViewStubProxy((ViewStub) bindings[9])
        );
        // Slot 0 holds the root LinearLayout. Its tag is cleared, and setRootTag then records this
        // holder on the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The stub proxy receives this holder before setRootTag(root) and invalidateAll run, so the two are linked
        // before the first reset.
        this.viewStubProxy.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the stub's binding only exists once the stub has been inflated
        if (this.viewStubProxy.getBinding() != null) {
            executeBindingsOn(this.viewStubProxy.getBinding());
        }
    }
}

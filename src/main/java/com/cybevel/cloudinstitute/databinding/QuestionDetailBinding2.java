/*
 * Binds the question detail layout: a LinearLayout root, two copies of an included custom layout,
 * text, line and RatingBar views, and two ViewStubs behind ViewStubProxy objects. mapBindings
 * fills eighteen slots, placing the included layouts' bindings at slots 1 and 2 through the
 * includes table and the plain views at slots 3 to 17 through viewsWithIds. invalidateAll,
 * hasPendingBindings and executeBindings pass each call on to both included bindings and, once a
 * stub is inflated, to its binding, so the whole tree is refreshed together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class QuestionDetailBinding2 extends QuestionDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Sized to 18, the same slot count passed to mapBindings below.
        includes = new ViewDataBinding.IncludedLayouts(18);
        // Both includes hang directly under slot 0, the root, and reuse the same layout; their
        // bindings go to slots 1 and 2.
        includes.setIncludes(0
            , new String[] {"include_custom_ask_everyone", "include_custom_ask_everyone"}
            , new int[] {1, 2}
            , new int[] {R.layout.include_custom_ask_everyone, R.layout.include_custom_ask_everyone});
        // Plain views take slots 3 to 17; slots 1 and 2 are reserved for the includes above.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.linearBikao, 4);
        viewsWithIds.put(R.id.tv_grasp, 5);
        viewsWithIds.put(R.id.tv_state, 6);
        viewsWithIds.put(R.id.linearDifficulty, 7);
        viewsWithIds.put(R.id.tv_menu2, 8);
        viewsWithIds.put(R.id.rb_biu, 9);
        viewsWithIds.put(R.id.rb_hard, 10);
        viewsWithIds.put(R.id.iv_line1, 11);
        viewsWithIds.put(R.id.vs_detail, 12);
        viewsWithIds.put(R.id.viewLine2, 13);
        viewsWithIds.put(R.id.vs_explain, 14);
        viewsWithIds.put(R.id.tvVideoText, 15);
        viewsWithIds.put(R.id.viewLine3, 16);
        viewsWithIds.put(R.id.viewLine4, 17);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public QuestionDetailBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private QuestionDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 puts the invalidate-all bit at 0x4; slot 2 is passed as
        // askEveryoneFirst and slot 1 as askEveryoneSecond, so the first include in the layout
        // becomes the second field.
        super(bindingComponent, root, 2
            , (CustomIncludeBindingBase) bindings[2]
            , (CustomIncludeBindingBase) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.RatingBar) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both proxies are tied to this binding before either stub can inflate, as the proxy uses
        // it when binding the inflated layout.
        this.detailStub.setContainingBinding(this);
        this.explainStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With two local field slots on bits 0 and 1, invalidate-all is the next bit: 1 <<
                // 2 = 0x4.
                dirtyFlags = 0x4L;
        }
        // The includes keep their own flags, so they are invalidated separately; otherwise their
        // views would not refresh with this one.
        askEveryoneSecond.invalidateAll();
        askEveryoneFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or either include still has work, checking this
        // binding first.
        if (askEveryoneSecond.hasPendingBindings()) {
            return true;
        }
        if (askEveryoneFirst.hasPendingBindings()) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The include bindings run first, then each stub's binding, and only for stubs already
        // inflated.
        executeBindingsOn(askEveryoneSecond);
        executeBindingsOn(askEveryoneFirst);
        if (detailStub.getBinding() != null) {
            executeBindingsOn(detailStub.getBinding());
        }
        if (explainStub.getBinding() != null) {
            executeBindingsOn(explainStub.getBinding());
        }
    }
}

/*
 * Binds a LinearLayout-rooted layout with one included layout to the fields of
 * ActivityAnswerVipZoneLayoutBinding; there are no variables or expressions to evaluate. The
 * public constructor has mapBindings walk the view tree into a 16-slot array, using the static
 * include and id tables. The private constructor then casts each slot into a superclass field and
 * calls invalidateAll to schedule the first rebind. A single long of dirty flags is guarded by the
 * instance lock. invalidateAll, hasPendingBindings and executeBindings each also reach into the
 * vipPrompt binding, so that binding is invalidated, checked and executed together with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Slots: 0 is the root, 1 is a layout holding the include, 2 is the included header binding, and 3
 * to 15 are ids, 16 in all, matching the count passed to mapBindings.
 */
public class ExamAnswerBindingImpl extends ActivityAnswerVipZoneLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside the view at slot 1, and its binding, inflated from
        // layout_exam_answerheader4, is stored at slot 2; that is why the id table starts at slot
        // 3.
        includes.setIncludes(1, new String[]{"layout_exam_answerheader4"}, new int[]{2}, new int[]{R.layout.layout_exam_answerheader4});
        sViewsWithIds = new SparseIntArray();
        // Each put ties a view id to a slot. SparseIntArray keeps one value per key, so a repeated
        // id would replace the earlier slot. Every index here must also match the cast used for it
        // in the private constructor.
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce2_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
        sViewsWithIds.put(R.id.rl_all, 7);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 8);
        sViewsWithIds.put(R.id.vp_content_center, 9);
        sViewsWithIds.put(R.id.ll_center_add, 10);
        sViewsWithIds.put(R.id.iv_empty, 11);
        sViewsWithIds.put(R.id.tv_empty, 12);
        sViewsWithIds.put(R.id.btn_add_ask1, 13);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 14);
        sViewsWithIds.put(R.id.error_layout, 15);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 16 is one more than the highest slot, 15. mapBindings fills the whole array before the
     * private constructor reads any slot.
     */
    public ExamAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }

    private ExamAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order: the first
        // is slot 13, btn_add_ask1, and the last is slot 4. Each cast must match the view's class
        // in the layout, or construction throws ClassCastException. The 1 is the local field
        // count.
        super(bindingComponent, root, 1
                , (Button) bindings[13]
                , (JeaEmptyLayout) bindings[15]
                , (FixedIndicatorView) bindings[8]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[10]
                , (ItemEmptyStateBinding) bindings[2]
                , (PullToRefreshListView) bindings[14]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ViewPager) bindings[9]
                , (ImageView) bindings[4]);
        // The -1 is overwritten with 2 by invalidateAll() below.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipLayout.setTag(null);
        // setRootTag must come after rootLayout.setTag(null), because slot 0 holds the root; in
        // the reverse order the null would wipe out the binding just attached to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, the bit just above the single local field passed to the superclass; the
            // classes here that pass zero local fields use 1 instead.
            this.dirtyFlags = 2L;
        }
        // vipPrompt is invalidated before requestRebind, so both bindings are already dirty when
        // the rebind is scheduled.
        this.vipPrompt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under its lock, and the lock is released before
            // vipPrompt is asked, so this call does not hold this lock while calling into the
            // other binding.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Example: right after executeBindings has zeroed this binding's flags, the result is
        // still true as long as vipPrompt has work pending.
        if (this.vipPrompt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and reset under the lock, and then the header binding is
            // passed to executeBindingsOn.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs vipPrompt's pending bindings within this pass, after this
        // binding's own flags have already been zeroed.
        executeBindingsOn(vipPrompt);
    }
}

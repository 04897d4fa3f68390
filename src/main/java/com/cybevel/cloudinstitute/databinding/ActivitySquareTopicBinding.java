/*
 * Binds a topic page layout with a LinearLayout root to ActivityTopicDetailBinding, including one
 * nested binding for an included header layout. The constructor lets mapBindings fill a 14-slot
 * array, casting slots 1 to 11 and slot 13 to views and slot 12 to the nested
 * IncludeTopicHeaderBinding. It passes them to the parent in the parent's argument order, not in
 * slot order. invalidateAll, hasPendingBindings and executeBindings each act on this binding's own
 * dirty flag and then forward to titleBar, so the nested binding is invalidated, checked and
 * rebound along with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ExpandTextView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lzy.widget.HeaderViewPager;

/**
 * Binding of activity_square_topic.
 */
public class ActivitySquareTopicBinding extends ActivityTopicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the 14 slots. The next call records that the view in slot 0
        // includes include_topic_header, inflated from R.layout.include_topic_header, and that its
        // binding goes in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"include_topic_header"}, new int[]{12},
                new int[]{R.layout.include_topic_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.expand_placeholder, 2);
        sViewsWithIds.put(R.id.header_view_pager, 3);
        sViewsWithIds.put(R.id.iv_topic_bg, 4);
        sViewsWithIds.put(R.id.iv_topic_mask, 5);
        sViewsWithIds.put(R.id.tv_comment_count, 6);
        sViewsWithIds.put(R.id.tvExpand, 7);
        sViewsWithIds.put(R.id.tv_topic_describe, 8);
        sViewsWithIds.put(R.id.tv_topic_name, 9);
        sViewsWithIds.put(R.id.video_tip, 10);
        sViewsWithIds.put(R.id.vp_content, 11);
        // tab_strip takes slot 13 because the include already holds slot 12.
        sViewsWithIds.put(R.id.tab_strip, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivitySquareTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySquareTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 13 is passed sixth and slot 12
        // seventh; the ExpandTextView in slot 8, for example, is the tenth argument after the
        // field count.
        super(bindingComponent, root, 0
            , (JeaLightEmptyLayout) bindings[1]
            , (View) bindings[2]
            , (HeaderViewPager) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (PagerSlidingTabStrip) bindings[13]
            , (IncludeTopicHeaderBinding) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ExpandTextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ViewPager) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated as well, so its views are rebound on the next pass
        // along with this binding's flag.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flag or titleBar has something to rebind.
        return titleBar.hasPendingBindings();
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
        // Runs the nested binding's pass after clearing this binding's flag; this layout has no
        // expressions of its own.
        executeBindingsOn(titleBar);
    }
}

/*
 * Binds the timeline container layout: a LinearLayout root, an included header_time_line layout
 * and three views found by id, with no variables. mapBindings fills five slots. The header binding
 * is kept in step with this one: invalidateAll marks both, hasPendingBindings asks both, and
 * executeBindings clears the own flag and then runs the header's bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class TimelineContainerBinding extends TimelineContainerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five entries for five slots; the include sits under the root in slot 0, and its binding
        // goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"header_time_line"},
            new int[] {1}, new int[] {R.layout.header_time_line});
        sViewsWithIds = new SparseIntArray();
        // The remaining ids take slots 2 to 4; slot 2 becomes the container, 3 the ViewPager and 4
        // the text.
        sViewsWithIds.put(R.id.linearTimelineContainer, 2);
        sViewsWithIds.put(R.id.vpContainer, 3);
        sViewsWithIds.put(R.id.tvPublishSuccessIndicate, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;
    public TimelineContainerBinding(@Nullable DataBindingComponent bCompose,
                                    @NonNull View root) {
        this(bCompose, root, mapBindings(bCompose, root, 5, sIncludes, sViewsWithIds));
    }

    private TimelineContainerBinding(DataBindingComponent bindingComp, View root,
                                     Object[] bindings) {
        // Slot 1 must hold the included header's binding for the RadioTimelineBindingBase cast to
        // succeed.
        super(bindingComp, root, 1,
                (LinearLayout) bindings[2],
                (RadioTimelineBindingBase) bindings[1],
                (TextView) bindings[4],
                (ViewPager) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll方法分析：
     * 将脏标记全部置位，使被包含的布局也失效，并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag value 2 is nonzero, so this binding stays pending until executeBindings runs;
            // the header is invalidated too, so its views are redone in the same pass.
            mDirtyFlags = 2;
        }
        headerTimeLine.invalidateAll();
        requestRebind();
    }

    /**
     * hasPendingBindings方法分析：
     * 脏标记不为0或被包含的布局还有待执行的绑定时返回true
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header alone is enough to report true, even when the own flag is 0.
        if (headerTimeLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * executeBindings
     * 读取并清空脏标记，然后执行被包含布局的绑定
     */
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
        // Runs after the own flag is cleared, so the header binds inside this pass rather than
        // waiting for its own.
        executeBindingsOn(headerTimeLine);
    }
}

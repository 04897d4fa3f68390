/*
 * Binds the user center layout with a LinearLayout root, three included layouts and seven views
 * found by id, with no variables. mapBindings fills twelve slots, and the private constructor
 * casts them onto the base fields. The three included bindings are then driven with this one:
 * invalidateAll marks all of them, hasPendingBindings asks each in turn, and executeBindings
 * clears the own flag and runs each child in order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class UserCenterBinding extends UserCenterBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve entries match the twelve slots; setIncludes places the three includes under the
        // view in slot 1 and sends their bindings to slots 2, 3 and 4, paired by position with the
        // layout names and resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[] {"view_tab_userinfo", "view_tab_timeline", "view_tabcentre_itemview"},
                new int[] {2, 3, 4},
                new int[] {R.layout.view_tab_userinfo,
                        R.layout.view_tab_timeline,
                        R.layout.view_tabcentre_itemview});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 5 to 11, so slots 0 to 4 hold the two layouts and the three
        // included bindings.
        sViewsWithIds.put(R.id.tvTestTabCenter, 5);
        sViewsWithIds.put(R.id.rl_center_msg, 6);
        sViewsWithIds.put(R.id.tv_right_center_fragment, 7);
        sViewsWithIds.put(R.id.iv_right_center_fragment, 8);
        sViewsWithIds.put(R.id.tv_message_num, 9);
        sViewsWithIds.put(R.id.imgSignIn, 10);
        sViewsWithIds.put(R.id.imgSignIn2, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public UserCenterBinding(@Nullable DataBindingComponent bintComp, @NonNull View root) {
        this(bintComp, root, mapBindings(bintComp, root, 12, sIncludes, sViewsWithIds));
    }
    private UserCenterBinding(DataBindingComponent bindingComp, View root,
                             Object[] bindings) {
        // Passes 3 as the observable-field count; the casts follow the base parameter order, so
        // slot 10 becomes imgSignIn, 11 imgSignIn2 and 0 containerLayout, while slots 3, 2 and 4
        // become tabUserInfo, tabTimeline and tabCentreItem.
        super(bindingComp, root, 3,
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[8],
                (LinearLayout) bindings[0],
                (RelativeLayout) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (StatisticsBinding) bindings[3],
                (TimelineTabBinding) bindings[2],
                (TabCentreItemBinding) bindings[4]);
        // The views in slot 0 and slot 1 both have their mapBindings tags cleared, and setRootTag
        // then tags the root with this binding.
        this.containerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The nonzero value 8 makes this binding pending; each child is then invalidated
                // so that the next pass rebinds all three includes.
                mDirtyFlags = 8;
        }
        tabTimeline.invalidateAll();
        tabUserInfo.invalidateAll();
        tabCentreItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order they are executed, and the first pending one ends
        // the search with true; a result of false needs the own flag and all three children to be
        // clear.
        if (tabTimeline.hasPendingBindings()) {
            return true;
        }
        if (tabUserInfo.hasPendingBindings()) {
            return true;
        }
        if (tabCentreItem.hasPendingBindings()) {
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
            // Resetting under the lock means an invalidateAll on another thread either lands
            // before and is handled here, or lands after and leaves the flag set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each child's pass runs inside this one, after the own flag is cleared, in the order
        // timeline, user info, centre item.
        executeBindingsOn(tabTimeline);
        executeBindingsOn(tabUserInfo);
        executeBindingsOn(tabCentreItem);
    }
}

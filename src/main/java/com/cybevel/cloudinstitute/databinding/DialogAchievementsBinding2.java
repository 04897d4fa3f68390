/*
 * Binds the dialog_achievements layout. It locates the root RelativeLayout, seven views mapped by
 * id, five extra TextViews and eight included layout bindings, then keeps one share model set as
 * the click listener of those five TextViews. A dirty mask records pending work: setShareModel and
 * invalidateAll set bits and request a rebind, and executeBindings consumes the mask and then runs
 * each included binding. Included bindings are invalidated, polled and executed together with this
 * one, so the whole dialog refreshes as one unit.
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
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Binding of dialog_achievements.
 */
public class DialogAchievementsBinding2 extends DialogAchievementsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 21 slots. Slot 0 is the root. Slots 1 to 8 are the included layouts, in
        // the order of the names below and all attached under slot 0. Slots 9 to 15 are the
        // id-mapped views, and 16 to 20 are the TextViews without ids that the layout tags for
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0,
            new String[] {"dialog_weekly", "dialog_achievements_content", "dialog_count_down", "dialog_first_achievements", "dialog_grasp_exampoint", "dialog_learn_star_content", "dialog_pay_succeed", "dialog_red_envelop_getting"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.dialog_weekly, R.layout.dialog_achievements_content, R.layout.dialog_count_down, R.layout.dialog_first_achievements, R.layout.dialog_grasp_exampoint, R.layout.dialog_learn_star_content, R.layout.dialog_pay_succeed, R.layout.dialog_red_envelop_getting});
        // Maps each view id to the slot where mapBindings stores that view; a view whose id is
        // absent here is found only through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 9);
        sViewsWithIds.put(R.id.btn_share_award, 10);
        sViewsWithIds.put(R.id.btn_share_reward, 11);
        sViewsWithIds.put(R.id.layout_share_reward, 12);
        sViewsWithIds.put(R.id.tv_share_reward, 13);
        sViewsWithIds.put(R.id.tv_share_tip, 14);
        sViewsWithIds.put(R.id.view_share_reward, 15);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView20;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x300. Bit 0x200 stands for the share model, and every read and write of the mask happens
     * under the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 21-slot array that the private
     * constructor consumes; the slot count must match the indices used in sIncludes, sViewsWithIds
     * and the constructor.
     */
    public DialogAchievementsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DialogAchievementsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 8 as the number of observable local field slots, then hands the base class the
        // views and included bindings by slot; each cast relies on the slot holding the type the
        // layout declares.
        super(bindingComponent, root, 8
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (EmpiricalValueBaseBinding) bindings[1]
            , (DialogAchievementsContentBinding) bindings[2]
            , (DialogCountDownBinding) bindings[3]
            , (DialogFirstAchievementsBinding) bindings[4]
            , (DialogGraspExampointBinding) bindings[5]
            , (DialogLearnStarContentBinding) bindings[6]
            , (DialogPaySucceedBinding) bindings[7]
            , (DialogRedEnvelopGettingBinding) bindings[8]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag on each bound view removes the binding marker that mapBindings read,
        // which leaves the tag free.
        this.mboundView0.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll queues the first
        // full pass. That pass applies the current share model, which is null until set, and binds
        // every included layout.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x300 combines the share-model bit 0x200 with 0x100. Only 0x200 is tested in
            // executeBindings, while any nonzero value makes hasPendingBindings report work.
            mDirtyFlags = 0x300L;
        }
        // Each included binding is invalidated too, so a full refresh reaches every nested layout
        // and not only this level.
        includeWeeklyReport.invalidateAll();
        layoutAchievements.invalidateAll();
        layoutCountDown.invalidateAll();
        layoutFirstAchievement.invalidateAll();
        layoutGraspExampoints.invalidateAll();
        layoutLearnStar.invalidateAll();
        layoutMasterClass.invalidateAll();
        layoutRedEnvelop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask under the lock first, then asks each included binding in
        // turn, returning true at the first one with pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeWeeklyReport.hasPendingBindings()) {
            return true;
        }
        if (layoutAchievements.hasPendingBindings()) {
            return true;
        }
        if (layoutCountDown.hasPendingBindings()) {
            return true;
        }
        if (layoutFirstAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutGraspExampoints.hasPendingBindings()) {
            return true;
        }
        if (layoutLearnStar.hasPendingBindings()) {
            return true;
        }
        if (layoutMasterClass.hasPendingBindings()) {
            return true;
        }
        if (layoutRedEnvelop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setShareModel(@Nullable ShareModel shareModel) {
        // The field is written before the bit is set under the lock, so a later executeBindings
        // that sees bit 0x200 reads the new model. requestRebind schedules the pass instead of
        // running it at once.
        this.mShareModel = shareModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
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
        long dirtyFlags;
        // The mask is copied and cleared in one locked step; a setShareModel call arriving while
        // bindings run sets its bit afresh and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareModel shareModel = mShareModel;
        // The five listeners are replaced only when the share-model bit is set, and a null model
        // clears them. Example: after invalidateAll, 0x300 & 0x200 = 0x200, so the branch runs.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView16.setOnClickListener(shareModel);
            this.mboundView17.setOnClickListener(shareModel);
            this.mboundView18.setOnClickListener(shareModel);
            this.mboundView19.setOnClickListener(shareModel);
            this.mboundView20.setOnClickListener(shareModel);
        }
        // Included bindings run after this level's listeners are set, in the same order in which
        // they are invalidated.
        executeBindingsOn(includeWeeklyReport);
        executeBindingsOn(layoutAchievements);
        executeBindingsOn(layoutCountDown);
        executeBindingsOn(layoutFirstAchievement);
        executeBindingsOn(layoutGraspExampoints);
        executeBindingsOn(layoutLearnStar);
        executeBindingsOn(layoutMasterClass);
        executeBindingsOn(layoutRedEnvelop);
    }
}

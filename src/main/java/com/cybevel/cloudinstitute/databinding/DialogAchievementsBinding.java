/*
 * Holds the views of the achievement dialog for a subclass that binds the concrete layout: three
 * buttons, a share panel with its texts, and eight nested bindings for the dialog's panels. The
 * constructor stores each view and registers each nested binding as a child of this one, so
 * rebinds the children request are routed through this binding. It also carries a ShareModel
 * property, set through the abstract setShareModel and read back by getShareModel.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Fields of the achievement dialog layout; the dialogs show one of its panels.
 */
public abstract class DialogAchievementsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView btnShareAward;
    @NonNull
    public final TextView btnShareReward;
    @NonNull
    public final EmpiricalValueBaseBinding includeWeeklyReport;
    @NonNull
    public final DialogAchievementsContentBinding layoutAchievements;
    @NonNull
    public final DialogCountDownBinding layoutCountDown;
    @NonNull
    public final DialogFirstAchievementsBinding layoutFirstAchievement;
    @NonNull
    public final DialogGraspExampointBinding layoutGraspExampoints;
    @NonNull
    public final DialogLearnStarContentBinding layoutLearnStar;
    @NonNull
    public final DialogPaySucceedBinding layoutMasterClass;
    @NonNull
    public final DialogRedEnvelopGettingBinding layoutRedEnvelop;
    @NonNull
    public final LinearLayout layoutShareReward;
    @NonNull
    public final TextView tvShareReward;
    @NonNull
    public final TextView tvShareTip;
    @NonNull
    public final LinearLayout viewShareReward;

    @Bindable
    protected ShareModel mShareModel;

    protected DialogAchievementsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnClose, TextView btnShareAward, TextView btnShareReward,
            EmpiricalValueBaseBinding includeWeeklyReport, DialogAchievementsContentBinding layoutAchievements,
            DialogCountDownBinding layoutCountDown, DialogFirstAchievementsBinding layoutFirstAchievement,
            DialogGraspExampointBinding layoutGraspExampoints, DialogLearnStarContentBinding layoutLearnStar,
            DialogPaySucceedBinding layoutMasterClass, DialogRedEnvelopGettingBinding layoutRedEnvelop,
            LinearLayout layoutShareReward, TextView tvShareReward, TextView tvShareTip,
            LinearLayout viewShareReward) {
        // localFieldCount is the subclass's number of observed fields, passed straight to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnShareAward = btnShareAward;
        this.btnShareReward = btnShareReward;
        this.includeWeeklyReport = includeWeeklyReport;
        // Each nested binding is stored before setContainedBinding, so the call receives the child
        // itself. All eight nested bindings follow this store-then-register pair.
        setContainedBinding(this.includeWeeklyReport);
        this.layoutAchievements = layoutAchievements;
        setContainedBinding(this.layoutAchievements);
        this.layoutCountDown = layoutCountDown;
        setContainedBinding(this.layoutCountDown);
        this.layoutFirstAchievement = layoutFirstAchievement;
        setContainedBinding(this.layoutFirstAchievement);
        this.layoutGraspExampoints = layoutGraspExampoints;
        setContainedBinding(this.layoutGraspExampoints);
        this.layoutLearnStar = layoutLearnStar;
        setContainedBinding(this.layoutLearnStar);
        this.layoutMasterClass = layoutMasterClass;
        setContainedBinding(this.layoutMasterClass);
        this.layoutRedEnvelop = layoutRedEnvelop;
        setContainedBinding(this.layoutRedEnvelop);
        this.layoutShareReward = layoutShareReward;
        this.tvShareReward = tvShareReward;
        this.tvShareTip = tvShareTip;
        this.viewShareReward = viewShareReward;
    }

    /**
     * Abstract, so how the model reaches the views is left to each subclass; the parameter may be
     * null.
     */
    public abstract void setShareModel(@Nullable ShareModel shareModel);

    @Nullable
    public ShareModel getShareModel() {
        // Returns the stored model as it is, which may be null.
        return mShareModel;
    }
}

/*
 * Inflates the achievement dialog's layout through data binding with no parent. It then checks
 * that the binding is registered on its root view and that its direct views are bound. Each
 * included panel must get its own binding whose root sits right under the dialog's root, with
 * inner views filled in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.cybevel.cloudinstitute.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogAchievementsBindingTest {

    @Test
    public void inflatingTheDialogLayoutBindsItsViewsAndEveryIncludedPanel() {
        // The achievement dialogs inflate their layout this way (BaseDataBingDialog).
        DialogAchievementsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.dialog_achievements, null, false);

        // getBinding returns a binding only for a view that DataBindingUtil has tagged, so getting
        // the same object back shows the inflate registered it on the root.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertNotNull(binding.btnClose);
        assertNotNull(binding.tvShareTip);
        assertNotNull(binding.layoutShareReward);
        for (ViewDataBinding panel : Arrays.asList(binding.layoutAchievements, binding.layoutCountDown,
                binding.layoutFirstAchievement, binding.layoutGraspExampoints, binding.layoutMasterClass,
                binding.includeWeeklyReport, binding.layoutLearnStar, binding.layoutRedEnvelop)) {
            // A panel's root whose parent is the dialog root means that include sits at the top
            // level of the layout, not inside some nested group.
            assertSame(binding.getRoot(), panel.getRoot().getParent());
        }
        // One view from each of four panels shows the nested bindings were filled, not merely
        // created.
        assertNotNull(binding.layoutCountDown.tvHundredDigit);
        assertNotNull(binding.layoutFirstAchievement.tvNickName);
        assertNotNull(binding.layoutAchievements.rlBeta);
        assertNotNull(binding.layoutMasterClass.detailView);
    }
}

package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * A fill-in answered right in a smart practice set: right on the result and not among the wrong
 * answers that 分析你的错题 lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FillInAnalysisJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aFillInAnsweredRightIsNotAmongTheWrongAnswersOfTheAnalysis() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("智能练习"));
        AppDriver.tap(main.get(), "智能练习");
        ActivityController<SmartLearningSettingActivity> setting = AppDriver.track(AppDriver.next(main,
                SmartLearningSettingActivity.class));
        AppDriver.tap(setting.get(), "开始练习");
        ActivityController<SmartLearningActivity> practice = AppDriver.track(AppDriver.next(setting,
                SmartLearningActivity.class));
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("1/5)"));
        // The first question answered wrong, then the fill-in (the fifth) answered right.
        AppDriver.tap(practice.get(), "随便");
        ((ViewPager) practice.get().findViewById(R.id.vp_content)).setCurrentItem(4);
        AppStart.run(0.5);
        View page = AppDriver.withText(practice.get().getWindow().getDecorView(), "5. 转折词“但是”之后的句子往往是文段的____。");
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        ((EditText) page.findViewById(R.id.et_input)).setText("中心句");
        practice.get().findViewById(R.id.tv_submit).performClick();
        AppStart.run(0.5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("3 道题未作答，是否确定交卷?"));
        dialog.findViewById(R.id.tvEnsure).performClick();
        ActivityController<SmartLearningResultActivity> result = AppDriver.track(AppDriver.next(practice,
                SmartLearningResultActivity.class));
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/5题 未答3题"));
        AppDriver.tap(result.get(), "分析你的错题");
        ActivityController<SmartLearningAnalysisActivity> analysis = AppDriver.track(AppDriver.next(result,
                SmartLearningAnalysisActivity.class));
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("正确答案  A        您的答案 B"));
        // The wrong choice only: the fill-in, the same as its answer, is not listed.
        assertTrue(AppDriver.texts(analysis.get()).contains("1/1)"));
    }
}

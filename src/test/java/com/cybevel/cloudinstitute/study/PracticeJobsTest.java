package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointConsolidateActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointModuleActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Practice sets: smart practice from its Home short-cut and the analysis of its wrong answers, chapter practice, wrong-answer
 * consolidation and the module test from the Study tab's chapter tree; each marked by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every test relies on this reset, so login state and backend data never carry over from
        // one test to the next.
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * The Study tab (学习), then the chapter row 言语理解与表达: the chapter screen.
     */
    private static ActivityController<ExamPointDetailsActivity> chapter() throws Exception {
        // main() takes no user, so callers log in first, as the chapter-practice test does with
        // AppDriver.login.
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        // The tab's chapter rows load asynchronously, and tap finds its target by text, so the row
        // must be shown before it is tapped.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("言语理解与表达"));
        AppDriver.tap(main.get(), "言语理解与表达");
        ActivityController<ExamPointDetailsActivity> chapter = AppDriver.next(main, ExamPointDetailsActivity.class);
        // The chapter heading shows that the detail screen's data has arrived, so callers get a
        // screen that is ready to tap.
        AppDriver.await(() -> AppDriver.texts(chapter.get()).contains("第一章 言语理解与表达"));
        return chapter;
    }

    @Test
    public void aSmartPracticeSetFromItsShortCutCountsTheQuestionsLeftUnansweredAndAnalysesTheWrongOnes() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("智能练习"));
        AppDriver.tap(main.get(), "智能练习");
        ActivityController<SmartLearningSettingActivity> setting = AppDriver.next(main, SmartLearningSettingActivity.class);
        AppDriver.tap(setting.get(), "开始练习");
        ActivityController<SmartLearningActivity> practice = AppDriver.next(setting, SmartLearningActivity.class);
        // The pager indicator "1/5)" shows that the set holds five questions and that the first
        // page is displayed.
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("1/5)"));
        // The first question answered wrong, then the fill-in (the fifth) answered right.
        AppDriver.tap(practice.get(), "随便");
        ((ViewPager) practice.get().findViewById(R.id.vp_content)).setCurrentItem(4);
        // setCurrentItem(4) is zero-based and selects the fifth page, the fill-in; the run lets
        // that page be laid out before its field is looked up.
        AppStart.run(0.5);
        AppDriver.fillIn(practice.get(), "5. 转折词“但是”之后的句子往往是文段的____。").setText("中心句");
        AppDriver.handIn(practice.get(), 3);
        ActivityController<SmartLearningResultActivity> result = AppDriver.next(practice, SmartLearningResultActivity.class);
        // Of five questions, one is answered wrong and one right, so 3 are left unanswered and 1/5
        // are right, giving the 20.00% checked next.
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/5题 未答3题"));
        assertTrue(AppDriver.texts(result.get()).contains("正确率20.00%"));
        AppDriver.tap(result.get(), "分析你的错题");
        ActivityController<SmartLearningAnalysisActivity> analysis = AppDriver.next(result, SmartLearningAnalysisActivity.class);
        // The analysis pairs the right answer A with B, the choice recorded for the tap on 随便.
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("正确答案  A        您的答案 B"));
        // The wrong choice only: the fill-in, the same as its answer, is not listed.
        assertTrue(AppDriver.texts(analysis.get()).contains("1/1)"));
    }

    @Test
    public void aChapterPracticeIsMarkedAndItsWrongAnswerIsOfferedToConsolidate() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<ExamPointDetailsActivity> chapter = chapter();
        AppDriver.tap(chapter.get(), "练习");
        ActivityController<ExamPointChapterActivity> practice = AppDriver.next(chapter, ExamPointChapterActivity.class);
        // There are six questions and two of them are tapped, so four stay unanswered and one of
        // the two is expected right ("答对1/6题 未答4题").
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("1/6)"));
        AppDriver.tap(practice.get(), "认真");
        AppDriver.tap(practice.get(), "马虎");
        AppDriver.handIn(practice.get(), 4);
        ActivityController<ExamPointChapterResultActivity> result = AppDriver.next(practice, ExamPointChapterResultActivity.class);
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/6题 未答4题"));
        JsonObject head = StudyKept.ask("/api/package/package_head1", "uid=2&packageId=101");
        assertEquals(1, head.get("chapterPracticeCount").getAsInt());
        assertEquals(1, head.get("consolidateErrorCount").getAsInt());

        // Pausing and stopping the result screen while starting and resuming the chapter screen
        // brings the chapter screen back to the front, so it can take the next tap.
        result.pause().stop();
        chapter.start().resume();
        AppDriver.tap(chapter.get(), "错题");
        ActivityController<ExamPointConsolidateActivity> consolidate = AppDriver.next(chapter, ExamPointConsolidateActivity.class);
        AppDriver.await(() -> AppDriver.texts(consolidate.get()).contains("1. 下列词语中，与“认真”感情色彩相同的有："));
        // The consolidation set holds exactly the one wrongly answered question; the other tapped
        // question is checked to be absent.
        assertTrue(AppDriver.texts(consolidate.get()).contains("1/1)"));
        assertFalse(AppDriver.texts(consolidate.get()).contains("1. 依次填入划横线处最恰当的一项是：他做事一向____，从不马虎。"));
    }

    @Test
    public void theModuleTestOfASectionHoldsTheQuestionsOfItsOpenChapters() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        main.get().findViewById(R.id.tab_2).performClick();
        // The module test entry sits on the Study tab itself, so no chapter screen is opened.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("模块测试"));
        AppDriver.tap(main.get(), "模块测试");
        ActivityController<ExamPointModuleActivity> module = AppDriver.next(main, ExamPointModuleActivity.class);
        // Six questions: those of chapter 101; the locked chapter 102's question is not among them.
        AppDriver.await(() -> AppDriver.texts(module.get()).contains("1/6)"));
        // The locked chapter's question is identified by its text and must not appear in the
        // module test.
        assertFalse(AppDriver.texts(module.get()).contains("1. 甲单独做6天完成，乙单独做3天完成，合作需要几天？"));
    }
}

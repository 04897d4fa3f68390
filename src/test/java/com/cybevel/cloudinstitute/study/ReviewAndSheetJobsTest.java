/*
 * Covers the 温故知新 review list and the chapter practice of the Study tab, checking the screens
 * against what the backend reports through StudyKept.ask. chapterPractice walks main's Study tab
 * to a chapter and then to its practice, returning it once the counter shows the first of six
 * questions, so both chapter tests start from the same place. setUp resets the app and empties
 * ExamPointCache. tearDown ends the tracked screens with AppDriver.endScreens and then stops
 * BackendStandIn.
 */
package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.app.Dialog;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.HaveExActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The points studied before, listed from the Home short-cut 温故知新; a chapter practice handed in
 * from its answer sheet (答题卡 → 交卷); the analysis of a chapter practice's wrong answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewAndSheetJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
        // The point pages the app keeps in memory outlive a test.
        ExamPointCache.getInstance().evictAll();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * The Study tab (学习), the chapter row 言语理解与表达, then 练习: the chapter practice.
     */
    private static ActivityController<ExamPointChapterActivity> chapterPractice() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.track(AppDriver.main());
        // tab_2 is the Study tab, where the chapter row 言语理解与表达 is listed.
        main.get().findViewById(R.id.tab_2).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("言语理解与表达"));
        AppDriver.tap(main.get(), "言语理解与表达");
        ActivityController<ExamPointDetailsActivity> chapter = AppDriver.track(AppDriver.next(main, ExamPointDetailsActivity.class));
        AppDriver.await(() -> AppDriver.texts(chapter.get()).contains("练习"));
        AppDriver.tap(chapter.get(), "练习");
        ActivityController<ExamPointChapterActivity> practice = AppDriver.track(AppDriver.next(chapter, ExamPointChapterActivity.class));
        // Returns only once the counter reads 1/6), question one of six, so the caller's taps land
        // on a loaded question.
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("1/6)"));
        return practice;
    }

    @Test
    public void aPointAnsweredRightInAPaperIsListedUnderReviewAndOpens() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        // A past paper handed in before, as the app posts it, with the first question right.
        assertEquals(1, StudyKept.ask("/api/testpaper/question/postOpt1", "uid=2&testpaperId=1&checkedTime=600&my_data="
                + URLEncoder.encode("[{\"id\":50001,\"check\":\"A\"}]", "UTF-8")).get("code").getAsInt());
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("温故知新"));
        AppDriver.tap(main.get(), "温故知新");
        ActivityController<ReviewExActivity> books = AppDriver.track(AppDriver.next(main, ReviewExActivity.class));
        AppDriver.await(() -> AppDriver.texts(books.get()).contains("行测核心考点精讲"));
        AppDriver.tapRow(books.get(), "行测核心考点精讲");
        ActivityController<HaveExActivity> points = AppDriver.track(AppDriver.next(books, HaveExActivity.class));
        AppDriver.await(() -> AppDriver.texts(points.get()).contains("逻辑填空：实词辨析"));
        // Not yet practised on its own page: the row shows it as not mastered.
        assertTrue(AppDriver.texts(points.get()).contains("未掌握"));
        // Practised from the point, then opened again from the list: it counts the list as before.
        AppDriver.tapRow(points.get(), "逻辑填空：实词辨析");
        ActivityController<ExamPointActivity> point = AppDriver.next(points, ExamPointActivity.class);
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        // The title is kept so it can be compared with the page reopened from the list after the
        // practice.
        String title = point.get().getTitleBar().getTitleTextView().getText().toString();
        AppDriver.tap(point.get(), "考点练习");
        ActivityController<ExamPointLearningActivity> practice = AppDriver.next(point, ExamPointLearningActivity.class);
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("认真"));
        AppDriver.handIn(practice.get(), 3);
        // Back from the result and the point to the list, which the result's close reloads.
        AppDriver.next(practice, ExamPointLearningResultActivity.class).pause().stop().destroy();
        // With the result and then the point destroyed, the list is the screen left.
        // AppStart.run(1) comes before the row is tapped again.
        point.pause().stop().destroy();
        AppStart.run(1);
        AppDriver.tapRow(points.get(), "逻辑填空：实词辨析");
        ActivityController<ExamPointActivity> again = AppDriver.track(AppDriver.next(points, ExamPointActivity.class));
        // The same title on the reopened page shows that the list, after its reload, still opens
        // the same point.
        assertEquals(title, again.get().getTitleBar().getTitleTextView().getText().toString());
    }

    @Test
    public void aChapterPracticeHandedInFromItsAnswerSheetShowsItsResult() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<ExamPointChapterActivity> practice = chapterPractice();
        AppDriver.tap(practice.get(), "认真");
        AppDriver.tap(practice.get(), "答题卡");
        ActivityController<ExamPointChapterSheetActivity> sheet = AppDriver.track(AppDriver.next(practice, ExamPointChapterSheetActivity.class));
        // One answer out of six leaves 6 − 1 = 5 unanswered, the count the sheet must state.
        AppDriver.await(() -> AppDriver.texts(sheet.get()).contains("您还有5道题未作答，未标颜色的题目表示未作答。"));
        AppDriver.tap(sheet.get(), "交卷");
        ActivityController<ExamPointChapterResultActivity> result = AppDriver.track(AppDriver.next(sheet, ExamPointChapterResultActivity.class));
        // 答对1/6 with 5 unanswered: the single answer 认真 was counted right.
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/6题 未答5题"));
        JsonObject head = StudyKept.ask("/api/package/package_head1", "uid=2&packageId=101");
        // The package head for package 101 must count exactly one chapter practice handed in.
        assertEquals(1, head.get("chapterPracticeCount").getAsInt());
    }

    @Test
    public void theAnalysisOfAChapterPracticeShowsItsWrongAnswerOnly() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<ExamPointChapterActivity> practice = chapterPractice();
        AppDriver.tap(practice.get(), "认真");
        AppDriver.tap(practice.get(), "马虎");
        // tv_submit hands the practice in from its own screen rather than from the sheet. The
        // confirm dialog's tvEnsure must be clicked before the result opens.
        practice.get().findViewById(R.id.tv_submit).performClick();
        AppStart.run(0.5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvEnsure).performClick();
        ActivityController<ExamPointChapterResultActivity> result = AppDriver.track(AppDriver.next(practice, ExamPointChapterResultActivity.class));
        // Two answers given leave 6 − 2 = 4 unanswered. With one right, the other is wrong, and
        // that is the one the analysis must show.
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/6题 未答4题"));
        result.get().findViewById(R.id.tv_error).performClick();
        ActivityController<ExamPointChapterAnalysisActivity> analysis = AppDriver.track(AppDriver.next(result, ExamPointChapterAnalysisActivity.class));
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("1. 下列词语中，与“认真”感情色彩相同的有："));
        List<String> shown = AppDriver.texts(analysis.get());
        // The wrong question shows answer AC against the given B, while question 1, answered
        // right, is absent.
        assertTrue(shown.contains("正确答案  AC        您的答案 B"));
        assertFalse(shown.contains("1. 依次填入划横线处最恰当的一项是：他做事一向____，从不马虎。"));
    }
}

package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningResultActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Daily practice from the Home short-cut 每日一练, and the error book it feeds: the answers are
 * marked by the stand-in, the result counts right, wrong and unanswered questions, the analysis of
 * the wrong ones shows the right answer beside the user's (after 重新加载 where its load failed), a
 * set done today opens its result on the next visit, a wrong answer lands in the error book that the
 * Home short-cut 错题本 opens, and a question removed from the error book leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyPracticeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh app, so no earlier practice is done today and no question
        // sits in the error book.
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * Home 每日一练: one right (认真), one wrong (only 严谨 of 严谨/细致), one left unanswered, then 交卷.
     */
    private ActivityController<EverydayLearningResultActivity> doDailyPractice(
            ActivityController<? extends Activity> main) throws Exception {
        // The Home short-cuts load first and can't be tapped before then.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("每日一练"));
        AppDriver.tap(main.get(), "每日一练");
        ActivityController<EverydayLearningGoActivity> go = AppDriver.next(main, EverydayLearningGoActivity.class);
        // The Go screen passes on to the practice itself. On a later visit the same day it passes
        // on to the result instead (see the test of the next visit).
        ActivityController<EverydayLearningActivity> doing = AppDriver.next(go, EverydayLearningActivity.class);
        AppDriver.await(() -> AppDriver.texts(doing.get()).contains("认真"));
        // 返回 and 再做一遍 are the analysis's: the practice doesn't show them.
        assertFalse(doing.get().findViewById(R.id.tv_back).isShown() || doing.get().findViewById(R.id.tv_redo).isShown());
        AppDriver.tap(doing.get(), "认真");
        // Only 严谨 of the two right choices, so the second question is wrong. The third is never
        // touched, so it stays unanswered.
        AppDriver.tap(doing.get(), "严谨");
        AppDriver.handIn(doing.get(), 1);
        return AppDriver.next(doing, EverydayLearningResultActivity.class);
    }

    @Test
    public void aDailyPracticeWithOneWrongAndOneUnansweredQuestionShowsItsScoreAndTheWrongOneInTheAnalysis() throws Exception {
        ActivityController<EverydayLearningResultActivity> result = doDailyPractice(AppDriver.mainOf("13800000002", "student02"));
        // One of three right and one unanswered. The third question is the wrong one.
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/3题 未答1题"));
        // 1 of 3 right is 33.33% at two decimals.
        assertTrue(AppDriver.texts(result.get()).contains("正确率33.33%"));
        // Gives the error tree time to lay out before its rows are counted and measured.
        AppStart.run(0.5);
        // 错题分布: the tree's rows are all laid out, each as wide as the list.
        RecyclerView tree = result.get().findViewById(R.id.rv_error_category);
        // Every row of the tree is laid out: none is left off screen or recycled.
        assertEquals(tree.getAdapter().getItemCount(), tree.getChildCount());
        assertEquals(tree.getWidth(), tree.getChildAt(0).getWidth());
        // Its point row counts the point's wrong answers before its name.
        assertTrue(AppDriver.texts(tree).contains("1、逻辑填空：实词辨析"));

        JsonObject kept = StudyKept.ask("/api/user/learning/result_list", "uid=2&category_id=11");
        assertEquals(1, kept.get("code").getAsInt());
        JsonObject counts = kept.getAsJsonObject("testpaperResult");
        assertEquals(1, counts.get("right_count").getAsInt());
        assertEquals(1, counts.get("error_count").getAsInt());
        assertEquals(1, counts.get("not_count").getAsInt());

        // tv_error opens the analysis of the questions not answered right.
        result.get().findViewById(R.id.tv_error).performClick();
        ActivityController<EverydayLearningAnalysisActivity> analysis = AppDriver.next(result, EverydayLearningAnalysisActivity.class);
        // The wrong question shows its right answer AC beside the user's single A.
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("正确答案  AC        您的答案 A"));
        List<String> shown = AppDriver.texts(analysis.get());
        // The first question was answered right, so the analysis leaves it out.
        assertFalse(shown.contains("1. 依次填入划横线处最恰当的一项是：他做事一向____，从不马虎。"));
        // Only the question pager shows in its frame: no state view lies over or under it.
        assertEquals(Collections.singletonList(analysis.get().findViewById(R.id.vp_content)), shownInFrame(analysis.get()));
        assertTrue(analysis.get().findViewById(R.id.tv_back).isShown() && analysis.get().findViewById(R.id.tv_redo).isShown());
    }

    @Test
    public void aDailyAnalysisThatFailedToLoadShowsItsQuestionOnceReloaded() throws Exception {
        ActivityController<EverydayLearningResultActivity> result = doDailyPractice(AppDriver.mainOf("13800000002", "student02"));
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/3题 未答1题"));
        // The result has loaded already, so only the analysis's own load fails.
        BackendStandIn.stop();
        result.get().findViewById(R.id.tv_error).performClick();
        ActivityController<EverydayLearningAnalysisActivity> analysis = AppDriver.next(result, EverydayLearningAnalysisActivity.class);
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("重新加载"));
        // The failure lies on top of the frame (the loading state not over it).
        List<View> shown = shownInFrame(analysis.get());
        // In the frame, the last child shown is drawn over the others, so the failure view must
        // come last.
        assertTrue(AppDriver.texts(shown.get(shown.size() - 1)).containsAll(Arrays.asList("数据加载失败，请稍后重试", "重新加载")));

        BackendStandIn.start();
        AppDriver.tap(analysis.get(), "重新加载");
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("正确答案  AC        您的答案 A"));
        assertEquals(Collections.singletonList(analysis.get().findViewById(R.id.vp_content)), shownInFrame(analysis.get()));
    }

    /**
     * The views of the question pager's frame that show, from the bottom up.
     */
    private static List<View> shownInFrame(Activity screen) {
        // The state views are the pager's siblings in its parent frame.
        ViewGroup frame = (ViewGroup) screen.findViewById(R.id.vp_content).getParent();
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // isShown also needs every ancestor to be visible, so a child of a hidden frame never
            // counts.
            if (frame.getChildAt(i).isShown()) {
                shown.add(frame.getChildAt(i));
            }
        }
        return shown;
    }

    @Test
    public void aWrongAnswerOfTheDailyPracticeLandsInTheErrorBook() throws Exception {
        wrongAnswerInTheErrorBook();
        // The wrong question sits in the error book under type 0 and chapter 101, as the only one
        // there.
        assertEquals(1, StudyKept.ask("/api/testpaper/question/collect_questions2", "uid=2&type=0&chapter_id=101")
                .getAsJsonObject("collectQuestion").get("totalRow").getAsInt());
    }

    @Test
    public void aQuestionRemovedFromTheErrorBookLeavesIt() throws Exception {
        ActivityController<ErrorTextActivity> questions = wrongAnswerInTheErrorBook();
        // The title bar's delete button; its dialog's title and message are hidden strings
        // (ErrorTextActivity.java:45-46), its buttons 取消/确定.
        questions.get().getTitleBar().getOtherButton().performClick();
        // Lets the confirm dialog show before it is read.
        AppStart.run(0.5);
        View confirm = AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The text 确定 may sit inside its clickable parent, so the walk goes up to the view that
        // takes the click.
        while (!confirm.hasOnClickListeners()) {
            confirm = (View) confirm.getParent();
        }
        confirm.performClick();
        // The last question gone, the screen closes.
        AppDriver.await(() -> questions.get().isFinishing());
        assertEquals(0, StudyKept.ask("/api/testpaper/question/collect_questions2", "uid=2&type=0&chapter_id=101")
                .getAsJsonObject("collectQuestion").get("totalRow").getAsInt());
    }

    @Test
    public void aDailyPracticeDoneTodayOpensItsResultOnTheNextVisit() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        ActivityController<EverydayLearningResultActivity> result = doDailyPractice(main);
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/3题 未答1题"));
        // The result is paused and stopped so Home can come to the front again, as after going
        // back.
        result.pause().stop();

        main.start().resume();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("每日一练"));
        AppDriver.tap(main.get(), "每日一练");
        ActivityController<EverydayLearningGoActivity> go = AppDriver.next(main, EverydayLearningGoActivity.class);
        // A practice already handed in today skips the questions, and the Go screen opens the
        // result straight away.
        ActivityController<EverydayLearningResultActivity> again = AppDriver.next(go, EverydayLearningResultActivity.class);
        AppDriver.await(() -> AppDriver.texts(again.get()).contains("答对1/3题 未答1题"));
    }

    /**
     * A daily practice with one wrong answer, then Home 错题本 → the category → the chapter: the
     * error book's question list, once the wrong question shows.
     */
    private ActivityController<ErrorTextActivity> wrongAnswerInTheErrorBook() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        ActivityController<EverydayLearningResultActivity> result = doDailyPractice(main);
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/3题 未答1题"));
        // The result is paused and stopped so Home can come to the front again.
        result.pause().stop();

        main.start().resume();
        ActivityController<ErrorTextActivity> questions = AppDriver.errorBook(main, "第一章 言语理解与表达");
        // The list has loaded once the wrong question shows, and not before.
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("1. 下列词语中，与“认真”感情色彩相同的有："));
        return questions;
    }
}

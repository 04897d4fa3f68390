/*
 * Walks a past paper from the Study tab's 题库 page under Robolectric. paperList opens the tab and
 * waits for the paper's row, startPaper taps that row and hands the intro to start, and start taps
 * 开始答题 and returns the OverYearsActivity once its first options show. Each test then answers,
 * hands in, backs out or collects on that screen, and checks both what the screens show and what
 * BackendStandIn kept, read back through StudyKept.ask. The test that stops BackendStandIn to make
 * a load fail starts it again before going on.
 */
package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.FavoritesActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Past papers from the Study tab's question bank (题库): the intro, the answers, the result the stand-in
 * computes from them, the analysis, a paper left part-done taken up again with its answers, and a
 * question collected on the way, listed under Me → 收藏.
 */
@RunWith(RobolectricTestRunner.class)
public class PastPaperJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        BackendStandIn.stop();
    }

    /**
     * The Study tab (学习) on its question-bank page (题库), which lists the category's papers.
     */
    private static ActivityController<? extends Activity> paperList() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        // Waits for the 题库 label before tapping it, then for the paper's row before handing the
        // controller on.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("题库"));
        AppDriver.tap(main.get(), "题库");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("2023年国考行测真题（地市级）"));
        return main;
    }

    private static ActivityController<OverYearsActivity> startPaper(ActivityController<? extends Activity> tab) throws Exception {
        AppDriver.tapRow(tab.get(), "2023年国考行测真题（地市级）");
        // AppDriver.next picks up the intro started by the row's tap, so the tap has to come
        // first.
        return start(AppDriver.next(tab, OverYearsReadingQuestionsActivity.class));
    }

    /**
     * Kept apart from startPaper so a test can pass an intro it already opened, as the reload test
     * does after 重新加载.
     */
    private static ActivityController<OverYearsActivity> start(ActivityController<OverYearsReadingQuestionsActivity> intro) throws Exception {
        // 开始答题 is tapped only once the intro shows its suggested time of 01:30:00.
        AppDriver.await(() -> AppDriver.texts(intro.get()).contains("建议答题时间:01:30:00"));
        AppDriver.tap(intro.get(), "开始答题");
        ActivityController<OverYearsActivity> paper = AppDriver.next(intro, OverYearsActivity.class);
        // Returns once 认真, the option the tests tap as an answer, is on screen.
        AppDriver.await(() -> AppDriver.texts(paper.get()).contains("认真"));
        return paper;
    }

    @Test
    public void aPastPaperWithOneRightOneWrongAndOneUnansweredQuestionShowsItsResultAndAnalysis() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<OverYearsActivity> paper = startPaper(paperList());
        // 认真 answers one question right and 例子 another wrong, and the third is left, so the kept
        // counts are one wrong and one unanswered; the analysis later shows both as 您的答案 A,
        // against correct answers A and B.
        AppDriver.tap(paper.get(), "认真");
        AppDriver.tap(paper.get(), "例子");
        AppDriver.handIn(paper.get(), 1);
        ActivityController<OverYearsResultActivity> result = AppDriver.next(paper, OverYearsResultActivity.class);
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对1/3题 未答1题"));

        JsonObject kept = StudyKept.ask("/api/testpaper/testpaper_result3", "uid=2&testpaperId=1");
        assertEquals(1, kept.getAsJsonObject("testpaperResult").get("error_count").getAsInt());
        assertEquals(1, kept.getAsJsonObject("testpaperResult").get("not_count").getAsInt());
        // The app posts the time in milliseconds; it is kept and shown in seconds.
        int used = kept.getAsJsonObject("testpaperResult").get("use_time").getAsInt();
        // The run takes under a minute, so hours and minutes are 00 and only the seconds vary: 7
        // kept seconds must show as 用时:00:00:07 via %02d.
        assertTrue(used < 60);
        assertTrue(AppDriver.texts(result.get()).contains(String.format("用时:00:00:%02d 建议用时:01:30:00", used)));
        // The 学习报告 page that the Home short-cut opens for the user and category is made from it.
        String report = AppDriver.ask("/api/user/report/learning_page?uid=2&cid=11");
        // The report counts only answered questions: two answered and one right give 1/2 = 50%,
        // while the result page shows 答对1/3. The page's text is the assertion message, so a
        // failure prints it.
        assertTrue(report, report.contains("做题数：2") && report.contains("答对：1") && report.contains("正确率：50%"));

        // The analysis opened from tv_all shows the line of the right answer as well as that of
        // the wrong one.
        result.get().findViewById(R.id.tv_all).performClick();
        ActivityController<OverYearsAnalysisActivity> analysis = AppDriver.next(result, OverYearsAnalysisActivity.class);
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("正确答案  B        您的答案 A"));
        assertTrue(AppDriver.texts(analysis.get()).contains("正确答案  A        您的答案 A"));
    }

    @Test
    public void aPaperIntroThatFailedToLoadOffersItsStartOnlyOnceReloaded() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> tab = paperList();
        // Stopped only after the list has loaded, so that only the intro's load fails.
        BackendStandIn.stop();
        AppDriver.tapRow(tab.get(), "2023年国考行测真题（地市级）");
        ActivityController<OverYearsReadingQuestionsActivity> intro = AppDriver.next(tab, OverYearsReadingQuestionsActivity.class);
        AppDriver.await(() -> AppDriver.texts(intro.get()).contains("重新加载"));
        // The failure takes the screen: 开始答题 has no room on it.
        assertFalse(intro.get().findViewById(R.id.btn_start).getGlobalVisibleRect(new Rect()));

        // Started again before 重新加载 so the retry succeeds; start(intro) then proves the intro
        // loaded and 开始答题 works.
        BackendStandIn.start();
        AppDriver.tap(intro.get(), "重新加载");
        start(intro);
    }

    @Test
    public void aPastPaperLeftPartDoneIsTakenUpAgainWithItsAnswers() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> tab = paperList();
        ActivityController<OverYearsActivity> paper = startPaper(tab);
        AppDriver.tap(paper.get(), "认真");
        // The back key goes straight to onKeyUp, and the paper answers it with a dialog whose 确定退出
        // is then clicked.
        paper.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.run(0.5);
        View exit = AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出");
        // Climbs to the first ancestor with a click listener, since the text view itself may have
        // none.
        while (!exit.hasOnClickListeners()) {
            exit = (View) exit.getParent();
        }
        exit.performClick();
        AppDriver.await(() -> paper.get().isFinishing());
        // status=0 reads the answers kept for the paper left part-done; 认真 was kept as A.
        JsonObject kept = StudyKept.ask("/api/testpaper/question/list_answer", "uid=2&testpaperId=1&status=0");
        assertEquals("A", kept.getAsJsonArray("answerList").get(0).getAsJsonObject().get("answer").getAsString());

        // Waits for the row to show 未做完, so the list has been refreshed before the paper is
        // started again.
        AppDriver.await(() -> AppDriver.texts(tab.get()).contains("未做完"));
        ActivityController<OverYearsActivity> again = startPaper(tab);
        // The kept answer is restored: the paper opens at the first question not answered.
        AppDriver.await(() -> AppDriver.texts(again.get()).contains("2/3)"));
        // Each question is numbered by its place in the paper (mark).
        assertTrue(AppDriver.texts(again.get()).contains("2. 主旨题的关键是找到文段的："));
    }

    @Test
    public void aQuestionCollectedWhileTakingAPaperIsListedUnderMyFavourites() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = paperList();
        ActivityController<OverYearsActivity> paper = startPaper(main);
        AppDriver.await(() -> AppDriver.texts(paper.get()).contains("收藏"));
        AppDriver.tap(paper.get(), "收藏");
        // Waits on what BackendStandIn kept for question 50001 rather than on the button's text.
        AppDriver.await(() -> StudyKept.ask("/api/testpaper/question/is_collect", "uid=2&questionId=50001")
                .get("isCollect").getAsInt() == 1);
        // The paper is paused and stopped before main is resumed, so only one screen is resumed at
        // a time.
        paper.pause().stop();

        main.start().resume();
        main.get().findViewById(R.id.tab_4).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("收藏"));
        AppDriver.tap(main.get(), "收藏");
        ActivityController<YDXXCollectActivity> favourites = AppDriver.next(main, YDXXCollectActivity.class);
        AppDriver.await(() -> AppDriver.texts(favourites.get()).contains("公务员考试 > 行测"));
        // The favourites screen shows 考题 beside the category path.
        assertTrue(AppDriver.texts(favourites.get()).contains("考题"));
        AppDriver.tap(favourites.get(), "第一章 言语理解与表达");
        // The chapter opens FavoritesActivity, which lists the collected question under its
        // number.
        ActivityController<FavoritesActivity> questions = AppDriver.next(favourites, FavoritesActivity.class);
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("1. 依次填入划横线处最恰当的一项是：他做事一向____，从不马虎。"));
    }
}

package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AskListActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoriteExamPoDetails;
import com.cybevel.cloudinstitute.ui.activity.FavoritePoActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectTestItemActivity;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exam points reached from the Home short-cut 易错考点 (the points of the user's wrong answers): the
 * point page, its practice with the result and analysis the stand-in computes, a point collected
 * there and listed under Me → 收藏, an error report, a note written on it, the questions asked on
 * it, its strengthen entry, a locked elite point, which asks to buy instead of showing its
 * content, and the exam picker of a question asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPointJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
        // The point pages the app keeps in memory outlive a test (the app drops them when
        // MainActivity is destroyed, which the tests don't do).
        ExamPointCache.getInstance().evictAll();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        BackendStandIn.stop();
    }

    /**
     * A past paper the user handed in before, answered as the app posts it, with these answers.
     */
    private static void handedInPaper(String answers) throws Exception {
        assertEquals(1, StudyKept.ask("/api/testpaper/question/postOpt1", "uid=2&testpaperId=1&checkedTime=600&my_data="
                + URLEncoder.encode(answers, "UTF-8")).get("code").getAsInt());
    }

    @Test
    public void aPointPractisedFromTheErrorProneListShowsItsScoreAndTheAnalysisOfWhatWasNotRight() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50001,\"check\":\"B\"}]");
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "逻辑填空：实词辨析");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        AppDriver.tap(point.get(), "考点练习");
        ActivityController<ExamPointLearningActivity> practice = AppDriver.next(point, ExamPointLearningActivity.class);
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("认真"));
        AppDriver.tap(practice.get(), "认真");
        AppDriver.tap(practice.get(), "严谨");
        AppDriver.tap(practice.get(), "细致");
        AppDriver.handIn(practice.get(), 1);
        ActivityController<ExamPointLearningResultActivity> result = AppDriver.next(practice, ExamPointLearningResultActivity.class);
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对2/3题 未答1题"));
        assertTrue(AppDriver.texts(result.get()).contains("正确率66.67%"));
        JsonObject kept = StudyKept.ask("/api/testitems/result", "uid=2&id=1001");
        assertEquals(2, kept.getAsJsonObject("result").get("right_count").getAsInt());
        assertEquals(1, kept.getAsJsonObject("result").get("not_count").getAsInt());

        result.get().findViewById(R.id.tv_error).performClick();
        ActivityController<ExamPointLearningAnalysisActivity> analysis = AppDriver.next(result, ExamPointLearningAnalysisActivity.class);
        // The question not answered keeps its number in the practice (mark): the third.
        AppDriver.await(() -> AppDriver.texts(analysis.get()).contains("3. 实词辨析只需看词语的感情色彩。"));
        List<String> shown = AppDriver.texts(analysis.get());
        assertFalse(shown.contains("1. 依次填入划横线处最恰当的一项是：他做事一向____，从不马虎。"));
    }

    @Test
    public void aLockedElitePointAsksToBuyInsteadOfShowingItsContent() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50003,\"check\":\"A\"}]");
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "工程问题");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("您需要通过购买考点包解锁\"工程问题\"考点。"));
        assertTrue(AppDriver.texts(point.get()).contains("第二章 数量关系..."));
        assertFalse(AppDriver.texts(point.get()).contains("设工作总量为各自时间的最小公倍数，效率相加求合作时间。"));
    }

    @Test
    public void aPointCollectedOnItsPageIsListedUnderMyFavourites() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50001,\"check\":\"B\"}]");
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "逻辑填空：实词辨析");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("收藏"));
        AppDriver.tap(point.get(), "收藏");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("取消收藏"));
        point.pause().stop();

        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_4).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("收藏"));
        AppDriver.tap(main.get(), "收藏");
        ActivityController<YDXXCollectActivity> favourites = AppDriver.next(main, YDXXCollectActivity.class);
        AppDriver.await(() -> AppDriver.texts(favourites.get()).contains("公务员考试 > 行测"));
        AppDriver.tap(favourites.get(), "第一章 言语理解与表达");
        ActivityController<FavoriteExamPoDetails> points = AppDriver.next(favourites, FavoriteExamPoDetails.class);
        AppDriver.await(() -> AppDriver.texts(points.get()).contains("逻辑填空：实词辨析"));
    }

    @Test
    public void theOlderFavouritePointsScreenOpensForASignedInUserAndShowsItsEmptyPromptWhenItsListCannotLoad() throws Exception {
        AppDriver.login("13800000002", "student02");
        // Nothing in the app opens this screen, and it reads no extras. It asks its list of a fixed
        // host, not of the stand-in, so the reply fails and its empty prompt replaces the list.
        ActivityController<FavoritePoActivity> favourites = Robolectric.buildActivity(FavoritePoActivity.class).setup();
        assertTrue(AppDriver.texts(favourites.get()).contains("收藏考点"));
        AppDriver.await(() -> AppDriver.texts(favourites.get()).contains("咦,你还没有收藏过考点呢"));
    }

    @Test
    public void anErrorReportOnAPointWithItsTypeAndTextIsTakenAndClosesTheForm() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50001,\"check\":\"B\"}]");
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "逻辑填空：实词辨析");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        point.get().getTitleBar().getIndexView().performClick();
        AppStart.run(0.5);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppDriver.texts(menu.getContentView()).contains("纠错"));
        menu.getContentView().findViewById(R.id.tvCorrect).performClick();
        ActivityController<ExamPointFeedBackActivity> report = AppDriver.next(point, ExamPointFeedBackActivity.class);
        // The 文字错误 type box and the 提交 button, tapped by id.
        report.get().findViewById(R.id.error_text).performClick();
        assertEquals("请描述错误内容", ((EditText) report.get().findViewById(R.id.et_phone)).getHint().toString());
        ((EditText) report.get().findViewById(R.id.et_phone)).setText("“认真”的解析少了一个字");
        report.get().findViewById(R.id.iv_singup).performClick();
        // The form closes only when the stand-in took the report (else it shows a retry dialog).
        AppDriver.await(() -> report.get().isFinishing());
    }

    @Test
    public void aNoteWrittenOnAPointWithPublicSwitchedOffIsKeptForItsAuthorOnly() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50001,\"check\":\"B\"}]");
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "逻辑填空：实词辨析");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("写笔记"));
        AppDriver.tap(point.get(), "写笔记");
        ActivityController<PublishNoteDynamicActivity> note = AppDriver.next(point, PublishNoteDynamicActivity.class);
        ((EditText) note.get().findViewById(R.id.rich_edit_text)).setText("感情色彩先分褒贬");
        View visibility = AppDriver.withText(note.get().getWindow().getDecorView(), "公开");
        assertTrue("the visibility switch shows no word", visibility != null);
        visibility.performClick();
        AppDriver.tap(note.get(), "发布");
        AppDriver.await(() -> note.get().isFinishing());
        JsonObject kept = StudyKept.ask("/api/note/user_note", "uid=2&note_list_type=0").getAsJsonObject("data")
                .getAsJsonArray("user_note_list").get(0).getAsJsonObject();
        assertEquals("感情色彩先分褒贬", kept.get("content").getAsString());
        assertEquals(0, kept.get("showStatus").getAsInt());
    }

    @Test
    public void theQuestionsAskedOnAPointAreListedFromItsPageAndEachRowOpensItsOwn() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50001,\"check\":\"B\"}]");
        // A question another user asked on the point, posted as the app's ask form posts it.
        assertEquals(1, StudyKept.ask("/api/ask/add_ask", "uid=1&categoryId=11&testitemsId=1001&content="
                + URLEncoder.encode("“认真”和“严谨”怎么区分？", "UTF-8")).get("code").getAsInt());
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "逻辑填空：实词辨析");
        // The page's 问大家 lists it first (newest first); the seed's question, the second row, opens itself.
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("“认真”和“严谨”怎么区分？"));
        AppDriver.tapRow(point.get(), "实词辨析的感情色彩题有什么窍门？");
        ActivityController<QuestionDetailActivity> detail = AppDriver.next(point, QuestionDetailActivity.class);
        assertEquals("104", detail.get().getIntent().getStringExtra("askId"));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("实词辨析的感情色彩题有什么窍门？"));
        // The 问大家 header's "more" (查看更多): the tv_for_all beside that header.
        View section = AppDriver.withText(point.get().getWindow().getDecorView(), "问大家");
        while (section.findViewById(R.id.tv_for_all) == null) {
            section = (View) section.getParent();
        }
        section.findViewById(R.id.tv_for_all).performClick();
        ActivityController<AskListActivity> asks = AppDriver.next(point, AskListActivity.class);
        AppDriver.await(() -> AppDriver.texts(asks.get()).contains("“认真”和“严谨”怎么区分？"));
    }

    @Test
    public void theExamPickerOfAQuestionConfirmedWithNoSubjectChosenLeavesNoWaitOverIt() throws Exception {
        AppDriver.main();
        // No screen of the app opens the picker: it is started with the question it would post.
        ActivityController<SelectTestItemActivity> picker = Robolectric.buildActivity(SelectTestItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectTestItemActivity.class)
                        .putExtra("content", "“认真”和“严谨”怎么区分？").putExtra("img", "")).setup();
        // An exam (a radio button, which takes the tap itself), but none of its subjects.
        AppDriver.withText(picker.get().getWindow().getDecorView(), "公务员考试").performClick();
        AppStart.run(0.5);
        AppDriver.tap(picker.get(), "确定");
        // No request went out: no wait of the picker's is left over it.
        Dialog wait = picker.get().waitDialog;
        assertFalse(wait != null && wait.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStrengthenEntryOfAPointLeadsToTheStudyPlanWhileTheServiceIsNotOpen() throws Exception {
        AppDriver.login("13800000002", "student02");
        handedInPaper("[{\"id\":50001,\"check\":\"B\"}]");
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(AppDriver.main(), "逻辑填空：实词辨析");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        AppStart.run(0.5);
        // A finger reaches it (drawn with real text widths): the bar spreads its buttons, each at least
        // as wide as 笔记, over its width.
        View strengthen = AppDriver.withText(point.get().getWindow().getDecorView(), "强化练习");
        assertTrue(strengthen.getWidth() >= point.get().findViewById(R.id.tv_error_correction).getWidth());
        AppDriver.tap(point.get(), "强化练习");
        ActivityController<CommonWebViewActivity> plan = AppDriver.next(point, CommonWebViewActivity.class);
        // The seed opens the strengthen service to no one: the entry offers the study plan.
        assertTrue(plan.get().getIntent().getStringExtra("url").contains("/api/gold/study_plan_page?spitem_id=1"));
    }
}

package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.ui.activity.TestQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The screens that show one question: a question shared on the timeline, the error book's question
 * with its options and the point row of its analysis that leads a locked point to its landing, the
 * question's discussion that a reply in the message centre opens and its statistics from there, and
 * a fill-in answered and marked in a point practice.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensJobsTest {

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

    /**
     * A past paper that user 2 handed in with this question answered so, as the app posts it.
     */
    private static void handedIn(int questionId, String answer) throws Exception {
        assertEquals(1, StudyKept.ask("/api/testpaper/question/postOpt1", "uid=2&testpaperId=1&checkedTime=6000&my_data="
                + URLEncoder.encode("[{\"id\":" + questionId + ",\"check\":\"" + answer + "\"}]", "UTF-8"))
                .get("code").getAsInt());
    }

    /**
     * Home 错题本, the category, the chapter: the error book's questions of that chapter.
     */
    private static ActivityController<ErrorTextActivity> errorBook(String chapter) throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        return AppDriver.errorBook(main, chapter);
    }

    /**
     * Taps the question page's own 查看答案 (the last one shown).
     */
    private static void seeAnswer(View view) {
        List<View> found = new ArrayList<>();
        collect(view, "查看答案", found);
        View button = found.get(found.size() - 1);
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void aQuestionSharedOnTheTimelineOpensFromItsCard() throws Exception {
        // 王老师 shares the second question of a paper to 考友圈, as the share screen posts it.
        assertEquals(1, StudyKept.ask("/api/topic/add", "uid=1&category_id=11&content=" + URLEncoder.encode("这题考中心句", "UTF-8")
                + "&shareId=50002&shareType=5&shareTitle=" + URLEncoder.encode("主旨题的关键是找到文段的：", "UTF-8"))
                .get("code").getAsInt());
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), "动态");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("主旨题的关键是找到文段的："));
        AppDriver.tap(main.get(), "分享题目");
        ActivityController<TestQuestionActivity> question = AppDriver.track(AppDriver.next(main, TestQuestionActivity.class));
        AppDriver.await(() -> AppDriver.texts(question.get()).contains("中心句"));
        assertTrue(AppDriver.texts(question.get()).containsAll(Arrays.asList("例子", "数据", "引言")));
    }

    @Test
    public void theErrorBookShowsAWrongQuestionWithItsOptionsAndTheAnswerGiven() throws Exception {
        handedIn(50001, "D");
        ActivityController<ErrorTextActivity> questions = errorBook("第一章 言语理解与表达");
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("敷衍"));
        assertTrue(AppDriver.texts(questions.get()).containsAll(Arrays.asList("认真", "随便", "草率")));
        seeAnswer(questions.get().getWindow().getDecorView());
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("正确答案  A        您的答案 D"));
        // The question's bottom bar stands its buttons side by side, leaving the answers above it their room.
        View collect = questions.get().findViewById(R.id.tv_collect);
        assertTrue(questions.get().findViewById(R.id.tv_see).getLeft() >= collect.getRight());
    }

    @Test
    public void theLockedPointOfAnErrorBookQuestionOpensItsLandingWithItsShop() throws Exception {
        handedIn(50003, "A");
        ActivityController<ErrorTextActivity> questions = errorBook("第二章 数量关系");
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("4天"));
        seeAnswer(questions.get().getWindow().getDecorView());
        // The point's row, locked: its chapter is not bought (the lock comes in its own answer).
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("工程问题"));
        AppStart.run(2);
        AppDriver.tap(questions.get(), "工程问题");
        ActivityController<ToExamPoActivity> landing = AppDriver.track(AppDriver.next(questions, ToExamPoActivity.class));
        AppDriver.await(() -> AppDriver.texts(landing.get()).contains("云学院 >"));
        assertTrue(AppDriver.texts(landing.get()).contains("工程问题"));
    }

    @Test
    public void aReplyToACommentOnAQuestionOpensItsDiscussionFromTheMessagesAndItsHeaderTheStatistics() throws Exception {
        handedIn(50001, "D");
        // 小李 comments on the question and 王老师 answers that comment, as the discussion posts them.
        assertEquals(1, StudyKept.ask("/api/questionmsg/addmsg", "uid=2&question_id=50001&content="
                + URLEncoder.encode("为什么不选D？", "UTF-8")).get("code").getAsInt());
        int mine = StudyKept.ask("/api/questionmsg/list", "question_id=50001").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(1, StudyKept.ask("/api/questionmsg/addmsg", "uid=1&question_id=50001&followId=" + mine
                + "&to_user_id=2&first_id=" + mine + "&content=" + URLEncoder.encode("敷衍是贬义词", "UTF-8"))
                .get("code").getAsInt());
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        main.get().findViewById(R.id.rl_center_msg).performClick();
        ActivityController<InformationActivity> messages = AppDriver.track(AppDriver.next(main, InformationActivity.class));
        AppDriver.tap(messages.get(), "评论");
        AppDriver.await(() -> AppDriver.texts(messages.get()).contains("敷衍是贬义词"));
        AppDriver.tapRow(messages.get(), "敷衍是贬义词");
        ActivityController<CommentListActivity> discussion = AppDriver.track(AppDriver.next(messages,
                CommentListActivity.class));
        // The header shows the question with its type; tapping it opens the question's statistics.
        String title = "[单选题]依次填入划横线处最恰当的一项是：他做事一向____，从不马虎。";
        AppDriver.await(() -> AppDriver.texts(discussion.get()).contains(title));
        AppDriver.tap(discussion.get(), title);
        ActivityController<QuestionChersultActivity> statistics = AppDriver.track(AppDriver.next(discussion,
                QuestionChersultActivity.class));
        AppDriver.await(() -> AppDriver.texts(statistics.get()).contains("D.敷衍"));
        // the options, the right answer, the answer the user gave, the paper and the point, each with its label
        assertTrue(AppDriver.texts(statistics.get()).containsAll(Arrays.asList("A.认真", "B.随便", "C.草率", "正确答案：", "A",
                "我的答案：", "D", "所属试卷：", "2023年国考行测真题（地市级）", "逻辑填空：实词辨析")));
        // Turned, the screen is made again and shows the question again.
        statistics.recreate();
        AppDriver.await(() -> AppDriver.texts(statistics.get()).contains("D.敷衍"));
    }

    /**
     * The statistics of a question, opened as a discussion's header opens them (by the question's id).
     */
    private static ActivityController<QuestionChersultActivity> statistics(int questionId) {
        return AppDriver.track(Robolectric.buildActivity(QuestionChersultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuestionChersultActivity.class).putExtra("questionId", questionId)).setup());
    }

    @Test
    public void theStatisticsOfEachKindOfQuestionStillShowItWhenTurnedWithTheNetworkDown() throws Exception {
        ActivityController<QuestionChersultActivity> singleChoice = statistics(50001);
        ActivityController<QuestionChersultActivity> multipleChoice = statistics(50005);
        ActivityController<QuestionChersultActivity> trueOrFalse = statistics(50006);
        ActivityController<QuestionChersultActivity> fillIn = statistics(50007);
        ActivityController<QuestionChersultActivity> reading = statistics(50008);
        AppDriver.await(() -> AppDriver.texts(singleChoice.get()).contains("D.敷衍")
                && AppDriver.texts(multipleChoice.get()).contains("A.严谨")
                && AppDriver.texts(trueOrFalse.get()).contains("1.实词辨析只需看词语的感情色彩。")
                && AppDriver.texts(fillIn.get()).contains("1.转折词“但是”之后的句子往往是文段的____。")
                && AppDriver.texts(reading.get()).contains("A.读书、讨论、写作各有益处"));
        // Turned while the screens can't ask for their questions again: each is made again with the question it had.
        BackendStandIn.stop();
        singleChoice.recreate();
        multipleChoice.recreate();
        trueOrFalse.recreate();
        fillIn.recreate();
        reading.recreate();
        AppStart.run(1);
        assertTrue(AppDriver.texts(singleChoice.get()).containsAll(Arrays.asList("D.敷衍", "正确答案：", "A")));
        assertTrue(AppDriver.texts(multipleChoice.get()).containsAll(Arrays.asList("A.严谨", "正确答案：", "AC")));
        assertTrue(AppDriver.texts(trueOrFalse.get()).containsAll(Arrays.asList("1.实词辨析只需看词语的感情色彩。", "B")));
        assertTrue(AppDriver.texts(fillIn.get()).containsAll(Arrays.asList("问答题", "1.转折词“但是”之后的句子往往是文段的____。")));
        assertTrue(AppDriver.texts(reading.get()).containsAll(Arrays.asList("1.文段的主旨是：", "A.读书、讨论、写作各有益处")));
    }

    @Test
    public void aFillInAnsweredInAPointPracticeIsMarked() throws Exception {
        handedIn(50002, "A");
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        ActivityController<ExamPointActivity> point = AppDriver.track(AppDriver.errorPronePoint(main, "片段阅读：主旨概括"));
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        AppDriver.tap(point.get(), "考点练习");
        ActivityController<ExamPointLearningActivity> practice = AppDriver.track(AppDriver.next(point,
                ExamPointLearningActivity.class));
        AppDriver.await(() -> AppDriver.texts(practice.get()).contains("中心句"));
        AppDriver.tap(practice.get(), "中心句");
        // The fill-in (is_correct 1) takes an answer in its field, on its page of the pager.
        EditText field = AppDriver.fillIn(practice.get(), "2. 转折词“但是”之后的句子往往是文段的____。");
        assertTrue(field.isEnabled());
        field.setText("中心句");
        AppDriver.handIn(practice.get(), 1);
        ActivityController<ExamPointLearningResultActivity> result = AppDriver.track(AppDriver.next(practice,
                ExamPointLearningResultActivity.class));
        AppDriver.await(() -> AppDriver.texts(result.get()).contains("答对2/3题 未答1题"));

        JsonObject fillIn = null;
        for (JsonElement row : StudyKept.ask("/api/testitems/result", "uid=2&id=1002").getAsJsonArray("questionList")) {
            fillIn = row.getAsJsonObject().get("id").getAsInt() == 50007 ? row.getAsJsonObject() : fillIn;
        }
        assertEquals("中心句", fillIn.get("myanswer").getAsString());
        assertEquals(1, fillIn.get("is_right").getAsInt());
    }
}

/*
 * Job tests of the community Q&A, each run on a fresh BackendStandIn. They cover opening a
 * question with its answers, asking with a picture and a reward, accepting an answer, refusing an
 * empty question, editing one's own question (and an edit refused meanwhile), sharing to QQ, and
 * the 我的 → 问答 lists. qaTab signs in and opens the Q&A tab, and question opens a row's detail and
 * scrolls to its answers. The static helpers backend, pickPicture and tapInDialog also serve
 * MarketAndQuestionManageJobsTest, and each test checks both the screen and, through backend, what
 * the server kept.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.yidian.ui.activity.AskManageActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community Q&A as its user reaches it: the 考友圈 tab, its 问答 tab, a question and its answers.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    /**
     * qaTab stores the main screen here as well as returning it. Tests keep a local variable of
     * the same name, so this.main is how one of them reaches the field.
     */
    private ActivityController<? extends Activity> main;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from seed state with no user signed in.
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Its fragments leave EventBus as the screen goes.
        AppDriver.endScreens();
        BackendStandIn.stop();
        // The QQ grant is static; resetting it here keeps sharingAQuestionOpensTheSharePanel's
        // grant from reaching the next test.
        Tencent.setGrantedForTest(false);
    }

    /**
     * What the stand-in answers to one call (to read what it kept).
     */
    static JsonObject backend(String path, String query) throws Exception {
        // The query is appended after "?" as it stands, so it must already be URL-safe (as in
        // content=x). The answer must be a JSON object, or getAsJsonObject throws.
        return new JsonParser().parse(AppDriver.ask(path + "?" + query)).getAsJsonObject();
    }

    /**
     * Hands the screen one picked picture, a small PNG file, as the gallery answers request 188
     * (the gallery is the device's and can't run here: its stand-in opens nothing).
     */
    static void pickPicture(Activity screen) throws Exception {
        File file = File.createTempFile("picked", ".png");
        // A 4×4 ARGB bitmap written as PNG; for PNG, the quality argument of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both the path and the compressed path point at the same file, and compressed is set, so
        // whichever path the screen reads finds the picture.
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The cast is needed because List is not Serializable for the compiler; it selects
        // putExtra(String, Serializable).
        Intent result = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, (Serializable) picked);
        // Delivers the result straight to the screen's onActivityResult with request 188 and
        // RESULT_OK, as if the picker it opened had returned.
        shadowOf(screen).callOnActivityResult(188, Activity.RESULT_OK, result);
        // Half a run step lets the screen show or upload the picked picture before the caller goes
        // on.
        AppStart.run(0.5);
    }

    /**
     * Taps the shown view of the latest dialog that shows this text.
     */
    static void tapInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // Searches only the dialog's own window, so text behind the dialog is never tapped.
        View view = AppDriver.withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no " + text, view);
        // Climbs to the view holding the click listener, stopping at the root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.run(0.5);
    }

    /**
     * Logs in, chooses the category and opens the 问答 tab of 考友圈.
     */
    private ActivityController<? extends Activity> qaTab(String phone, String password) throws Exception {
        main = AppDriver.mainOf(phone, password);
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), "问答");
        // Waits for a seeded question's title, which marks the Q&A list as loaded.
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "工程问题里“合作效率”怎么算？") != null);
        return main;
    }

    /**
     * Opens the question of this row and scrolls to its answers.
     */
    private static ActivityController<QuestionDetailActivity> question(ActivityController<? extends Activity> main,
                                                                      String text, String answer) throws Exception {
        AppDriver.tapRow(main.get(), text);
        // Not tracked: fresh's sweep in the next test ends it if the test does not.
        ActivityController<QuestionDetailActivity> detail = AppDriver.next(main, QuestionDetailActivity.class);
        // The pull-to-refresh view wraps the ListView that holds the question and its answers;
        // getRefreshableView returns that inner list.
        ListView answers = ((PullToRefreshListView) detail.get().findViewById(R.id.ll_tab11_lsv)).getRefreshableView();
        // The question itself is item 0, so the count exceeds 1 only once an answer has come.
        AppDriver.await(() -> answers.getCount() > 1);
        // The user scrolls past the question to its answers.
        answers.setSelection(1);
        AppStart.run(0.5);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains(answer));
        return detail;
    }

    @Test
    public void aQuestionOfTheQaTabOpensWithItsAnswers() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000003", "student03");
        ActivityController<QuestionDetailActivity> detail = question(main, "工程问题里“合作效率”怎么算？",
                "把总量设为工作时间的最小公倍数，再把各自效率相加。");
        // The reward is on the question above its answers: the user scrolls back up to it.
        ((PullToRefreshListView) detail.get().findViewById(R.id.ll_tab11_lsv)).getRefreshableView().setSelection(0);
        AppStart.run(0.5);
        // The reward badge shows the question's reward of 5.
        assertTrue(AppDriver.texts(detail.get()).contains("悬赏5"));
    }

    @Test
    public void aQuestionWithAPictureAndARewardIsPublishedAndListedAndTheRewardLeavesTheAsker() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000002", "student02");
        // The floating button opens the screen for asking a question.
        main.get().findViewById(R.id.fb_timeline).performClick();
        ActivityController<AddQuestionActivity> ask = AppDriver.next(main, AddQuestionActivity.class);
        // 40 coins and 5 of the day's sign-in that the main screen offers
        AppDriver.await(() -> AppDriver.texts(ask.get()).contains("余额: 45学金币"));
        ((EditText) ask.get().findViewById(R.id.et_tab11_lsv)).setText("资料分析的增长率怎么速算？");
        // The third reward box is 15 coins.
        ask.get().findViewById(R.id.checkReward15).performClick();
        // The chosen reward's word turns white, on a dark box.
        CheckBox reward = (CheckBox) ask.get().findViewById(R.id.checkReward15);
        // getCurrent gives the state list's drawable for the checked state, whose solid colour is
        // read as a GradientDrawable.
        int box = ((GradientDrawable) reward.getBackground().getCurrent()).getColor().getDefaultColor();
        // Fully opaque with luminance under 0.5 counts as dark, so the white word stands out.
        assertTrue(reward.getCurrentTextColor() == Color.WHITE && Color.alpha(box) == 255 && Color.luminance(box) < 0.5f);
        // One type at a time: 考试咨询 replaces 知识答疑.
        ask.get().findViewById(R.id.rb_exam).performClick();
        assertFalse(((RadioButton) ask.get().findViewById(R.id.rb_answer)).isChecked());
        // The upload view opens a choice dialog; pickPicture then answers as the album would.
        ask.get().findViewById(R.id.img_dynamic_upload).performClick();
        tapInDialog("从相册选择");
        pickPicture(ask.get());
        // iv_singup sends the question, and the screen finishes once the backend accepts it.
        ask.get().findViewById(R.id.iv_singup).performClick();
        AppDriver.await(() -> ask.get().isFinishing());

        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "资料分析的增长率怎么速算？") != null);
        // The new row shows its reward of 15.
        assertTrue(AppDriver.texts(main.get()).contains("悬赏15"));
        // The balance was 45, less the 15-coin reward, which leaves 30.
        assertEquals(30, backend("/api/user/rest_integral", "uid=2").get("userGold").getAsInt());
        JsonObject listed = backend("/api/ask/ask_index1", "uid=2&categoryId=11").getAsJsonObject("askPage")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // The picture has been uploaded, so the kept path is under /api/upload/ and not the local
        // temp file.
        assertTrue(listed.get("img").getAsString().startsWith("/api/upload/"));
    }

    @Test
    public void theAskerAcceptsAnAnswerAndTheRewardGoesToTheAnswerer() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000002", "student02");
        ActivityController<QuestionDetailActivity> detail = question(main, "工程问题里“合作效率”怎么算？",
                "把总量设为工作时间的最小公倍数，再把各自效率相加。");
        // The accept button (采纳) of that answer's row.
        View row = AppDriver.withText(detail.get().getWindow().getDecorView(), "把总量设为工作时间的最小公倍数，再把各自效率相加。");
        // Climbs to the answer's row, so that only that row's accept button is used.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        View accept = row.findViewById(R.id.tv_accept_answer);
        // The accept button shows for the asker on an answer that has not yet been accepted.
        assertTrue(accept.isShown());
        accept.performClick();
        tapInDialog("确定");
        // The answerer's balance is polled, since the reward is paid on the backend after the
        // dialog's request goes out.
        AppDriver.await(() -> backend("/api/user/rest_integral", "uid=1").get("userGold").getAsInt() == 65);
        assertEquals(1, backend("/api/ask/ask_item", "uid=2&askId=101").getAsJsonObject("askInfo")
                .get("reward_status").getAsInt());
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000002", "student02");
        main.get().findViewById(R.id.fb_timeline).performClick();
        ActivityController<AddQuestionActivity> ask = AppDriver.next(main, AddQuestionActivity.class);
        AppDriver.tap(ask.get(), "发表");
        // A fixed run instead of await: nothing should happen, so there is no condition to wait
        // for.
        AppStart.run(2);
        assertFalse(ask.get().isFinishing());
        // The backend still lists only the seed's two questions.
        assertEquals(2, backend("/api/ask/ask_index1", "uid=2&categoryId=11").getAsJsonObject("askPage")
                .getAsJsonArray("list").size());
    }

    @Test
    public void theAskerEditsAQuestionThatHasNoAnswerYet() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000003", "student03");
        // The asker's own question is among the lower rows, so the list is scrolled to its end
        // first.
        AppDriver.scrollToEnd(main.get(), "工程问题里“合作效率”怎么算？");
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "实词辨析的感情色彩题有什么窍门？") != null);
        AppDriver.tapRow(main.get(), "实词辨析的感情色彩题有什么窍门？");
        ActivityController<QuestionDetailActivity> detail = AppDriver.next(main, QuestionDetailActivity.class);
        // 编辑 shows only once the detail has loaded and only to the question's author, so await
        // polls for it.
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("编辑"));
        AppDriver.tap(detail.get(), "编辑");
        ActivityController<AddQuestionActivity> edit = AppDriver.next(detail, AddQuestionActivity.class);
        // The title 编辑问题 shows that the ask screen opened in edit mode.
        assertTrue(AppDriver.texts(edit.get()).contains("编辑问题"));
        ((EditText) edit.get().findViewById(R.id.et_tab11_lsv)).setText("褒贬义词怎么快速判断？");
        AppDriver.tap(edit.get(), "发表");
        AppDriver.await(() -> edit.get().isFinishing());
        // The backend now keeps the new wording of question 104.
        assertEquals("褒贬义词怎么快速判断？", backend("/api/ask/ask_item", "uid=3&askId=104")
                .getAsJsonObject("askInfo").get("content").getAsString());
        // Editing one's own question doesn't follow it.
        assertEquals(0, backend("/api/ask/askAttentionList", "userId=3").getAsJsonObject("data")
                .getAsJsonArray("items").size());
    }

    @Test
    public void anEditRefusedBecauseTheQuestionWasAnsweredMeanwhileHidesTheWaitAndSaysSo() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000003", "student03");
        AppDriver.scrollToEnd(main.get(), "工程问题里“合作效率”怎么算？");
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "实词辨析的感情色彩题有什么窍门？") != null);
        AppDriver.tapRow(main.get(), "实词辨析的感情色彩题有什么窍门？");
        ActivityController<QuestionDetailActivity> detail = AppDriver.track(AppDriver.next(main, QuestionDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("编辑"));
        AppDriver.tap(detail.get(), "编辑");
        ActivityController<AddQuestionActivity> edit = AppDriver.track(AppDriver.next(detail, AddQuestionActivity.class));
        ((EditText) edit.get().findViewById(R.id.et_tab11_lsv)).setText("褒贬义词怎么快速判断？");
        // 王老师 answers it before the edit is sent, so the stand-in refuses the edit.
        assertEquals(1, backend("/api/ask/add_msg", "uid=1&askId=104&content=x").get("code").getAsInt());
        // Sends the edit, which is refused because an answer now exists.
        AppDriver.tap(edit.get(), "发表");
        // Waits for the exact failure text on the app's custom toast view.
        AppDriver.await(() -> ShadowToast.getLatestToast() != null && "网络请求失败，请稍后重试".equals(((TextView)
                ShadowToast.getLatestToast().getView().findViewById(R.id.tvNewCommonToast)).getText().toString()));
        // The wait dialog, the latest one shown, has been dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The edit screen stays open with the typed text.
        assertFalse(edit.get().isFinishing());
    }

    @Test
    public void sharingAQuestionOpensTheSharePanel() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000003", "student03");
        // Taps the first 分享 that withText finds in the Q&A list.
        AppDriver.tap(main.get(), "分享");
        // The panel is a popup window, so its appearance is polled.
        AppDriver.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        List<String> platforms = AppDriver.texts(panel.getContentView());
        // The Q&A panel's model takes no 学友圈 tap, so the panel doesn't offer it.
        assertTrue(platforms.contains("微信") && platforms.contains("朋友圈") && !platforms.contains("学友圈"));
        // Shared to QQ as granted: the callback's answer (code 1) gives the toast without "!".
        Tencent.setGrantedForTest(true);
        // share_qq starts the QQ share, whose callback answers as granted.
        panel.getContentView().findViewById(R.id.share_qq).performClick();
        // The stand-in keeps the share before its answer reaches the main looper, and the toast
        // comes with that answer: until then the latest toast is the sign-in's (no tv_toast).
        AppDriver.await(() -> "qq".equals(BackendStandIn.sharedOn(3)) && shadowOf(RuntimeEnvironment.getApplication())
                .getShownToasts().stream().filter(toast -> toast.getView() != null)
                .map(toast -> (TextView) toast.getView().findViewById(R.id.tv_toast))
                .anyMatch(text -> text != null && "分享成功".equals(text.getText().toString())));
    }

    @Test
    public void myQuestionsAnswersAndFollowedQuestionsAreListed() throws Exception {
        ActivityController<? extends Activity> main = qaTab("13800000001", "teacher01");
        // follow a question from its detail (the header's 关注)
        ActivityController<QuestionDetailActivity> detail = question(main, "工程问题里“合作效率”怎么算？",
                "把总量设为工作时间的最小公倍数，再把各自效率相加。");
        // The header's 关注 button follows the question.
        detail.get().findViewById(R.id.btn_attention).performClick();
        // Polled until the backend lists exactly one followed question.
        AppDriver.await(() -> backend("/api/ask/askAttentionList", "userId=1").getAsJsonObject("data")
                .getAsJsonArray("items").size() == 1);
        // The detail is ended by hand in lifecycle order, because question() does not track it.
        detail.pause().stop().destroy();
        // restart then resume bring main back the way returning to it would, before its tabs are
        // tapped.
        this.main.restart().resume();
        AppDriver.tap(main.get(), "我的");
        AppDriver.tap(main.get(), "问答");
        // 我的 → 问答 opens the screen that lists the user's questions, answers and follows.
        ActivityController<AskManageActivity> mine = AppDriver.next(main, AskManageActivity.class);
        // The three tabs: my questions (none), my answers, the questions I follow.
        AppDriver.await(() -> AppDriver.texts(mine.get()).contains("1条回答"));
        List<String> shown = AppDriver.texts(mine.get());
        // The user has asked nothing, so the my-questions tab shows its empty text.
        assertTrue(shown.contains("暂无内容"));
        assertTrue(shown.contains("把总量设为工作时间的最小公倍数，再把各自效率相加。"));
        // mine is not tracked, so the test ends it by hand.
        mine.pause().stop().destroy();
    }
}

/*
 * Robolectric tests for user 2's message centre, opened from the Home bell, for JPush
 * notifications, and for the Me tab's feedback, update and contact rows. Before each test the app
 * is reset and signed in, and the main screen's controller is kept in main. After each test the
 * screens are closed before the backend stops. unread() reads the backend's own unread counters,
 * so the badge and the "all read" state are checked against the same numbers the app is given.
 * AppDriver.ask sends a path to the backend and returns the response text that these tests parse
 * or search.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.ContactUsActivity;
import com.cybevel.cloudinstitute.ui.activity.FeadActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute2.util.SpUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre from the Home bell, and the Me tab's feedback, update check and contact page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndSettingsTest {

    /**
     * Set anew for each test by signInAndOpenHome. Every test starts its screens, taps and
     * broadcasts from this controller.
     */
    private ActivityController<? extends Activity> main;

    @Before
    public void signInAndOpenHome() throws Exception {
        AppDriver.fresh();
        main = AppDriver.mainOf("13800000002", "student02");
    }

    @After
    public void stopBackend() {
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * The user's unread messages as the stand-in counts them.
     */
    private static int unread() throws Exception {
        // totalCount returns separate counters. Each one is read as an int below.
        JsonObject counts = new JsonParser().parse(AppDriver.ask("/api/notice/totalCount?uid=2")).getAsJsonObject();
        int sum = 0;
        // These five counters are summed. If the response lacks any of them, get returns null and
        // the test fails on getAsInt.
        for (String key : new String[]{"sysMsgCount", "askAttentionCount", "testpaperMsgCount", "askMsgCount", "vipAskMsgCount"}) {
            sum += counts.get(key).getAsInt();
        }
        return sum;
    }

    @Test
    public void theBellOpensTheMessagesWithTheTeachersAnswerAndTheBadgeCountsWhatIsUnread() throws Exception {
        // Unread: the system notice, the teacher's answer to the user's question and what else the
        // seed holds on the user's posts; the badge shows their sum.
        assertEquals(String.valueOf(unread()), ((TextView) main.get().findViewById(R.id.tv_message_num)).getText().toString());
        // At least two messages are unread, so the badge check above compares a real count rather
        // than zero or one.
        assertTrue(unread() >= 2);
        // rl_center_msg is the Home bell that opens InformationActivity.
        main.get().findViewById(R.id.rl_center_msg).performClick();
        ActivityController<InformationActivity> messages = AppDriver.track(AppDriver.next(main, InformationActivity.class));
        AppDriver.await(() -> AppDriver.texts(messages.get()).contains("王老师"));
        List<String> texts = AppDriver.texts(messages.get());
        assertTrue(texts.toString(), texts.contains("把总量设为工作时间的最小公倍数，再把各自效率相加。"));
        assertTrue(texts.toString(), texts.contains("欢迎来到云学院"));
        // Every tab has shown its first page: all read.
        AppDriver.await(() -> unread() == 0);
    }

    @Test
    public void theCommentsTabLoadsItsNextPageAtTheEndOfTheList() throws Exception {
        // Another user comments on the user's check-in eleven times: one more than a page.
        for (int i = 1; i <= 11; i++) {
            // Each comment is posted as user 3 on askId 105, URL-encoded for the query. Each reply
            // must carry code 1, or the page test would start from fewer comments.
            assertTrue(AppDriver.ask("/api/ask/add_msg?uid=3&askId=105&content=" + URLEncoder.encode("第" + i + "条评论", "UTF-8")).contains("\"code\":1"));
        }
        main.get().findViewById(R.id.rl_center_msg).performClick();
        ActivityController<InformationActivity> messages = AppDriver.track(AppDriver.next(main, InformationActivity.class));
        ((ViewPager) messages.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        AppDriver.await(() -> AppDriver.texts(messages.get()).contains("第11条评论"));
        View row = AppDriver.withText(messages.get().getWindow().getDecorView(), "第11条评论");
        // Climbs from the comment's text view up to the ListView that holds it.
        while (!(row instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row;
        // The finger flings the list up to its end, where the next page is asked for.
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            list.smoothScrollBy(list.getHeight(), 100);
            AppStart.run(0.5);
        }
        // Eleven items means the second page, holding the one comment beyond the first page, has
        // been appended.
        AppDriver.await(() -> list.getCount() == 11);
        // Position 10 is the eleventh item. Because 第11条评论 showed first, comment 1 is expected
        // there, at the end of the second page.
        list.setSelection(10);
        AppStart.run(0.5);
        assertTrue(AppDriver.texts(messages.get()).contains("第1条评论"));
    }

    @Test
    public void aPushedDynamicOpensWithItsText() throws Exception {
        // The user opens JPush's notification of a comment on dynamic 102.
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries the app's package as its category and the notification's extras as
        // JSON: type 2, isDynamic 1, key_id 102. From these the app opens TimelineDetailActivity
        // for dynamic 102.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\",\"isDynamic\":\"1\",\"key_id\":\"102\"}"));
        ActivityController<TimelineDetailActivity> detail = AppDriver.track(AppDriver.next(main, TimelineDetailActivity.class));
        // texts matches whole texts, so the trailing space is part of what the screen must show.
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("今天的打卡：数量关系练了20题，工程问题终于弄懂了！ "));
    }

    /** The Me tab's 反馈 row opens the feedback screen. */
    private ActivityController<FeadActivity> openFeedback() throws Exception {
        // tab_4 is the Me tab.
        main.get().findViewById(R.id.tab_4).performClick();
        // The Me tab's rows appear only once its content has loaded, so the feedback row is
        // awaited before it is tapped.
        AppDriver.await(() -> main.get().findViewById(R.id.rl_feedback) != null && main.get().findViewById(R.id.rl_feedback).isShown());
        main.get().findViewById(R.id.rl_feedback).performClick();
        ActivityController<FeadActivity> feedback = AppDriver.track(AppDriver.next(main, FeadActivity.class));
        return feedback;
    }

    @Test
    public void feedbackFromTheMeTabIsKeptByTheBackend() throws Exception {
        ActivityController<FeadActivity> feedback = openFeedback();
        ((EditText) feedback.get().findViewById(R.id.et_tab11_lsv)).setText("做题页面字体太小，希望能调大");
        // The contact field is wider than its hint.
        TextView contact = feedback.get().findViewById(R.id.et_username);
        // The field's width must exceed its hint's measured width, so the hint shows unclipped.
        assertTrue(contact.getHint() != null && contact.getWidth() > contact.getPaint().measureText(contact.getHint().toString()));
        feedback.get().findViewById(R.id.iv_singup).performClick();
        // Tapping submit opens a confirm dialog, which is the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("你确定要提交反馈？"));
        // FeadActivity.java:127 gives the dialog's buttons hidden labels; the submit is bound to tvCancel.
        confirm.findViewById(R.id.tvCancel).performClick();
        // The feedback screen finishes only once the feedback has been submitted.
        AppDriver.await(() -> feedback.get().isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        ActivityController<FeadActivity> feedback = openFeedback();
        feedback.get().findViewById(R.id.iv_singup).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Empty text may not open a dialog at all. If one does show, it is confirmed anyway, to
        // check that nothing is sent either way.
        if (confirm != null && confirm.isShowing()) {
            confirm.findViewById(R.id.tvCancel).performClick();
        }
        AppStart.run(2);
        // Two seconds later the screen is still open, meaning no feedback was submitted.
        assertFalse(feedback.get().isFinishing());
    }

    @Test
    public void feedbackLongerThan150CharactersButWithinTheCountersLimitOf250IsSent() throws Exception {
        ActivityController<FeadActivity> feedback = openFeedback();
        StringBuilder text = new StringBuilder();
        // Repeats the sentence until it reaches at least 200 characters. substring then cuts it to
        // exactly 200.
        while (text.length() < 200) {
            text.append("做题页面字体太小，希望能调大。");
        }
        // Typed into the field, as a keyboard adds to its text.
        ((EditText) feedback.get().findViewById(R.id.et_tab11_lsv)).append(text.substring(0, 200));
        // The counter shows typed length over its limit of 250, so 200 characters read "200/250".
        assertEquals("200/250", ((TextView) feedback.get().findViewById(R.id.tv_total)).getText().toString());
        feedback.get().findViewById(R.id.iv_singup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        AppDriver.await(() -> feedback.get().isFinishing());
    }

    @Test
    public void theUpdateCheckShowsTheNewerVersionAndItsNotes() throws Exception {
        main.get().findViewById(R.id.tab_4).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("可更新至V3.0.1"));
        main.get().findViewById(R.id.rl_update).performClick();
        // Lets the update popup show before the latest popup window is read.
        AppStart.run(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertTrue(AppDriver.texts(popup.getContentView()).toString(), AppDriver.texts(popup.getContentView()).toString().contains("题库更新"));
        // 立即更新 hands the download of the newer version to the download manager.
        popup.getContentView().findViewById(R.id.btn_update).performClick();
        AppStart.run(1);
        DownloadManager downloads = (DownloadManager) main.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download's id is stored under "DOWNLOAD_ID". The request with that id must point at
        // the newer version's apk under ApiUrls.baseUrl.
        assertEquals(ApiUrls.baseUrl + "/download/app-3.0.1.apk", shadowOf(shadowOf(downloads).getRequest(
                SpUtil.getLong(main.get(), "DOWNLOAD_ID"))).getUri().toString());
    }

    @Test
    public void contactUsOpensTheServedHelpPageWithTheShareButtonItAsksFor() throws Exception {
        main.get().findViewById(R.id.tab_4).performClick();
        AppDriver.await(() -> main.get().findViewById(R.id.rl_contact_us) != null && main.get().findViewById(R.id.rl_contact_us).isShown());
        main.get().findViewById(R.id.rl_contact_us).performClick();
        ActivityController<ContactUsActivity> contact = AppDriver.track(AppDriver.next(main, ContactUsActivity.class));
        assertTrue(AppDriver.texts(contact.get()).contains("联系我们"));
        assertTrue(contact.get().getTitleBar().getShareButton().isShown());
        // The contact screen loads the help page from the "url" extra it was started with.
        String url = contact.get().getIntent().getStringExtra("url");
        assertTrue(url, url.contains("/api/user/user_connect_us"));
        // The base URL is stripped to get the path, which is then asked of the backend directly.
        // The served page must contain 客服邮箱.
        assertTrue(AppDriver.ask(url.substring(ApiUrls.baseUrl.length())).contains("客服邮箱"));
    }
}

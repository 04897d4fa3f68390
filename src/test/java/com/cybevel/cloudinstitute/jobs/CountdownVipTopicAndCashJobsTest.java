/*
 * Robolectric tests that drive the app from its screens against a backend per test:
 * AppDriver.fresh() resets the app, mainOf signs in and opens Main, taps and performClick move
 * from screen to screen, and await polls until loaded data shows. Each test then checks what the
 * screen shows and, where data is stored, what the backend returns through AppDriver.ask or
 * QuestionJobsTest.backend. Screens handed to AppDriver.track are left to endScreens in tearDown,
 * which runs before BackendStandIn.stop. The countdown test also removes its SPUtils key first,
 * because those preferences outlive fresh().
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.VipPrivateZone;
import com.cybevel.cloudinstitute.view.dialog.CountDownDialog;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The exam countdown of the first start of a day, 成为VIP from the VIP zone, joining a topic from its
 * page, and the cash list of the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownVipTopicAndCashJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from Main being opened anew rather than from
        // the screens of the test before.
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a failed test still leaves no screens open
        // and the backend stopped for the next fresh().
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * Looks through every dialog Robolectric recorded as shown and returns the first
     * CountDownDialog still showing. It returns null until the dialog appears, which is the
     * condition the countdown test polls on.
     */
    private static Dialog shownCountdown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CountDownDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The id must belong to a TextView inside this dialog; otherwise the cast or the null view
     * fails the test with an exception rather than an assertion.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstStartOfTheDayCountsTheDaysToTheExamOfTheSubject() throws Exception {
        // No start of the app today yet (utilcode keeps its preferences across tests).
        SPUtils.getInstance().remove("countDown");
        // The countdown dialog comes up on this start only because the countDown key was removed
        // just above.
        AppDriver.mainOf("13800000002", "student02");
        // The dialog appears after data loads asynchronously, so the test polls instead of looking
        // once.
        AppDriver.await(() -> shownCountdown() != null);
        // 行测's exam is on 2030-11-30 in the seed; the days count from today in GMT+8.
        long days = ChronoUnit.DAYS.between(LocalDate.now(ZoneId.of("GMT+8")), LocalDate.of(2030, 11, 30));
        // Read again after the wait, because the value the lambda found is not kept.
        Dialog countdown = shownCountdown();
        // The expected digits come from splitting the day count. For 345 days they are "3", "4"
        // and "5". For 1234 days the hundreds text would be expected to read "12".
        assertEquals(String.valueOf(days / 100), text(countdown, R.id.tv_hundred_digit));
        assertEquals(String.valueOf(days / 10 % 10), text(countdown, R.id.tv_tens_digit));
        assertEquals(String.valueOf(days % 10), text(countdown, R.id.tv_units_digit));
        // The digits stand in one row, and only the countdown's own 分享领取 shows.
        assertEquals(countdown.findViewById(R.id.tv_hundred_digit).getTop(), countdown.findViewById(R.id.tv_units_digit).getTop());
        // Collections.frequency counts exact matches among all texts under the dialog's decor
        // view, so a second 分享领取 anywhere in that window would make the count 2.
        assertEquals(1, Collections.frequency(AppDriver.texts(countdown.getWindow().getDecorView()), "分享领取"));
    }

    @Test
    public void becomeVipInTheZoneOpensTheVipPage() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000003", "student03");
        // AppDriver.tap finds the view by its shown text, here the VIP short-cut on Home.
        AppDriver.tap(main.get(), "VIP");
        // next returns the controller of the screen started from main; track leaves its ending to
        // endScreens.
        ActivityController<VipPrivateZone> zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        // A seeded question showing in the zone means its list has loaded, so the add button below
        // acts on loaded data.
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        zone.get().findViewById(R.id.btn_add_ask1).performClick();
        // Gives the dialog opened by the click time to show before tapInDialog looks for its 成为VIP
        // button.
        AppStart.run(0.5);
        QuestionJobsTest.tapInDialog("成为VIP");
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(zone, CommonWebViewActivity.class));
        // The page to open travels in the intent's "url" extra.
        String url = page.get().getIntent().getStringExtra("url");
        // The URL carries the signed-in user's uid and the current category id.
        assertTrue(url, url.startsWith(ApiUrls.baseUrl + "/api/groupbuying/vip_introduce?uid=3&category_id=11"));
        // Stripping the base URL leaves the path that AppDriver.ask requests, which checks the
        // page the backend actually serves.
        assertTrue(AppDriver.ask(url.substring(ApiUrls.baseUrl.length())).contains("开通VIP，畅享全部题库。"));
    }

    @Test
    public void aDynamicPostedFromATopicPageCarriesTheWholeTopicName() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000003", "student03");
        // PullToRefreshListView wraps the ListView that holds the rows, so selection is set on the
        // inner view.
        ListView home = ((PullToRefreshListView) main.get().findViewById(R.id.pullgridview_home)).getRefreshableView();
        // Selection is set again on every poll, because the list may refill when its data arrives
        // and lose the scroll, bringing the topic row into view.
        AppDriver.await(() -> {
            home.setSelection(1);
            return AppDriver.texts(main.get()).contains("备考经验#");
        });
        AppDriver.tap(main.get(), "备考经验#");
        ActivityController<TopicDetailActivity> topic = AppDriver.track(AppDriver.next(main, TopicDetailActivity.class));
        // The topic page shows the name between two # marks once its details have loaded.
        AppDriver.await(() -> AppDriver.texts(topic.get()).contains("#备考经验#"));
        // 参与话题 (white) lies on the banner.
        Rect banner = new Rect();
        Rect more = new Rect();
        // getGlobalVisibleRect gives each view's on-screen bounds, so the containment check below
        // compares real positions.
        topic.get().findViewById(R.id.iv_topic_bg).getGlobalVisibleRect(banner);
        topic.get().findViewById(R.id.more).getGlobalVisibleRect(more);
        assertTrue(banner.contains(more));
        // Once the header is scrolled up, the bar behind 参与话题 and the title is not white like them.
        int bar = ((ColorDrawable) topic.get().findViewById(R.id.title_background).getBackground()).getColor();
        // The bar's colour is read from its ColorDrawable. Each text colour must differ from it,
        // or the text would not be seen against the bar.
        assertNotEquals(((TextView) topic.get().findViewById(R.id.more)).getCurrentTextColor(), bar);
        assertNotEquals(((TextView) topic.get().findViewById(R.id.tv_title)).getCurrentTextColor(), bar);
        // and the title it fades in has its word.
        assertEquals("话题详情", ((TextView) topic.get().findViewById(R.id.tv_title)).getText().toString());
        // The more view is the 参与话题 button; it opens NewDynamicActivity for this topic.
        topic.get().findViewById(R.id.more).performClick();
        ActivityController<NewDynamicActivity> dynamic = AppDriver.track(AppDriver.next(topic, NewDynamicActivity.class));
        ((EditText) dynamic.get().findViewById(R.id.rich_edit_text)).append("先做真题，再看解析");
        AppDriver.tap(dynamic.get(), "发送");
        // The screen finishes once sending is done, so isFinishing marks the post as stored.
        AppDriver.await(() -> dynamic.get().isFinishing());
        // topicIds comes back as a JSON text inside a string. The check therefore looks for the
        // serialized "topicName" pair with the whole name, not for a parsed field.
        String topics = QuestionJobsTest.backend("/api/topic/detail", "uid=3&topicId=1").getAsJsonObject("msg")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("topicIds").getAsString();
        assertTrue(topics, topics.contains("\"topicName\":\"备考经验\""));
    }

    @Test
    public void theCashListShowsEachEarningWithItsNameAmountAndDate() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        // tab_4 is the tab that holds relCash; its view is looked up only after the tab is chosen.
        main.get().findViewById(R.id.tab_4).performClick();
        // relCash may not exist yet while the tab's content is created, so the null check keeps
        // the poll from failing early.
        AppDriver.await(() -> main.get().findViewById(R.id.relCash) != null && main.get().findViewById(R.id.relCash).isShown());
        main.get().findViewById(R.id.relCash).performClick();
        ActivityController<UserCashActivity> cash = AppDriver.track(AppDriver.next(main, UserCashActivity.class));
        // A seeded earning's name showing means the cash list has loaded before its rows are read.
        AppDriver.await(() -> AppDriver.texts(cash.get()).contains("邀请好友奖励"));
        List<String> texts = AppDriver.texts(cash.get());
        // The amount is shown with a leading + and 元, and the date with its time of day.
        assertTrue(texts.toString(), texts.contains("+12.0元"));
        assertTrue(texts.toString(), texts.contains("2024-10-02 10:00:00"));
    }
}

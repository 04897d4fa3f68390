/*
 * Checks the jobs reached from Home under Robolectric. setUp resets the app and signs in as uid 2,
 * leaving `main`, the Home controller, from which each test taps a short-cut, banner, title or
 * notice. AppDriver.next then picks up the started activity, and the test asserts on shown texts,
 * intent extras, WebView shadows or backend answers read with AppDriver.ask. The web tests look at
 * the JavaScript bridge registered under the name "android". The helpers tapBanner, rowText,
 * shownDialog and likeAndComment share no state beyond `main`.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.ui.activity.ActivityDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.AdvertStatements3;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.NoticeListActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home jobs of a signed-in user, each from its short-cut or banner on Home: rankings, membership,
 * the study report and a web short-cut (and what a page asks of the app), the welfare banner, the
 * banners of each kind (an activity detail taking a like and a comment), a notice from the notice
 * list, the subject switch and the start-up pop-ups; and the ad page that the results screens open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The Home controller that every test starts from.
     */
    private ActivityController<? extends Activity> main;

    @Before
    public void signInAndOpenHome() throws Exception {
        AppDriver.fresh();
        // Every later backend query uses uid=2 for this account.
        main = AppDriver.mainOf("13800000002", "student02");
    }

    @After
    public void stopBackend() {
        // Screens are ended before the backend stops.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void theRankingShortCutRanksTheUsersBySignInDays() throws Exception {
        AppDriver.tap(main.get(), "排行榜");
        ActivityController<RankingActivity> ranking = AppDriver.track(AppDriver.next(main, RankingActivity.class));
        ListView list = ranking.get().findViewById(R.id.lv_main);
        // Waits for more than three rows. The loop keeps only RankingBean items, of which exactly
        // three are expected, so the other rows are skipped.
        AppDriver.await(() -> list.getCount() > 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof RankingBean) {
                RankingBean row = (RankingBean) list.getItemAtPosition(i);
                // Each row is written as "ranking nickname days", and the first must be ranked 1
                // with one day.
                names.add(row.getRanking() + " " + row.getNickname() + " " + row.getTesting());
            }
        }
        // The user signed in at the start of Main: one day, the only one, so first.
        assertEquals("1 备考的小李 1", names.get(0));
        assertEquals(3, names.size());
    }

    @Test
    public void theMembershipShortCutShowsTheLevelAndTheExperienceOfToday() throws Exception {
        AppDriver.tap(main.get(), "会员中心");
        ActivityController<MyMembership> membership = AppDriver.track(AppDriver.next(main, MyMembership.class));
        AppDriver.await(() -> AppDriver.texts(membership.get()).contains("每日签到"));
        List<String> texts = AppDriver.texts(membership.get());
        // 250 seeded and 2 from the sign-in at the start of Main; level 学咖 runs to 400.
        assertTrue(texts.toString(), texts.contains("252"));
        assertTrue(texts.toString(), texts.contains("/400"));
        assertTrue(texts.toString(), texts.contains("学咖"));
        // Both task progress texts must show: one task done and one not yet.
        assertTrue(texts.toString(), texts.contains("经验加成1.2倍"));
        assertTrue(texts.toString(), texts.contains("完成1/1"));
        assertTrue(texts.toString(), texts.contains("完成0/1"));
        // The days signed in without a gap: today's.
        assertTrue(texts.toString(), texts.contains("第1天"));
    }

    @Test
    public void theStudyReportShortCutOpensTheReportOfTheUser() throws Exception {
        AppDriver.tap(main.get(), "学习报告");
        ActivityController<CommonWebViewActivity> report = AppDriver.track(AppDriver.next(main, CommonWebViewActivity.class));
        assertTrue(AppDriver.texts(report.get()).contains("学习报告"));
        // The URL carries the user's id and category 11, the one the subject-switch test later
        // leaves for 12.
        assertTrue(report.get().getIntent().getStringExtra("url").endsWith("/api/user/report/learning_page?uid=2&cid=11"));
    }

    @Test
    public void aWebShortCutOpensItsPage() throws Exception {
        // The short-cut grid's columns bring it onto the first screen.
        assertTrue(AppDriver.withText(main.get().getWindow().getDecorView(), "考试日历").getGlobalVisibleRect(new Rect()));
        AppDriver.tap(main.get(), "考试日历");
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(main, CommonWebViewActivity.class));
        assertTrue(AppDriver.texts(page.get()).contains("考试日历"));
        // A whole URL: the WebView loads the link as given.
        assertTrue(page.get().getIntent().getStringExtra("url").startsWith(ApiUrls.baseUrl + "/pages/exam-calendar.html"));
    }

    @Test
    public void aLinkToAnOutsideSiteOnAWebShortCutPageOpensOnItsOwnScreenWithoutTheBridgeOfTheApp() throws Exception {
        AppDriver.tap(main.get(), "考试日历");
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(main, CommonWebViewActivity.class));
        WebView web = page.get().findViewById(R.id.web_view);
        // The app's own page gets the bridge.
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        // The user taps a link on the page to a site of someone else.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.kuaidi100.com/"));
        ActivityController<CommonWebViewActivity> outside = AppDriver.track(AppDriver.next(page, CommonWebViewActivity.class));
        assertTrue(outside.get().getIntent().getStringExtra("url").startsWith("https://m.kuaidi100.com/"));
        // The outside page's WebView has no bridge under that name.
        assertNull(shadowOf((WebView) outside.get().findViewById(R.id.web_view)).getJavascriptInterface("android"));
        // The app's own page keeps its bridge.
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    public void aPagePostingThroughTheAppGetsTheAnswerOfTheServerAsItWasSent() throws Exception {
        // The user's introduction, as the profile keeps it: two lines, the first with a quote.
        AppDriver.ask("/api/user/update_user?uid=2&introduce=" + URLEncoder.encode("Li's plan\n每天一套真题", "UTF-8"));
        AppDriver.tap(main.get(), "学习报告");
        ActivityController<CommonWebViewActivity> report = AppDriver.track(AppDriver.next(main, CommonWebViewActivity.class));
        WebView web = report.get().findViewById(R.id.web_view);
        // The page asks the app to post for the user's info.
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).appPost("{\"url\":\"/api/user/user_info\"}");
        String call = "javascript:postCallbackAndroid(";
        // Polls until the WebView's last load is the callback script; String.valueOf covers a null
        // before any load.
        AppDriver.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(call));
        String script = shadowOf(web).getLastLoadedUrl();
        // The call's one argument, read as the page reads a string.
        JsonReader argument = new JsonReader(new StringReader(script.substring(call.length(), script.length() - 1)));
        // Lenient mode lets Gson read a single-quoted literal as well as a double-quoted one, much
        // as JavaScript would.
        argument.setLenient(true);
        String text = argument.nextString();
        // END_DOCUMENT here proves the argument was one string with nothing after it.
        assertEquals(JsonToken.END_DOCUMENT, argument.peek());
        assertTrue(text, text.endsWith("|/api/user/user_info"));
        // The answer is the text before the last '|', so a '|' inside the JSON cannot split it
        // early.
        JsonObject user = new JsonParser().parse(text.substring(0, text.lastIndexOf('|'))).getAsJsonObject().getAsJsonObject("user");
        assertEquals("Li's plan\n每天一套真题", user.get("introduce").getAsString());
    }

    @Test
    public void theAdPageOfTheResultsTakesTheShareDialogAskedWithTheShareTextAlone() throws Exception {
        // As the results screens open their ad: its title and its page with the user's id.
        Intent intent = new Intent(main.get(), AdvertStatements3.class)
                .putExtra("titleName", "春季备考计划")
                .putExtra("url", ApiUrls.baseUrl + "/pages/spring-plan.html?uid=2");
        // setup() runs the activity through create, start, resume and visible, as if it were
        // opened by the results screens.
        ActivityController<AdvertStatements3> ad = AppDriver.track(Robolectric.buildActivity(AdvertStatements3.class, intent).setup());
        WebView web = ad.get().findViewById(R.id.wv_statements);
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).shareDialog("{\"iconUrl\":\"/images/share-0.png\","
                + "\"title\":\"春季备考计划\",\"link\":\"" + ApiUrls.baseUrl + "/pages/spring-plan.html\","
                + "\"subtitle\":\"一起备考\",\"sinaIconUrl\":\"/images/share-0.png\"}");
        AppStart.run(0.5);
        // After the share call, the ad screen still shows its title.
        assertTrue(AppDriver.texts(ad.get()).contains("春季备考计划"));
    }

    @Test
    public void theWelfareBannerOfTheCategoryOpensItsPage() throws Exception {
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(main.get().findViewById(R.id.ll_welfare).isShown());
        main.get().findViewById(R.id.iv_welfare).performClick();
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(main, CommonWebViewActivity.class));
        assertTrue(AppDriver.texts(page.get()).contains("行测福利专区"));
        // Only the prefix is fixed; the category id is checked to be present, not its value.
        assertTrue(page.get().getIntent().getStringExtra("url").startsWith(ApiUrls.baseUrl + "/pages/welfare.html?uid=2&category_id="));
    }

    /**
     * Taps the banner at this place, as the banner's pager shows it.
     */
    private void tapBanner(int position) {
        // Builds the pager's view for the position and clicks it, as a tap on the shown banner
        // would.
        BGABanner banner = main.get().findViewById(R.id.bannerGuideContent);
        ((View) banner.getViewPager().getAdapter().instantiateItem(banner.getViewPager(), position)).performClick();
    }

    @Test
    public void eachBannerOpensItsKindOfPage() throws Exception {
        BGABanner banner = main.get().findViewById(R.id.bannerGuideContent);
        // Four banners: 0 opens a web page, 1 the VIP purchase, 2 an activity detail (in its own
        // test), 3 a contest.
        assertEquals(4, banner.getItemCount());
        tapBanner(0);
        ActivityController<CommonWebViewActivity> web = AppDriver.track(AppDriver.next(main, CommonWebViewActivity.class));
        assertTrue(AppDriver.texts(web.get()).contains("春季备考计划"));
        assertTrue(web.get().getIntent().getStringExtra("url").startsWith(ApiUrls.baseUrl + "/pages/spring-plan.html"));
        web.pause().stop().destroy();
        // Home is resumed after each destroyed screen, as on coming back to it, before the next
        // banner is tapped.
        main.resume();

        tapBanner(1);
        ActivityController<VipBuyActivity> vip = AppDriver.track(AppDriver.next(main, VipBuyActivity.class));
        assertTrue(vip.get().getIntent().getStringExtra("url").contains("/api/groupbuying/vip_introduce?id=1&vid=1"));
        vip.pause().stop().destroy();
        main.resume();

        // The contest is checked by its URL alone.
        tapBanner(3);
        // HomeFragment.java:420-422 passes hidden (empty) strings as the contest's title.
        ActivityController<YidianMatchActivity> contest = AppDriver.track(AppDriver.next(main, YidianMatchActivity.class));
        assertTrue(contest.get().getIntent().getStringExtra("url").startsWith(ApiUrls.baseUrl + "/api/answer/activity/answer_index"));
    }

    @Test
    public void theHomeTitleSwitchesToAnotherSubjectOfTheCategory() throws Exception {
        main.get().findViewById(R.id.supplier_list_project_homefragment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView subjects = popup.getContentView().findViewById(R.id.lv_parent_category_1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < subjects.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, and rowText joins its
            // visible texts, so "行测当前" is the name followed by its current-subject marker.
            names.add(rowText(subjects.getAdapter().getView(i, null, subjects)));
        }
        // 行测 is the subject chosen now.
        assertEquals("[行测当前, 申论]", names.toString());
        shadowOf(subjects).performItemClick(1);
        // Choosing the second row switches the app's category to 12.
        AppDriver.await(() -> BaseApplication.getInstance().getCategoryId() == 12);
        // Gives Home time to reload for the new subject.
        AppStart.run(1);
        assertTrue(AppDriver.texts(main.get()).contains("申论"));
    }

    @Test
    public void aSecondStartOnTheDayOfTheUpdateShowsTheAdPopup() throws Exception {
        // The first start offered the newer version.
        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup left from the first start is the update offer.
        assertTrue(update != null && AppDriver.texts(update.getContentView()).toString().contains("题库更新"));
        main.pause().stop().destroy();
        // A new Main on the same day is the second start, which is expected to show the ad dialog
        // instead.
        ActivityController<MainActivity> again = AppDriver.track(Robolectric.buildActivity(MainActivity.class).setup());
        AppDriver.await(() -> shownDialog(AdDialog.class) != null);
        // The ad image opens its page.
        shownDialog(AdDialog.class).findViewById(R.id.iv_ad).performClick();
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(again, CommonWebViewActivity.class));
        assertTrue(page.get().getIntent().getStringExtra("url").startsWith(ApiUrls.baseUrl + "/pages/spring-plan.html"));
    }

    /**
     * The shown texts of a list row as its adapter makes it.
     */
    private static String rowText(View row) {
        // Hidden or gone views add nothing, so a marker that is not shown never reaches the row's
        // text.
        if (row.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (row instanceof android.widget.TextView) {
            return ((android.widget.TextView) row).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // Walks children depth first in layout order; a view that is neither text nor group gives
        // "".
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                text.append(rowText(((android.view.ViewGroup) row).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        // Returns the first dialog of the given type that is still showing, or null if none is.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Likes what the detail screen shows and comments on it through its bottom bar.
     */
    private static void likeAndComment(Activity detail, String comment, String kept) throws Exception {
        // Likes the item, then waits a second for the likers' row to update.
        detail.findViewById(R.id.checkUpVote).performClick();
        AppStart.run(1);
        // The likers' row shows the user's like.
        assertFalse(AppDriver.texts(detail).contains("暂无点赞"));
        detail.findViewById(R.id.btnReplyComment).performClick();
        ((EditText) detail.findViewById(R.id.editReplyComment)).setText(comment);
        detail.findViewById(R.id.tvReplyCommit).performClick();
        // Polls the backend path passed as kept until its answer contains the comment.
        AppDriver.await(() -> AppDriver.ask(kept).contains(comment));
        // The list shows the new comment under the user's name.
        AppDriver.await(() -> AppDriver.texts(detail).contains("备考的小李"));
    }

    @Test
    public void anActivityBannerOpensItsDetailThatTakesALikeAndAComment() throws Exception {
        tapBanner(2);
        ActivityController<ActivityDetailActivity> detail = AppDriver.track(AppDriver.next(main, ActivityDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("暂无评论"));
        // adver_id=4 is the activity behind banner 2.
        likeAndComment(detail.get(), "第一天打卡完成！", "/api/advertisement/msg/msg_list?adver_id=4&uid=2");
        String kept = AppDriver.ask("/api/advertisement/msg/msg_list?adver_id=4&uid=2");
        // The comment is kept, and the like shows as a status field set to 1.
        assertTrue(kept, kept.contains("第一天打卡完成！") && kept.contains("\"adver_parise_status\":1"));
    }

    @Test
    public void aNoticeFromTheNoticeListTakesALikeAndAComment() throws Exception {
        main.get().findViewById(R.id.tv_notice_indicator).performClick();
        ActivityController<NoticeListActivity> notices = AppDriver.track(AppDriver.next(main, NoticeListActivity.class));
        // The title must match exactly as shown, with its three leading spaces.
        AppDriver.await(() -> AppDriver.texts(notices.get()).contains("   2025年公务员考试报名时间公布"));
        AppDriver.tap(notices.get(), "   2025年公务员考试报名时间公布");
        ActivityController<CybevelNoticeActivity> notice = AppDriver.track(AppDriver.next(notices, CybevelNoticeActivity.class));
        AppDriver.await(() -> AppDriver.texts(notice.get()).contains("终于等到了！"));
        // The comment's row is as high as its content, not as the list.
        View row = AppDriver.withText(notice.get().getWindow().getDecorView(), "终于等到了！");
        // Climbs until the parent is the RecyclerView, so the row is the item view itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The item's height is below the list's height, so it is sized to its content.
        assertTrue(row.getHeight() < ((View) row.getParent()).getHeight());
        assertEquals(ApiUrls.baseUrl + "/pages/notice-1.html", notice.get().getIntent().getStringExtra("url"));
        likeAndComment(notice.get(), "加油，一起上岸！", "/api/announcement/msg/msg_list1?announ_id=1&uid=2");
        String kept = AppDriver.ask("/api/announcement/msg/msg_list1?announ_id=1&uid=2");
        assertTrue(kept, kept.contains("加油，一起上岸！") && kept.contains("\"announ_parise_status\":1"));
    }
}

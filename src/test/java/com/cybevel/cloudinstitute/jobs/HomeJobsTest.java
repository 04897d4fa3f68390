package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;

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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home jobs of a signed-in user, each from its short-cut or banner on Home: rankings, membership,
 * the study report and a web short-cut, the welfare banner, the banners of each kind.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private ActivityController<? extends Activity> main;

    @Before
    public void signInAndOpenHome() throws Exception {
        AppDriver.fresh();
        AppDriver.login("13800000002", "student02");
        main = AppDriver.main();
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void theRankingShortCutRanksTheUsersBySignInDays() throws Exception {
        AppDriver.tap(main.get(), "排行榜");
        ActivityController<RankingActivity> ranking = AppDriver.next(main, RankingActivity.class);
        ListView list = ranking.get().findViewById(R.id.lv_main);
        AppDriver.await(() -> list.getCount() > 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof RankingBean) {
                RankingBean row = (RankingBean) list.getItemAtPosition(i);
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
        ActivityController<MyMembership> membership = AppDriver.next(main, MyMembership.class);
        AppDriver.await(() -> AppDriver.texts(membership.get()).contains("每日签到"));
        List<String> texts = AppDriver.texts(membership.get());
        // 250 seeded and 2 from the sign-in at the start of Main; level 学咖 runs to 400.
        assertTrue(texts.toString(), texts.contains("252"));
        assertTrue(texts.toString(), texts.contains("/400"));
        assertTrue(texts.toString(), texts.contains("学咖"));
        assertTrue(texts.toString(), texts.contains("完成1/1"));
        assertTrue(texts.toString(), texts.contains("完成0/1"));
    }

    @Test
    public void theStudyReportShortCutOpensTheReportOfTheUser() throws Exception {
        AppDriver.tap(main.get(), "学习报告");
        ActivityController<CommonWebViewActivity> report = AppDriver.next(main, CommonWebViewActivity.class);
        assertTrue(AppDriver.texts(report.get()).contains("学习报告"));
        assertTrue(report.get().getIntent().getStringExtra("url").endsWith("/api/user/report/learning_page?uid=2&cid=11"));
    }

    @Test
    public void aWebShortCutOpensItsPage() throws Exception {
        AppDriver.tap(main.get(), "考试日历");
        ActivityController<CommonWebViewActivity> page = AppDriver.next(main, CommonWebViewActivity.class);
        assertTrue(AppDriver.texts(page.get()).contains("考试日历"));
        assertTrue(page.get().getIntent().getStringExtra("url").contains("/pages/exam-calendar.html"));
    }

    @Test
    public void theWelfareBannerOfTheCategoryOpensItsPage() throws Exception {
        assertTrue(main.get().findViewById(R.id.ll_welfare).isShown());
        main.get().findViewById(R.id.iv_welfare).performClick();
        ActivityController<CommonWebViewActivity> page = AppDriver.next(main, CommonWebViewActivity.class);
        assertTrue(AppDriver.texts(page.get()).contains("行测福利专区"));
        assertTrue(page.get().getIntent().getStringExtra("url").contains("/pages/welfare.html?uid=2&category_id="));
    }

    /**
     * Taps the banner at this place, as the banner's pager shows it.
     */
    private void tapBanner(int position) {
        BGABanner banner = main.get().findViewById(R.id.bannerGuideContent);
        ((View) banner.getViewPager().getAdapter().instantiateItem(banner.getViewPager(), position)).performClick();
    }

    @Test
    public void eachBannerOpensItsKindOfPage() throws Exception {
        BGABanner banner = main.get().findViewById(R.id.bannerGuideContent);
        assertEquals(4, banner.getItemCount());
        tapBanner(0);
        ActivityController<CommonWebViewActivity> web = AppDriver.next(main, CommonWebViewActivity.class);
        assertTrue(AppDriver.texts(web.get()).contains("春季备考计划"));
        web.pause().stop().destroy();
        main.resume();

        tapBanner(1);
        ActivityController<VipBuyActivity> vip = AppDriver.next(main, VipBuyActivity.class);
        assertTrue(vip.get().getIntent().getStringExtra("url").contains("/api/groupbuying/vip_introduce?id=1&vid=1"));
        vip.pause().stop().destroy();
        main.resume();

        tapBanner(3);
        // HomeFragment.java:420-422 passes hidden (empty) strings as the contest's title.
        ActivityController<YidianMatchActivity> contest = AppDriver.next(main, YidianMatchActivity.class);
        assertTrue(contest.get().getIntent().getStringExtra("url").contains("/api/answer/activity/answer_index"));
    }

    @Test
    public void theHomeTitleSwitchesToAnotherSubjectOfTheCategory() throws Exception {
        main.get().findViewById(R.id.supplier_list_project_homefragment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView subjects = popup.getContentView().findViewById(R.id.lv_parent_category_1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < subjects.getCount(); i++) {
            names.add(rowText(subjects.getAdapter().getView(i, null, subjects)));
        }
        // 行测 is the subject chosen now.
        assertEquals("[行测当前, 申论]", names.toString());
        shadowOf(subjects).performItemClick(1);
        AppDriver.await(() -> BaseApplication.getInstance().getCategoryId() == 12);
        AppStart.run(1);
        assertTrue(AppDriver.texts(main.get()).contains("申论"));
    }

    @Test
    public void aSecondStartOnTheDayOfTheUpdateShowsTheAdPopup() throws Exception {
        // The first start offered the newer version.
        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(update != null && AppDriver.texts(update.getContentView()).toString().contains("题库更新"));
        main.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.await(() -> shownDialog(AdDialog.class) != null);
        shownDialog(AdDialog.class).findViewById(R.id.iv_ad).performClick();
        ActivityController<CommonWebViewActivity> page = AppDriver.next(again, CommonWebViewActivity.class);
        assertTrue(page.get().getIntent().getStringExtra("url").contains("/pages/spring-plan.html"));
    }

    /**
     * The shown texts of a list row as its adapter makes it.
     */
    private static String rowText(View row) {
        if (row.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (row instanceof android.widget.TextView) {
            return ((android.widget.TextView) row).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                text.append(rowText(((android.view.ViewGroup) row).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}

package com.cybevel.cloudinstitute.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointStrengtheningActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.huawei.hms.support.api.pay.HuaweiPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What a user has bought, where it shows: a paper bought with coins in the purchase history (its
 * price, and its comment button to the paper's comments), and for a user whose study plan was paid
 * the plan's gift coins, its end on its card and the strengthen practice of a point (only the
 * test's own calls pay it: the Huawei stand-in's paid switch and the provider's notice to the
 * backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class BoughtThingsJobsTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
        // Cached points from an earlier test would otherwise show in this one.
        ExamPointCache.getInstance().evictAll();
    }

    @After
    public void stopBackend() throws Exception {
        // The paid switch is static. It is reset even when a test fails midway, so other tests pay
        // nothing.
        HuaweiPay.setPaidForTest(false);
        // Lets pending work finish before the screens end.
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aPaperBoughtWithCoinsShowsItsPriceInThePurchaseHistoryAndOpensItsComments() throws Exception {
        // The paper's checkout (BalanceActivity) posts the coin order so.
        assertEquals(1, ShopChecks.ask("/api/order/submit_testpaper", "uid=2&testpaperId=2&unitType=1").get("code").getAsInt());
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        // tab_4 holds the purchase-history row.
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.rl_purchase_history).performClick();
        ActivityController<BoughtExamPointActivity> history = AppDriver.track(AppDriver.next(main, BoughtExamPointActivity.class));
        AppDriver.await(() -> AppDriver.texts(history.get()).contains("行测全真模拟卷（一）"));
        // 20 is the paper's coin price.
        assertTrue(AppDriver.texts(history.get()).containsAll(Arrays.asList("20", "评论")));
        AppDriver.tap(history.get(), "评论");
        ActivityController<CommentPaperListActivity> comments = AppDriver.track(AppDriver.next(history,
                CommentPaperListActivity.class));
        // Defaults to 0 if the extra is missing, so 2 proves the bought paper was passed on.
        assertEquals(2, comments.get().getIntent().getIntExtra("testpaperId", 0));
    }

    @Test
    public void aPaidStudyPlanOpensTheStrengthenPracticeOfAPoint() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        // The study-plan cards, as a timeline post that shares them (share type 22) hands them on.
        TimelineDataBean.ShareInfoBean share = new TimelineDataBean.ShareInfoBean();
        share.setType(22);
        TimelineActionHelper.handleShareClick(main.get(), share);
        ActivityController<StudyPlanCardActivity> plans = AppDriver.track(AppDriver.next(main, StudyPlanCardActivity.class));
        AppDriver.await(() -> AppDriver.texts(plans.get()).contains("黄金月卡"));
        // The balance before paying. The gift is checked against it.
        int coins = ShopChecks.coins(2);
        // Makes the Huawei pay call succeed.
        HuaweiPay.setPaidForTest(true);
        plans.get().findViewById(R.id.bt_gold_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopChecks.tap(dialog.getWindow().getDecorView(), "华为支付");
        AppDriver.await(() -> "支付成功".equals(ShopChecks.toast()));
        // The provider's notice for uid 2. The backend credits the plan on it.
        BackendStandIn.paidByProvider(2);
        // The gold card's gift that the success dialog announces is credited, and its card shows its end.
        View success = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(success).contains("+100学金币"));
        ShopChecks.tap(success, "我知道了");
        AppDriver.await(() -> AppDriver.texts(plans.get()).contains("续费"));
        assertEquals(coins + 100, ShopChecks.coins(2));
        // The end date is in GMT+8, the app's zone. plusMonths keeps the day of the month, clamped
        // to a shorter month's last day.
        LocalDate end = LocalDate.now(ZoneId.of("GMT+8")).plusMonths(1);
        assertTrue(AppDriver.texts(plans.get()).contains("有效期至" + end));
        // 续费 on the paid card, paid, moves its end a month on.
        plans.get().findViewById(R.id.bt_gold_buy).performClick();
        ShopChecks.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "华为支付");
        // The success dialog is up once its 我知道了 shows.
        AppDriver.await(() -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("我知道了"));
        BackendStandIn.paidByProvider(2);
        ShopChecks.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        // The renewal adds a month to the old end, not to today.
        AppDriver.await(() -> AppDriver.texts(plans.get()).contains("有效期至" + end.plusMonths(1)));
        // Stopped only. tearDown ends the tracked screen.
        plans.pause().stop();

        // A point of the user's error-prone list (a paper handed in with its question wrong).
        assertEquals(1, ShopChecks.ask("/api/testpaper/question/postOpt1", "uid=2&testpaperId=1&checkedTime=6000&my_data="
                + URLEncoder.encode("[{\"id\":50001,\"check\":\"B\"}]", "UTF-8")).get("code").getAsInt());
        // Main returns to the foreground before navigating from it.
        main.start().resume();
        ActivityController<ExamPointActivity> point = AppDriver.track(AppDriver.errorPronePoint(main, "逻辑填空：实词辨析"));
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("强化练习"));
        AppDriver.tap(point.get(), "强化练习");
        ActivityController<ExamPointStrengtheningActivity> strengthen = AppDriver.track(AppDriver.next(point,
                ExamPointStrengtheningActivity.class));
        // The first of three strengthen questions.
        AppDriver.await(() -> AppDriver.texts(strengthen.get()).contains("1/3)"));
        assertTrue(AppDriver.texts(strengthen.get()).contains("认真"));
    }
}

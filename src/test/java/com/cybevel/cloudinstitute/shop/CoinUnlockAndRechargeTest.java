/*
 * Drives the checkouts that the point rows of a question's analysis offer, plus a Huawei-paid coin
 * recharge seen on the gold-account screen. errorBook first posts a wrong answer for the given
 * question, opens that chapter's error-book questions and reveals the answer through seeAnswer.
 * seeAnswer uses see to walk the view tree for the last shown 查看答案 text and clicks its nearest
 * ancestor with a listener. Each test then follows a checkout and checks the balance and paid
 * orders through ShopChecks. Teardown resets the Huawei paid switch, then runs AppStart.run(1),
 * AppDriver.endScreens() and the backend stop, in that order.
 */
package com.cybevel.cloudinstitute.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.huawei.hms.support.api.pay.HuaweiPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The checkouts that the point rows of a question's analysis (the error book's) offer: a single
 * point (BalanceExNewActivity, payType 6) and an elite point (BalanceQuintessenceExActivity); and a
 * recharge that the test's own calls pay (the Huawei stand-in's paid
 * switch and the provider's notice to the backend stand-in), seen on the gold account.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinUnlockAndRechargeTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void stopBackend() throws Exception {
        // The recharge test turns this switch on; resetting it here keeps a later test from
        // starting with Huawei payments already succeeding.
        HuaweiPay.setPaidForTest(false);
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aSinglePointUnlockedFromItsErrorBookRowIsSoldAtItsChapterPriceAndKeptPaid() throws Exception {
        // Only an open point's row offers the single-point checkout (payType 6), and the seed's open
        // points are those of its free chapter: the price is 0 coins.
        ActivityController<ErrorTextActivity> analysis = errorBook(AppDriver.mainOf("13800000002", "student02"), 2, 50001,
                "第一章 言语理解与表达");
        // Read before the buy; the chapter is free, so the check after the buy expects this same
        // number.
        int coins = ShopChecks.coins(2);
        AppDriver.tap(analysis.get(), "逻辑填空：实词辨析");
        ActivityController<BalanceExNewActivity> checkout = AppDriver.track(AppDriver.next(analysis, BalanceExNewActivity.class));
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("解锁第一章 言语理解与表达章节下考点"));

        AppDriver.tap(checkout.get(), "购买");
        ShopChecks.tap(ShopChecks.topWindow(), "确定");
        ActivityController<PaymentSuecssltActivity> done = AppDriver.track(
                AppDriver.next(checkout, PaymentSuecssltActivity.class));
        assertTrue(AppDriver.texts(done.get()).containsAll(Arrays.asList("解锁考点", "购买成功")));
        assertEquals(coins, ShopChecks.coins(2));
        // Even at 0 coins the purchase is kept as one paid order.
        assertEquals(1, ShopChecks.paidOrders(2));
    }

    @Test
    public void anElitePointOfABoughtChapterOffersItsCheckoutFromTheErrorBookWhichRefusesToSellItAgain()
            throws Exception {
        // All ShopChecks reads in this test pass 1.
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000001", "teacher01");
        // The chapter of the elite point bought with coins on the Study tab: only an open elite
        // point's row offers the elite checkout (a locked one's row opens the point,
        // ExamAnalysisFragment.openTestItem).
        main.get().findViewById(R.id.tab_2).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("数量关系"));
        AppDriver.tap(main.get(), "数量关系");
        // The chapter is bought first with coins, so its elite point 工程问题 is open by the time the
        // error book is visited.
        ActivityController<BalanceExNewActivity> chapter = AppDriver.track(AppDriver.next(main, BalanceExNewActivity.class));
        AppDriver.await(() -> AppDriver.texts(chapter.get()).contains("解锁第二章 数量关系章节下考点"));
        AppDriver.tap(chapter.get(), "购买");
        ShopChecks.tap(ShopChecks.topWindow(), "确定");
        AppDriver.track(AppDriver.next(chapter, PaymentSuecssltActivity.class));
        // Read after the chapter buy; the refused elite buy below must leave this balance as it
        // is.
        int coins = ShopChecks.coins(1);

        // The error book path starts from Home's 错题本, so main is switched back to tab_1 first.
        main.get().findViewById(R.id.tab_1).performClick();
        ActivityController<ErrorTextActivity> analysis = errorBook(main, 1, 50003, "第二章 数量关系");
        AppDriver.tap(analysis.get(), "工程问题");
        ActivityController<BalanceQuintessenceExActivity> checkout = AppDriver.track(AppDriver.next(analysis,
                BalanceQuintessenceExActivity.class));
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("立即解锁"));
        // The elite checkout shows the chapter price of 30 for one point.
        assertTrue(AppDriver.texts(checkout.get()).containsAll(Arrays.asList("30", "共1个考点")));

        checkout.get().findViewById(R.id.rl_answer).performClick();
        AppStart.run(0.5);
        // The elite checkout confirms with its own question before paying.
        assertTrue(AppDriver.texts(ShopChecks.topWindow()).contains("您是否确认购买考点?"));
        ShopChecks.tap(ShopChecks.topWindow(), "确定");
        // Because the point's chapter is already bought, the sale is refused with this toast.
        AppDriver.await(() -> "支付失败，请重新支付!".equals(ShopChecks.toast()));
        assertEquals(coins, ShopChecks.coins(1));
        // Still one paid order, the chapter's; the refused elite buy added none.
        assertEquals(1, ShopChecks.paidOrders(1));
    }

    @Test
    public void aRechargePaidWithHuaweiAddsItsCoinsWhichTheGoldAccountShows() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        int coins = ShopChecks.coins(2);
        // Me tab (tab_4) and then relGold open the gold-account screen, which must show the
        // current balance.
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.relGold).performClick();
        ActivityController<UserGoldActivity> gold = AppDriver.track(AppDriver.next(main, UserGoldActivity.class));
        AppDriver.await(() -> AppDriver.texts(gold.get()).contains(String.valueOf(coins)));

        gold.get().findViewById(R.id.tv_recharge).performClick();
        ActivityController<RechargeGoldCoinActivity> recharge = AppDriver.track(
                AppDriver.next(gold, RechargeGoldCoinActivity.class));
        AppDriver.await(() -> AppDriver.texts(recharge.get()).contains("送30"));
        // Turned on before 购买, so the Huawei payment in the dialog reports success.
        HuaweiPay.setPaidForTest(true);
        AppDriver.tap(recharge.get(), "购买");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The payment dialog names the 60-coin package and Huawei as the method.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("60学金币", "华为支付")));
        ShopChecks.tap(dialog.getWindow().getDecorView(), "立即购买");
        AppDriver.await(() -> "支付成功".equals(ShopChecks.toast()));
        // The app-side success alone credits nothing; only BackendStandIn.paidByProvider(2) adds
        // the 60, so a balance of 100 becomes 160.
        assertEquals(coins, ShopChecks.coins(2));
        BackendStandIn.paidByProvider(2);
        assertEquals(coins + 60, ShopChecks.coins(2));

        // The recharge screen is paused and stopped and the gold screen started and resumed, after
        // which the gold screen must show coins + 60.
        recharge.pause().stop();
        gold.start().resume();
        AppDriver.await(() -> AppDriver.texts(gold.get()).contains(String.valueOf(coins + 60)));
    }

    /**
     * The error book's questions of a chapter (Home 错题本, the category, the chapter), after a paper
     * handed in with this question answered wrong, as the app posts it.
     */
    private static ActivityController<ErrorTextActivity> errorBook(ActivityController<? extends Activity> main, int uid,
                                                                   int questionId, String chapter) throws Exception {
        // Posts answer D for questionId on paper 1, as the app does when a paper is handed in; a
        // code of 1 means the backend took it.
        assertEquals(1, ShopChecks.ask("/api/testpaper/question/postOpt1", "uid=" + uid
                + "&testpaperId=1&checkedTime=600&my_data=" + URLEncoder.encode("[{\"id\":" + questionId
                + ",\"check\":\"D\"}]", "UTF-8")).get("code").getAsInt());
        // 纠错 shows once the chapter's questions are on screen.
        ActivityController<ErrorTextActivity> questions = AppDriver.errorBook(main, chapter);
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("纠错"));
        seeAnswer(questions.get().getWindow().getDecorView());
        // The rows' lock states come in their own answer (LockStatusModel).
        AppDriver.await(() -> AppDriver.texts(questions.get()).contains("参考答案"));
        // The rows' lock states come in a separate answer, so AppStart.run(2) is called before the
        // screen is returned and its rows are tapped.
        AppStart.run(2);
        return questions;
    }

    /**
     * Taps the page's own 查看答案 (the last one shown; the screen's own has no listener).
     */
    private static void seeAnswer(View view) {
        // see fills found in depth-first order, so the last entry is the 查看答案 latest in the tree;
        // with no match, get(-1) throws IndexOutOfBoundsException and the test fails there.
        List<View> found = new ArrayList<>();
        see(view, found);
        View button = found.get(found.size() - 1);
        // The matched text may not be clickable itself, so this climbs parents until one has a
        // listener; at the root, whose parent is not a View, it stops and clicks that view.
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
    }

    private static void see(View view, List<View> found) {
        // Only shown views with exactly this text count, which skips hidden copies of the button.
        if (view.isShown() && view instanceof TextView && "查看答案".equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                see(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}

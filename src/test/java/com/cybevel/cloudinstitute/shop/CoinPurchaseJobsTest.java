/*
 * Drives the app under Robolectric through purchases paid with study coins: each test logs in a
 * seeded account and walks the screens to a locked chapter, an elite point or a past paper. It
 * then buys on the checkout screen and checks the coin balance and paid-order count through
 * ShopChecks. The balance is read just before each buy, so the successful buys assert the old
 * balance minus the price shown (30 for the chapter and the point, 20 for the paper) rather than a
 * fixed figure. The short-balance test instead asserts that nothing changed. Three of the tests
 * reach the chapter list through studyTab.
 */
package com.cybevel.cloudinstitute.shop;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Buying with study coins from where the user meets a locked item: the checkout shows price and
 * balance, the stand-in takes the price and keeps the order paid, the success screen opens what was
 * bought, and the purchase history lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseJobsTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
    }

    /**
     * JUnit runs this after each test; AppStart.run(1) comes while the backend is still up, and
     * only then is the backend stopped, so swapping the two lines would run that step against a
     * stopped backend.
     */
    @After
    public void stopBackend() throws Exception {
        AppStart.run(1);
        BackendStandIn.stop();
    }

    @Test
    public void aChapterUnlockedWithCoinsFromTheStudyTabTakesItsPriceAndThenOpensItsPoints() throws Exception {
        // Every ShopChecks read in this test passes 2, so the balance and order counts checked are
        // those for that number.
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = studyTab();
        AppDriver.tap(main.get(), "数量关系");
        // Tapping a locked chapter opens the chapter checkout rather than its points; compare with
        // the end of this test, where the same tap opens the points.
        ActivityController<BalanceExNewActivity> checkout = AppDriver.next(main, BalanceExNewActivity.class);
        // The checkout's texts are read only after its unlock title shows, so the price and
        // privilege lines asserted next come from the loaded data.
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("解锁第二章 数量关系章节下考点"));
        assertTrue(AppDriver.texts(checkout.get()).containsAll(Arrays.asList("30", "学咖特权已享100折")));
        // Read after the checkout loaded and before paying; with a balance of 100 the later check
        // expects 70.
        int coins = ShopChecks.coins(2);

        AppDriver.tap(checkout.get(), "购买");
        // Unlike the past-paper checkout, the chapter checkout asks for confirmation in a dialog,
        // read from ShopChecks.topWindow().
        assertTrue(AppDriver.texts(ShopChecks.topWindow()).contains("是否购买该章节？"));
        ShopChecks.tap(ShopChecks.topWindow(), "确定");
        ActivityController<PaymentSuecssltActivity> done = AppDriver.next(checkout, PaymentSuecssltActivity.class);
        assertTrue(AppDriver.texts(done.get()).containsAll(Arrays.asList("解锁考点", "购买成功")));
        assertEquals(coins - 30, ShopChecks.coins(2));
        // After this single purchase there must be exactly one paid order; the order stays paid,
        // not just created.
        assertEquals(1, ShopChecks.paidOrders(2));

        // After leaving the success screen, the same chapter row on main now opens
        // ExamPointDetailsActivity, which shows the unlock took effect.
        AppDriver.tap(done.get(), "即刻学习");
        AppDriver.tap(main.get(), "数量关系");
        ActivityController<ExamPointDetailsActivity> points = AppDriver.next(main, ExamPointDetailsActivity.class);
        assertTrue(AppDriver.texts(points.get()).contains("第二章 数量关系"));
    }

    @Test
    public void aLockedElitePointUnlockedWithCoinsOnItsPageTakesItsChapterPriceAndShowsItsContent() throws Exception {
        AppDriver.login("13800000002", "student02");
        // A paper handed in before with the elite point's question wrong, as the app posts it, so
        // that Home 易错考点 lists the point.
        assertEquals(1, ShopChecks.ask("/api/testpaper/question/postOpt1", "uid=2&testpaperId=1&checkedTime=600&my_data="
                + URLEncoder.encode("[{\"id\":50003,\"check\":\"A\"}]", "UTF-8")).get("code").getAsInt());
        // The point page is reached through Home's 易错考点 list, which lists 工程问题 only because of the
        // wrong answer posted above.
        ActivityController<? extends Activity> main = AppDriver.main();
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(main, "工程问题");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("您需要通过购买考点包解锁\"工程问题\"考点。"));
        int coins = ShopChecks.coins(2);

        // rl_answer is the page's unlock control; AppStart.run(0.5) is called before the
        // balance-payment dialog is read.
        point.get().findViewById(R.id.rl_answer).performClick();
        AppStart.run(0.5);
        assertTrue(AppDriver.texts(ShopChecks.topWindow()).contains("确定使用余额支付吗？"));
        ShopChecks.tap(ShopChecks.topWindow(), "确定");
        ActivityController<PaymentSuecssltActivity> done = AppDriver.next(point, PaymentSuecssltActivity.class);
        assertTrue(AppDriver.texts(done.get()).contains("购买成功"));
        // The point is charged its chapter's price of 30, the same as the whole chapter in the
        // test above.
        assertEquals(coins - 30, ShopChecks.coins(2));
        // The point page is still open under the success screen and must switch to its content:
        // 考点练习 appears and 立即解锁 is gone.
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习")
                && !AppDriver.texts(point.get()).contains("立即解锁"));
    }

    @Test
    public void aBalanceShortOfTheChapterPriceLeadsFromItsBuyButtonToTheRecharge() throws Exception {
        // This account is the one whose balance is short; all reads below pass 3.
        AppDriver.login("13800000003", "student03");
        ActivityController<? extends Activity> main = studyTab();
        AppDriver.tap(main.get(), "数量关系");
        ActivityController<BalanceExNewActivity> checkout = AppDriver.next(main, BalanceExNewActivity.class);
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("解锁第二章 数量关系章节下考点"));
        int coins = ShopChecks.coins(3);
        // Precondition: with 30 or more coins the buy would succeed and the test would never reach
        // the recharge screen.
        assertTrue(coins < 30);

        // With too few coins there is no confirmation dialog; 购买 goes straight to
        // RechargeGoldCoinActivity.
        AppDriver.tap(checkout.get(), "购买");
        ActivityController<RechargeGoldCoinActivity> recharge = AppDriver.next(checkout, RechargeGoldCoinActivity.class);
        // The recharge screen shows the current balance, for example 10 if coins is 10.
        AppDriver.await(() -> AppDriver.texts(recharge.get()).contains(String.valueOf(coins)));
        // Neither the balance nor the paid orders changed, since no purchase went through.
        assertEquals(coins, ShopChecks.coins(3));
        assertEquals(0, ShopChecks.paidOrders(3));
    }

    @Test
    public void aPastPaperBoughtWithCoinsTakesItsPriceOpensFromTheSuccessScreenAndIsInThePurchaseHistory()
            throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = studyTab();
        AppDriver.tap(main.get(), "题库");
        // rel_test_type opens a popup of paper types, and 模拟试卷 is picked from it in the top
        // window.
        main.get().findViewById(R.id.rel_test_type).performClick();
        AppStart.run(0.5);
        AppDriver.tapRow(ShopChecks.topWindow(), "模拟试卷");
        // The paper's price, 学金币:20, is shown on the list before its 购买 is tapped.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("学金币:20"));

        AppDriver.tap(main.get(), "购买");
        ActivityController<BalanceActivity> checkout = AppDriver.next(main, BalanceActivity.class);
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("价格：20"));
        int coins = ShopChecks.coins(2);
        // The checkout shows the paper's title and the balance as 余额： followed by the number, for
        // example 余额：100.
        assertTrue(AppDriver.texts(checkout.get()).containsAll(Arrays.asList("行测全真模拟卷（一）", "余额：" + coins)));
        AppDriver.tap(checkout.get(), "购买");
        ActivityController<PaymentSuecssltActivity> done = AppDriver.next(checkout, PaymentSuecssltActivity.class);
        // This checkout pays on its first 购买 with no dialog and reports success with a toast.
        assertEquals("支付成功", ShopChecks.toast());
        assertTrue(AppDriver.texts(done.get()).contains("购买成功"));
        assertEquals(coins - 20, ShopChecks.coins(2));

        AppDriver.tap(done.get(), "马上答题");
        // 马上答题 opens the bought paper's introduction, which states its two questions.
        ActivityController<OverYearsReadingQuestionsActivity> intro = AppDriver.next(done, OverYearsReadingQuestionsActivity.class);
        AppDriver.await(() -> AppDriver.texts(intro.get()).contains("本套试卷共2道题,分一个题型。"));

        // The Me tab (tab_4) holds rl_purchase_history; AppStart.run(1) is called before that view
        // is clicked.
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.rl_purchase_history).performClick();
        ActivityController<BoughtExamPointActivity> history = AppDriver.next(main, BoughtExamPointActivity.class);
        AppDriver.await(() -> AppDriver.texts(history.get()).contains("行测全真模拟卷（一）"));
    }

    /**
     * Main on the Study tab (学习), once its chapters are listed.
     */
    private static ActivityController<? extends Activity> studyTab() throws Exception {
        // tab_2 is the Study tab; every caller taps 数量关系 next, so the wait below makes sure that
        // chapter row is there.
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("数量关系"));
        return main;
    }
}

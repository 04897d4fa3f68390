package com.cybevel.cloudinstitute.shop;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        AppDriver.login("13800000002", "student02");
    }

    @After
    public void stopBackend() throws Exception {
        AppStart.run(1);
        BackendStandIn.stop();
    }

    @Test
    public void aPastPaperBoughtWithCoinsTakesItsPriceOpensFromTheSuccessScreenAndIsInThePurchaseHistory()
            throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        AppStart.run(1);
        AppDriver.tap(main.get(), "题库");
        main.get().findViewById(R.id.rel_test_type).performClick();
        AppStart.run(0.5);
        ShopChecks.tapRow(ShopChecks.topWindow(), "模拟试卷");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("学金币:20"));

        AppDriver.tap(main.get(), "购买");
        ActivityController<BalanceActivity> checkout = AppDriver.next(main, BalanceActivity.class);
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("价格：20"));
        int coins = ShopChecks.coins(2);
        assertTrue(AppDriver.texts(checkout.get()).containsAll(Arrays.asList("行测全真模拟卷（一）", "余额：" + coins)));
        AppDriver.tap(checkout.get(), "购买");
        ActivityController<PaymentSuecssltActivity> done = AppDriver.next(checkout, PaymentSuecssltActivity.class);
        assertEquals("支付成功", ShopChecks.toast());
        assertTrue(AppDriver.texts(done.get()).contains("购买成功"));
        assertEquals(coins - 20, ShopChecks.coins(2));

        AppDriver.tap(done.get(), "马上答题");
        ActivityController<OverYearsReadingQuestionsActivity> intro = AppDriver.next(done, OverYearsReadingQuestionsActivity.class);
        AppDriver.await(() -> AppDriver.texts(intro.get()).contains("本套试卷共2道题,分一个题型。"));

        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.rl_purchase_history).performClick();
        ActivityController<BoughtExamPointActivity> history = AppDriver.next(main, BoughtExamPointActivity.class);
        AppDriver.await(() -> AppDriver.texts(history.get()).contains("行测全真模拟卷（一）"));
    }
}

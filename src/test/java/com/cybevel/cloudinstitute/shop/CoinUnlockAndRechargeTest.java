package com.cybevel.cloudinstitute.shop;

import android.app.Activity;
import android.app.Dialog;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A recharge that the test's own calls pay (the Huawei stand-in's paid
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
        HuaweiPay.setPaidForTest(false);
        AppStart.run(1);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aRechargePaidWithHuaweiAddsItsCoinsWhichTheGoldAccountShows() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        int coins = ShopChecks.coins(2);
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.relGold).performClick();
        ActivityController<UserGoldActivity> gold = AppDriver.track(AppDriver.next(main, UserGoldActivity.class));
        AppDriver.await(() -> AppDriver.texts(gold.get()).contains(String.valueOf(coins)));

        gold.get().findViewById(R.id.tv_recharge).performClick();
        ActivityController<RechargeGoldCoinActivity> recharge = AppDriver.track(
                AppDriver.next(gold, RechargeGoldCoinActivity.class));
        AppDriver.await(() -> AppDriver.texts(recharge.get()).contains("送30"));
        HuaweiPay.setPaidForTest(true);
        AppDriver.tap(recharge.get(), "购买");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("60学金币", "华为支付")));
        ShopChecks.tap(dialog.getWindow().getDecorView(), "立即购买");
        AppDriver.await(() -> "支付成功".equals(ShopChecks.toast()));
        assertEquals(coins, ShopChecks.coins(2));
        BackendStandIn.paidByProvider(2);
        assertEquals(coins + 60, ShopChecks.coins(2));

        recharge.pause().stop();
        gold.start().resume();
        AppDriver.await(() -> AppDriver.texts(gold.get()).contains(String.valueOf(coins + 60)));
    }
}

package com.cybevel.cloudinstitute.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.VipPrivateZone;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.huawei.hms.support.api.pay.HuaweiPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIP bought with real money: only the test's own calls pay it, on both sides (the Huawei stand-in's
 * or Alipay stand-in's paid switch, and the provider's notice to the backend stand-in); then the app
 * shows the user as VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPaymentTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
        AppDriver.login("13800000002", "student02");
    }

    @After
    public void stopBackend() {
        // Both paid switches outlive a test and are turned off for the next one.
        HuaweiPay.setPaidForTest(false);
        PayTask.setPaidForTest(false);
        BackendStandIn.stop();
    }

    @Test
    public void aVipGroupBuyPaidWithHuaweiMakesTheUserVipOnTheMeTab() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        // The VIP group-buy, offered from the course checkout (home short-cut 视频课程, a row's 购买, 去拼团).
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("视频课程"));
        AppDriver.tap(main.get(), "视频课程");
        ActivityController<VideoListActivity> list = AppDriver.next(main, VideoListActivity.class);
        AppDriver.await(() -> AppDriver.texts(list.get()).contains("购买"));
        AppDriver.tap(list.get(), "购买");
        ActivityController<VideoBalanceActivity> checkout = AppDriver.next(list, VideoBalanceActivity.class);
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("去拼团"));
        AppDriver.tap(checkout.get(), "去拼团");
        ActivityController<GroupBuyingActivity> group = AppDriver.next(checkout, GroupBuyingActivity.class);
        AppDriver.await(() -> AppDriver.texts(group.get()).contains("行测VIP拼团"));

        HuaweiPay.setPaidForTest(true);
        AppDriver.tap(group.get(), "拼团购买");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("华为支付"));
        ShopChecks.tap(dialog.getWindow().getDecorView(), "立即购买");
        AppDriver.await(() -> "支付成功".equals(ShopChecks.toast()));
        // The app's success alone records no paid order; the provider's notice does.
        assertEquals(0, ShopChecks.paidOrders(2));
        BackendStandIn.paidByProvider(2);

        assertEquals(1, ShopChecks.ask("/api/groupbuying/user_vip", "uid=2").get("isVip").getAsInt());
        // Back on the main screen, the Me tab shows the user's VIP badge (the icon shows for every
        // user; only a VIP user's gets the badge).
        group.pause().stop().destroy();
        main.restart().resume();
        AppDriver.tap(main.get(), "我的");
        View vipIcon = main.get().findViewById(R.id.vip_icon);
        // The badge is set once the user's state arrives, so the test waits for a background.
        AppDriver.await(() -> vipIcon.getBackground() != null);
        assertEquals(R.drawable.icon_vip, shadowOf(vipIcon.getBackground()).getCreatedFromResId());
        // The notice turned the group-buy into a paid order.
        assertEquals(1, ShopChecks.paidOrders(2));
        // The paid group-buy is a row of the purchase history.
        main.get().findViewById(R.id.rl_purchase_history).performClick();
        ActivityController<BoughtExamPointActivity> history = AppDriver.next(main, BoughtExamPointActivity.class);
        AppDriver.await(() -> AppDriver.texts(history.get()).contains("行测VIP拼团"));
    }

    @Test
    public void vipPaidWithAlipayFromTheVipPageMakesTheUserVip() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        // 开通VIP under a teacher's answer in the VIP zone opens the VIP page.
        AppDriver.tap(main.get(), "VIP");
        ActivityController<VipPrivateZone> zone = AppDriver.next(main, VipPrivateZone.class);
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        AppDriver.tapRow(zone.get(), "工程问题有三个人轮流做时怎么列式？");
        ActivityController<QuestionDetailVipActivity> detail = AppDriver.next(zone, QuestionDetailVipActivity.class);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("开通VIP"));
        AppDriver.tap(detail.get(), "开通VIP");
        ActivityController<CommonWebViewActivity> page = AppDriver.next(detail, CommonWebViewActivity.class);

        // The page's buy button calls the app's bridge with the VIP group-buy (id 1).
        PayTask.setPaidForTest(true);
        // The bridge is the object the page sees as "android"; calling vipBuyingNow stands in for
        // the page's buy button.
        WebView web = page.get().findViewById(R.id.web_view);
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).vipBuyingNow(1);
        ShopChecks.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝支付");
        AppDriver.await(() -> "支付成功".equals(ShopChecks.toast()));
        // No order is paid until the provider's notice below.
        assertEquals(0, ShopChecks.paidOrders(2));
        BackendStandIn.paidByProvider(2);
        assertEquals(1, ShopChecks.ask("/api/groupbuying/user_vip", "uid=2").get("isVip").getAsInt());
    }
}

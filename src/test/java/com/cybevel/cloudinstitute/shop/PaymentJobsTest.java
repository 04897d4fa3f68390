/*
 * Robolectric tests of paid flows: each test logs the seeded user 2 in, reaches a paying screen
 * the way a user would, checks what it shows, and taps a pay option until the app shows its 支付取消
 * message. After that, ShopChecks must still report the balance read before and no paid orders for
 * uid 2. courseCheckout() opens the course checkout that three tests start from, and pay() checks
 * and confirms the pay dialog. pay() reads the latest dialog, so it must run right after the tap
 * that opens that dialog.
 */
package com.cybevel.cloudinstitute.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectAddress;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-money jobs: a coin recharge, a group-buy and a study-plan card, each from where its user
 * starts it, to the payment stand-in's cancelled answer and the app's message for it; nothing is
 * paid, no coin is added.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
        // Every test starts logged in as user 2, whose balance and orders the checks read.
        AppDriver.login("13800000002", "student02");
    }

    @After
    public void stopBackend() {
        // Only the backend is stopped here; the screens each test opened aren't ended.
        BackendStandIn.stop();
    }

    @Test
    public void aBalanceShortOfTheCoursePriceOffersOnlyTheRechargeWhichShowsTheBalanceAndTheTiers() throws Exception {
        ActivityController<VideoBalanceActivity> checkout = courseCheckout(AppDriver.main());
        // Balance read before anything is done, so later checks can compare against it.
        int coins = ShopChecks.coins(2);
        List<String> texts = AppDriver.texts(checkout.get());
        assertTrue(texts.toString(), texts.contains("余额：" + coins));
        // No 购买 means the balance is short of the course price, and only the recharge is offered.
        assertFalse(texts.contains("购买"));

        AppDriver.tap(checkout.get(), "充值");
        ActivityController<RechargeGoldCoinActivity> recharge = AppDriver.next(checkout, RechargeGoldCoinActivity.class);
        // The last tier's bonus text is the sign that the tiers have loaded.
        AppDriver.await(() -> AppDriver.texts(recharge.get()).contains("送30"));
        assertTrue(AppDriver.texts(recharge.get()).containsAll(Arrays.asList("充值学金币", String.valueOf(coins),
                "60", "送0", "6", "300", "送30", "30")));
        // Merely opening the recharge screen must change neither the balance nor the paid orders.
        assertEquals(coins, ShopChecks.coins(2));
        assertEquals(0, ShopChecks.paidOrders(2));
    }

    @Test
    public void aRechargePaidWithHuaweiIsCancelledAndAddsNoCoins() throws Exception {
        ActivityController<VideoBalanceActivity> checkout = courseCheckout(AppDriver.main());
        int coins = ShopChecks.coins(2);
        AppDriver.tap(checkout.get(), "充值");
        ActivityController<RechargeGoldCoinActivity> recharge = AppDriver.next(checkout, RechargeGoldCoinActivity.class);
        AppDriver.await(() -> AppDriver.texts(recharge.get()).contains("送30"));

        AppDriver.tap(recharge.get(), "购买");
        // The dialog must show the chosen tier and the pay option before 立即购买 is tapped.
        pay(Arrays.asList("60学金币", "华为支付"));
        assertEquals(coins, ShopChecks.coins(2));
        assertEquals(0, ShopChecks.paidOrders(2));
    }

    @Test
    public void aGroupBuyFromTheCourseCheckoutPaidWithHuaweiIsCancelledAndStaysUnpaid() throws Exception {
        ActivityController<VideoBalanceActivity> checkout = courseCheckout(AppDriver.main());
        AppDriver.tap(checkout.get(), "去拼团");
        ActivityController<GroupBuyingActivity> group = AppDriver.next(checkout, GroupBuyingActivity.class);
        AppDriver.await(() -> AppDriver.texts(group.get()).contains("已有0人购买"));
        assertTrue(AppDriver.texts(group.get()).containsAll(Arrays.asList("行测VIP拼团", "￥99")));
        // The 介绍 tab loads the group-buy's page, which the stand-in serves.
        String page = shadowOf((WebView) group.get().findViewById(R.id.ns_webview)).getLastLoadedUrl();
        // The page URL must start with ApiUrls.baseUrl: cutting that prefix off leaves the path,
        // which is fetched again through AppDriver.ask to check the page's content.
        assertTrue(page, AppDriver.ask(page.substring(ApiUrls.baseUrl.length())).contains("行测全部考点与VIP答疑一年。"));

        AppDriver.tap(group.get(), "拼团购买");
        // The dialog shows the price as 99.0 where the group-buy screen showed ￥99.
        pay(Arrays.asList("行测VIP拼团", "99.0", "华为支付"));
        assertEquals(0, ShopChecks.paidOrders(2));
    }

    @Test
    public void aStudyPlanCardFromATimelineSharePaidWithHuaweiIsCancelled() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        // A timeline post that shares the study-plan cards (share type 22), as its card's tap hands it on.
        TimelineDataBean.ShareInfoBean share = new TimelineDataBean.ShareInfoBean();
        // Type 22 is the share type that leads handleShareClick to the study-plan cards.
        share.setType(22);
        TimelineActionHelper.handleShareClick(main.get(), share);
        ActivityController<StudyPlanCardActivity> plans = AppDriver.next(main, StudyPlanCardActivity.class);
        AppDriver.await(() -> AppDriver.texts(plans.get()).contains("黄金月卡"));
        assertTrue(AppDriver.texts(plans.get()).containsAll(Arrays.asList("普通月卡", "充值30元送300学金币",
                "充值68元送800学金币")));
        // Each 充值 stands in its plan's card.
        assertSame(plans.get().findViewById(R.id.gold_layout), plans.get().findViewById(R.id.bt_gold_buy).getParent());
        assertSame(plans.get().findViewById(R.id.silver_layout), plans.get().findViewById(R.id.bt_silver_buy).getParent());

        AppDriver.tap(plans.get(), "充值");
        // This dialog is checked on the pay option itself rather than through pay(), with no 立即购买
        // step.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopChecks.tap(dialog.getWindow().getDecorView(), "华为支付");
        AppDriver.await(() -> "支付取消".equals(ShopChecks.toast()));
        assertEquals(0, ShopChecks.paidOrders(2));
    }

    @Test
    public void anAddressForAHandoutsOrderWithNoRegionPickedAndNoSavedAddressAsksForTheRegion() throws Exception {
        // Deletes saved address 2 of user 2 first and expects code 1, so the form has no saved
        // address to fall back on.
        assertEquals(1, ShopChecks.ask("/api/userAddress/del_addr", "uid=2&address_id=2").get("code").getAsInt());
        // As the success screen of a paid group-buy with handouts opens it: the order's id and name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddress.class)
                .putExtra("orderId", "801").putExtra("group_name", "行测VIP拼团");
        // setup() runs the activity through create, start and resume with the order extras.
        SelectAddress address = Robolectric.buildActivity(SelectAddress.class, intent).setup().get();
        AppStart.run(1);
        ((EditText) address.findViewById(R.id.et_consignee)).setText("李同学");
        ((EditText) address.findViewById(R.id.et_tel)).setText("13800000002");
        ((EditText) address.findViewById(R.id.et_detail_add)).setText("国定路 100 号");
        AppDriver.tap(address, "保存");
        // Saving with consignee, phone and street filled in but no region picked must be refused
        // with this toast.
        assertEquals("所在地区不能为空!", ShopChecks.toast());
    }

    /**
     * The course checkout of the paid course, from the home short-cut 视频课程 and its row's 购买.
     */
    private static ActivityController<VideoBalanceActivity> courseCheckout(ActivityController<? extends Activity> main)
            throws Exception {
        // The home short-cut has to be shown before it can be tapped.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("视频课程"));
        AppDriver.tap(main.get(), "视频课程");
        ActivityController<VideoListActivity> list = AppDriver.next(main, VideoListActivity.class);
        // The 购买 of the paid course's row appearing means the course list has loaded.
        AppDriver.await(() -> AppDriver.texts(list.get()).contains("购买"));
        AppDriver.tap(list.get(), "购买");
        ActivityController<VideoBalanceActivity> checkout = AppDriver.next(list, VideoBalanceActivity.class);
        // The price line showing means the checkout has loaded, and callers read the balance only
        // after this point.
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("价格：50"));
        return checkout;
    }

    /**
     * Checks what the pay dialog shows, taps its 立即购买 and waits for the app's message that the
     * payment was cancelled.
     */
    private static void pay(List<String> shown) throws Exception {
        // The latest dialog must be the one opened by the caller's last tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(shown));
        ShopChecks.tap(dialog.getWindow().getDecorView(), "立即购买");
        AppDriver.await(() -> "支付取消".equals(ShopChecks.toast()));
    }
}

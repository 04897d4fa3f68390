package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BalanceMerchandiseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BoughtGoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseDeliveryActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishSuccessActivity;
import com.cybevel.cloudinstitute.ui.activity.SendGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.SoldGoodsActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.google.gson.JsonArray;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.huawei.hms.support.api.pay.HuaweiPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second-hand market: a seller's goods with their messages, publishing goods, buying them.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * The Home controller returned by AppDriver.mainOf; the wildcard accepts whatever activity
     * type that call yields.
     */
    private ActivityController<? extends Activity> main;
    /**
     * The market list opened by market(); tests start the detail and post screens from it through
     * AppDriver.next.
     */
    private ActivityController<GoodsListNewActivity> market;

    @Before
    public void setUp() throws Exception {
        // Runs before each login in market(), so no state from an earlier test is seen.
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Their fragments leave EventBus as the screens go.
        AppDriver.endScreens();
        // Reset so that a test which set the flag to true, as the paid-order test does, cannot
        // make the next test's purchase count as paid.
        HuaweiPay.setPaidForTest(false);
        BackendStandIn.stop();
    }

    /**
     * Logs in, chooses the category and opens the market from its home short-cut.
     */
    private void market(String phone, String password) throws Exception {
        // Logs in with the given account and yields the Home controller that the short-cut tap
        // below needs.
        main = AppDriver.mainOf(phone, password);
        AppDriver.tap(main.get(), "二手书");
        // AppDriver.next picks up the market activity started from Home, and track hands it to
        // tearDown.
        market = AppDriver.track(AppDriver.next(main, GoodsListNewActivity.class));
        // Every test taps this seeded title next, so the tap must wait until the list has loaded
        // it.
        AppDriver.await(() -> AppDriver.texts(market.get()).contains("行测真题汇编（九成新）"));
    }

    @Test
    public void goodsOpenWithTheirSellerAndAMessageLeftIsListed() throws Exception {
        // The buyer's account; the backend queries below call it uid 3, while the seller is uid 2,
        // as the del_goods call shows.
        market("13800000003", "student03");
        AppDriver.tap(market.get(), "行测真题汇编（九成新）");
        ActivityController<MerchandiseDetailActivity> detail = AppDriver.next(market, MerchandiseDetailActivity.class);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("备考的小李"));
        detail.get().findViewById(R.id.btn_message).performClick();
        ((EditText) detail.get().findViewById(R.id.et_reply)).setText("还有笔记吗？能便宜点吗");
        detail.get().findViewById(R.id.btn_submit).performClick();
        // Polls the backend's message list for this buyer and goods 1 until it holds exactly one
        // entry, so a doubled submit would keep the wait from passing.
        AppDriver.await(() -> QuestionJobsTest.backend("/api/goods/msg_list", "uid=3&goods_id=1")
                .getAsJsonObject("data").getAsJsonArray("list").size() == 1);
        ListView messages = ((PullToRefreshListView) detail.get().findViewById(R.id.listView)).getRefreshableView();
        // Scrolls to the last row so the new message is laid out and its text can be read by
        // AppDriver.texts.
        messages.setSelection(messages.getCount() - 1);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("还有笔记吗？能便宜点吗"));
        // This controller is not tracked, so the test ends it itself.
        detail.pause().stop().destroy();
    }

    @Test
    public void goodsThatAreNotDeletedShowTheirBuyBarAndNoOffShelfNotice() throws Exception {
        market("13800000003", "student03");
        AppDriver.tap(market.get(), "行测真题汇编（九成新）");
        ActivityController<MerchandiseDetailActivity> detail = AppDriver.track(AppDriver.next(market, MerchandiseDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("备考的小李"));
        // The bottom bar with the buy button is shown, and the off-shelf notice is not, for goods
        // still on sale.
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.bottom_layout).getVisibility());
        assertTrue(AppDriver.texts(detail.get()).contains("购买"));
        assertFalse(AppDriver.texts(detail.get()).contains("商品已下架"));
    }

    @Test
    public void aMessageLeftAfterTappingACommentStillGoesToTheSeller() throws Exception {
        market("13800000003", "student03");
        AppDriver.tap(market.get(), "行测真题汇编（九成新）");
        ActivityController<MerchandiseDetailActivity> detail = AppDriver.track(AppDriver.next(market, MerchandiseDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("备考的小李"));
        // Two messages go in turn. After the first, a tap on its row sets up a reply to that
        // comment, and the second message must still go to the seller.
        for (String message : new String[]{"还有笔记吗？", "包邮吗？"}) {
            detail.get().findViewById(R.id.btn_message).performClick();
            ((EditText) detail.get().findViewById(R.id.et_reply)).setText(message);
            detail.get().findViewById(R.id.btn_submit).performClick();
            ListView messages = ((PullToRefreshListView) detail.get().findViewById(R.id.listView)).getRefreshableView();
            AppDriver.await(() -> { messages.setSelection(messages.getCount() - 1); return AppDriver.texts(messages).contains(message); });
            // A tap on the comment's row opens a reply to it; the next 留言 is the seller's again.
            View row = AppDriver.withText(messages, message);
            // Climbs from the text view to the list's direct child, the row view whose click the
            // list handles; a click on the inner text view alone would not reach it.
            while (row.getParent() != messages) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        // Read straight from the backend after the loop, since the second message was awaited on
        // screen.
        JsonArray kept = QuestionJobsTest.backend("/api/goods/msg_list", "uid=3&goods_id=1").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(2, kept.size());
        for (int i = 0; i < kept.size(); i++) {
            // Both entries must name uid 2, the seller, as their receiver, so the tap on the first
            // comment's row did not redirect the second message.
            assertEquals(2, kept.get(i).getAsJsonObject().get("to_user_id").getAsInt());
        }
    }

    @Test
    public void goodsThatTheSellerDeletedWhileTheMarketWasOpenShowTheLoadFailureInsteadOfLoadingForever() throws Exception {
        market("13800000003", "student03");
        // The seller deletes the goods after the buyer's market list has shown them.
        assertEquals(1, QuestionJobsTest.backend("/api/goods/del_goods", "uid=2&goods_id=1").get("code").getAsInt());
        AppDriver.tap(market.get(), "行测真题汇编（九成新）");
        ActivityController<MerchandiseDetailActivity> detail = AppDriver.track(AppDriver.next(market, MerchandiseDetailActivity.class));
        // The detail screen must reach the failure text, not stay on its loading state.
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("数据加载失败,请稍后再试"));
    }

    @Test
    public void publishedGoodsAreFoundUnderMyPublished() throws Exception {
        market("13800000002", "student02");
        // The floating button opens the post form.
        market.get().findViewById(R.id.fb_goods).performClick();
        ActivityController<PostTradeActivity> post = AppDriver.next(market, PostTradeActivity.class);
        ((EditText) post.get().findViewById(R.id.editTitle)).setText("申论范文100篇");
        ((EditText) post.get().findViewById(R.id.editDesc)).setText("附批改笔记，九成新。");
        // Attaches a picture; the cover_img check at the end shows it reached the upload path.
        QuestionJobsTest.pickPicture(post.get());
        // The price row opens the keypad; a touch on the price field makes it the keypad's target.
        post.get().findViewById(R.id.price_layout).performClick();
        View price = post.get().findViewById(R.id.tv_selling_price);
        long now = SystemClock.uptimeMillis();
        // A down and an up with the same time at point (1,1), which lies inside the view, form one
        // full touch.
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        View keypad = post.get().findViewById(R.id.number_input_view);
        // Keys 1 then 8 enter 18 and 完成 closes the keypad; the backend later must hold exactly
        // 18.0.
        for (String key : new String[]{"1", "8", "完成"}) {
            AppDriver.withText(keypad, key).performClick();
        }
        // The publish button is the bottom row, 发布.
        post.get().findViewById(R.id.ll_send_goods).performClick();
        ActivityController<PublishSuccessActivity> done = AppDriver.next(post, PublishSuccessActivity.class);
        // Ended before the market is brought back, so the market is the screen in front again.
        done.pause().stop().destroy();

        // the market's menu (its title bar's right button) → 我发布的
        market.restart().resume();
        TitleBarUtil.getTitleBar(market.get()).getIndexView().performClick();
        // Gives the menu time to appear before the latest popup is read.
        AppStart.run(0.5);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.withText(menu.getContentView(), "我发布的").performClick();
        ActivityController<PublishGoodsActivity> mine = AppDriver.next(market, PublishGoodsActivity.class);
        AppDriver.await(() -> AppDriver.texts(mine.get()).contains("申论范文100篇"));
        // status=1 with get(0): the new goods are expected first in the seller's published list.
        JsonObject goods = QuestionJobsTest.backend("/api/goods/my_publish_goods", "uid=2&status=1")
                .getAsJsonObject("goods").getAsJsonArray("list").get(0).getAsJsonObject();
        // A delta of 0 demands exactly 18.
        assertEquals(18.0, goods.get("sale_price").getAsDouble(), 0);
        assertTrue(goods.get("cover_img").getAsString().startsWith("/api/upload/"));
        mine.pause().stop().destroy();
    }

    @Test
    public void buyingGoodsMakesAnOrderThatStaysUnpaid() throws Exception {
        market("13800000003", "student03");
        AppDriver.tap(market.get(), "行测真题汇编（九成新）");
        ActivityController<MerchandiseDetailActivity> detail = AppDriver.next(market, MerchandiseDetailActivity.class);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("购买"));
        AppDriver.tap(detail.get(), "购买");
        ActivityController<BalanceMerchandiseActivity> confirm = AppDriver.next(detail, BalanceMerchandiseActivity.class);
        // The confirmation screen has loaded once the price of the goods shows.
        AppDriver.await(() -> AppDriver.texts(confirm.get()).contains("￥33.0"));
        assertTrue(AppDriver.texts(confirm.get()).contains("阿敏 13800000003 北京市北京市海淀区学院路1号"));
        assertTrue(AppDriver.texts(confirm.get()).contains("华为支付"));
        // The pay test flag is still false here, so the order is made but not paid.
        confirm.get().findViewById(R.id.btn_comfirm).performClick();
        // Waits until the buyer's bought list holds two entries, the new order being among them.
        AppDriver.await(() -> QuestionJobsTest.backend("/api/goods/buyed_goods_list", "uid=3")
                .getAsJsonObject("goods").getAsJsonArray("list").size() == 2);
        // An extra second lets any later status change land before it is read, so the check below
        // proves the order stays unpaid.
        AppStart.run(1);
        JsonArray bought = QuestionJobsTest.backend("/api/goods/buyed_goods_list", "uid=3")
                .getAsJsonObject("goods").getAsJsonArray("list");
        assertEquals(0, bought.get(0).getAsJsonObject().get("order_status").getAsInt());
        // The seller's sold list stays empty and hasBuy stays 0, since an unpaid order counts as
        // neither a sale nor a purchase.
        assertEquals(0, QuestionJobsTest.backend("/api/goods/sale_goods_list", "uid=2")
                .getAsJsonObject("goods").getAsJsonArray("list").size());
        assertEquals(0, QuestionJobsTest.backend("/api/goods/goods_item", "uid=3&goods_id=1").get("hasBuy").getAsInt());
        // Ended in the reverse order of opening, since neither controller is tracked.
        confirm.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void aPaidOrderIsSentByTheSellerAndReceivedByTheBuyer() throws Exception {
        market("13800000003", "student03");
        AppDriver.tap(market.get(), "行测真题汇编（九成新）");
        ActivityController<MerchandiseDetailActivity> detail = AppDriver.track(AppDriver.next(market, MerchandiseDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("购买"));
        AppDriver.tap(detail.get(), "购买");
        ActivityController<BalanceMerchandiseActivity> confirm = AppDriver.track(AppDriver.next(detail, BalanceMerchandiseActivity.class));
        AppDriver.await(() -> AppDriver.texts(confirm.get()).contains("￥33.0"));
        // Set before confirming, so this purchase takes the paid path; tearDown clears it again.
        HuaweiPay.setPaidForTest(true);
        confirm.get().findViewById(R.id.btn_comfirm).performClick();
        // The confirmation screen finishing marks the end of payment, and the success screen
        // follows it.
        AppDriver.await(() -> confirm.get().isFinishing());
        AppDriver.track(AppDriver.next(confirm, PaymentSuecssltActivity.class));
        // The backend records the payment for uid 3; hasBuy reads 1 only after it.
        BackendStandIn.paidByProvider(3);
        assertEquals(1, QuestionJobsTest.backend("/api/goods/goods_item", "uid=3&goods_id=1").get("hasBuy").getAsInt());

        // The seller: the market's 我卖出的 → 发货, with a courier and its number.
        BaseApplication.getInstance().logout();
        // marketMenu logs in and chooses 我卖出的 from the market menu; next picks up the sold-goods
        // screen it starts.
        ActivityController<SoldGoodsActivity> sold = AppDriver.track(AppDriver.next(
                MarketAndQuestionManageJobsTest.marketMenu("13800000002", "student02", "我卖出的"), SoldGoodsActivity.class));
        // The paid order waits for shipping.
        AppDriver.await(() -> AppDriver.texts(sold.get()).contains("待发货"));
        AppDriver.tap(sold.get(), "发货");
        ActivityController<SendGoodsActivity> send = AppDriver.track(AppDriver.next(sold, SendGoodsActivity.class));
        AppDriver.await(() -> AppDriver.texts(send.get()).contains("收货人：阿敏"));
        AppDriver.tap(send.get(), "物流公司");
        // Chooses the courier on the delivery chooser and returns it to the send screen.
        TimelineAndSocialJobsTest.pick(send, ChooseDeliveryActivity.class, null, "顺丰速运", null);
        ((EditText) send.get().findViewById(R.id.editDelivery)).setText("SF1234567890");
        // The title bar's right text submits the shipment; the screen finishing shows it was
        // accepted.
        TitleBarUtil.getTitleBar(send.get()).getRightTitleTextView().performClick();
        AppDriver.await(() -> send.get().isFinishing());

        // The buyer: 我买到的 → 确认收货 opens the order, whose 确认收货 is confirmed.
        BaseApplication.getInstance().logout();
        ActivityController<BoughtGoodsListActivity> bought = AppDriver.track(AppDriver.next(
                MarketAndQuestionManageJobsTest.marketMenu("13800000003", "student03", "我买到的"), BoughtGoodsListActivity.class));
        AppDriver.await(() -> AppDriver.texts(bought.get()).contains("确认收货"));
        AppDriver.tap(bought.get(), "确认收货");
        ActivityController<GoodsOrderDetailActivity> order = AppDriver.track(AppDriver.next(bought, GoodsOrderDetailActivity.class));
        // The order detail shows the shipped state and the tracking number the seller entered.
        AppDriver.await(() -> AppDriver.texts(order.get()).contains("已发货"));
        assertTrue(AppDriver.texts(order.get()).contains("SF1234567890"));
        AppDriver.tap(order.get(), "确认收货");
        // The confirm dialog's OK button completes the receipt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.await(() -> AppDriver.texts(order.get()).contains("已完成"));
        // order_status is 3 once the buyer confirms receipt, against 0 for the unpaid order in the
        // other test.
        assertEquals(3, QuestionJobsTest.backend("/api/goods/goods_item", "uid=3&goods_id=1").get("order_status").getAsInt());
    }
}

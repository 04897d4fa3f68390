/*
 * Drives the second-hand market as a signed-in seller. It opens their own goods from the title
 * bar's menu, takes an on-sale item off sale through a second popup and a confirm dialog, and
 * rewrites its price on the screen's own keypad. It republishes the item, then checks the
 * backend's stored goods and the refreshed list. Answers, popups and list refreshes come
 * asynchronously, so each step either polls with AppDriver.await or gives the app time with
 * AppStart.run before reading the screen.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.EditGoodsDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishGoodsActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seller edits goods they published (the market's menu → 我发布的 → a row's 编辑).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsEditJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Their fragments leave EventBus as the screens go.
        AppDriver.endScreens();
        // Stopping the backend comes after endScreens, so the screens go while it still answers.
        BackendStandIn.stop();
    }

    /**
     * The page of the 我发布的 tab that lists all the seller's goods (status 0).
     */
    private static View allTab(PublishGoodsActivity screen) {
        // Fragments are matched by their arguments, not their position. A fragment with no
        // arguments, or no status (read as -1), is skipped, and status 0 marks the page of all
        // goods.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("status", -1) == 0) {
                return fragment.getView();
            }
        }
        // Failing here stops the test at once rather than passing a null view into later lookups.
        throw new AssertionError("no tab of all goods");
    }

    @Test
    public void theSellerChangesThePriceOfGoodsTakenOffSaleAndTheyAreOnSaleAtIt() throws Exception {
        // The later backend queries use uid=2 and goods_id=1 for this seller and the goods listed
        // at ￥25.0.
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.tap(main.get(), "二手书");
        ActivityController<GoodsListNewActivity> market = AppDriver.track(AppDriver.next(main, GoodsListNewActivity.class));
        AppDriver.await(() -> AppDriver.texts(market.get()).contains("行测真题汇编（九成新）"));
        // The title bar's index view opens the menu popup; it is then found as the latest popup
        // window Robolectric recorded for the application.
        TitleBarUtil.getTitleBar(market.get()).getIndexView().performClick();
        AppStart.run(0.5);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.withText(menu.getContentView(), "我发布的").performClick();
        ActivityController<PublishGoodsActivity> mine = AppDriver.track(AppDriver.next(market, PublishGoodsActivity.class));
        // The page is fetched once and read again after the off-sale and after the edit, so all
        // waits watch the same view.
        View tab = allTab(mine.get());
        AppDriver.await(() -> AppDriver.texts(tab).contains("￥25.0"));

        // Goods on sale (status 1) keep their price row locked: the seller takes them off sale first
        // (更多 → 下架).
        AppDriver.withText(tab, "更多").performClick();
        AppStart.run(0.5);
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.withText(menu.getContentView(), "下架").performClick();
        QuestionJobsTest.tapInDialog("确定");
        // The off-sale is taken as stored once the seller's status-2 list at the backend holds
        // exactly one item.
        AppDriver.await(() -> QuestionJobsTest.backend("/api/goods/my_publish_goods", "uid=2&status=2")
                .getAsJsonObject("goods").getAsJsonArray("list").size() == 1);
        AppStart.run(1);

        AppDriver.withText(tab, "编辑").performClick();
        ActivityController<EditGoodsDetailActivity> edit = AppDriver.track(AppDriver.next(mine, EditGoodsDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(edit.get()).contains("25.0"));
        assertEquals("行测真题汇编（九成新）", ((EditText) edit.get().findViewById(R.id.editTitle)).getText().toString());
        // The price row opens the keypad with the kept price; a touch on it makes it the keypad's target.
        edit.get().findViewById(R.id.price_layout).performClick();
        EditText price = (EditText) edit.get().findViewById(R.id.tv_selling_price);
        assertEquals("25.0", price.getText().toString());
        long now = SystemClock.uptimeMillis();
        // The down and up share one down time and the point (1, 1), so together they make a single
        // tap on the field.
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        View keypad = edit.get().findViewById(R.id.number_input_view);
        // Four presses of 删除 clear the four characters of "25.0". Then 2 and 0 type "20", and 完成
        // closes the keypad, so 20.0 is the price that gets sent.
        for (String key : new String[]{"删除", "删除", "删除", "删除", "2", "0", "完成"}) {
            AppDriver.withText(keypad, key).performClick();
        }
        AppDriver.tap(edit.get(), "发布");
        AppDriver.await(() -> edit.get().isFinishing());

        JsonObject goods = QuestionJobsTest.backend("/api/goods/goods_item", "uid=2&goods_id=1").getAsJsonObject("goods");
        // The price is 20.0 as typed, the fee the test never touched is 8.0, and status 1 means
        // the goods are on sale again after publishing.
        assertEquals(20.0, goods.get("sale_price").getAsDouble(), 0);
        assertEquals(8.0, goods.get("transport_fee").getAsDouble(), 0);
        assertEquals(1, goods.get("status").getAsInt());
        // The list refreshes to the new price while the title stays the same.
        AppDriver.await(() -> AppDriver.texts(tab).contains("￥20.0"));
        assertTrue(AppDriver.texts(tab).contains("行测真题汇编（九成新）"));
    }
}

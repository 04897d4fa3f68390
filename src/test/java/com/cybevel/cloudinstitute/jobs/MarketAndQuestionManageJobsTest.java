/*
 * Robolectric tests that drive the app's market and question screens through AppDriver and then
 * check both what the screens show and what the backend returns as JSON. Each test starts from
 * AppDriver.fresh() and ends by closing its screens before BackendStandIn.stop(). marketMenu
 * brings any test to a market menu entry. For the 我发布的 screen, publishedTab picks a tab's page by
 * its fragment's "status" argument, row scrolls that page's list to one goods row, and manage runs
 * a row's action through its popup menu and confirm dialog. Toast text is read back through
 * toast().
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.ShareCircleDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.SoldGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seller manages the goods they published (the market's menu → 我发布的); an asker deletes their
 * own question.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketAndQuestionManageJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh app state, so accounts, goods and questions changed by one
        // test do not carry into the next.
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Their fragments leave EventBus as the screens go.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * Logs in, opens the market from its Home short-cut and picks this entry of its menu.
     */
    static ActivityController<GoodsListNewActivity> marketMenu(String phone, String password, String entry)
            throws Exception {
        // mainOf signs in with this phone and password and returns the main screen's controller,
        // which the market is then started from.
        ActivityController<? extends Activity> main = AppDriver.mainOf(phone, password);
        AppDriver.tap(main.get(), "二手书");
        ActivityController<GoodsListNewActivity> market = AppDriver.track(AppDriver.next(main, GoodsListNewActivity.class));
        // The seeded goods title must be on screen before the title bar's index view is tapped, so
        // the menu opens on a market that has loaded.
        AppDriver.await(() -> AppDriver.texts(market.get()).contains("行测真题汇编（九成新）"));
        TitleBarUtil.getTitleBar(market.get()).getIndexView().performClick();
        // Lets the popup show before the latest popup window is read; read too early, it could be
        // null or an older popup.
        AppStart.run(0.5);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.withText(menu.getContentView(), entry).performClick();
        // The market's controller is returned so callers can pass it to AppDriver.next for the
        // screen the entry starts.
        return market;
    }

    /**
     * The page of the 我发布的 tab that lists goods of this status (0 all).
     */
    private static View publishedTab(PublishGoodsActivity screen, int status) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Fragments without a "status" argument read as -1, so they never match a real status
            // such as 0 (all goods).
            if (fragment.getArguments() != null && fragment.getArguments().getInt("status", -1) == status) {
                return fragment.getView();
            }
        }
        // Reaching here means no tab carries that status, and the calling test fails with this
        // message.
        throw new AssertionError("no tab of status " + status);
    }

    /**
     * Scrolls the tab's list to the row that shows this title (a row fills the list), as a user does.
     */
    private static View row(View tab, String title) throws Exception {
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // One row fills the list, so scrolling to position i puts exactly that row on screen
            // to be searched.
            list.scrollToPosition(i);
            // Gives the RecyclerView time to lay out and bind the row at the new position before
            // its text is searched.
            AppStart.run(0.2);
            View row = AppDriver.withText(list, title);
            if (row != null) {
                // withText finds the text view inside the row. Climbing until the parent is the
                // list itself yields the row, so later findViewById calls reach the row's own
                // buttons.
                while (row.getParent() != list) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        // null means no position shows the title. The deletion test waits for this to confirm the
        // row is gone.
        return null;
    }

    /**
     * Taps this row's manage action (更多) and the menu's entry.
     */
    private static void manage(View tab, String title, String entry) throws Exception {
        View row = row(tab, title);
        assertNotNull("no row shows " + title, row);
        // tvPostClick3 is the row's 更多 action, which opens the manage popup menu.
        row.findViewById(R.id.tvPostClick3).performClick();
        AppStart.run(0.5);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppDriver.withText(menu.getContentView(), entry).performClick();
        // Both 下架 and 删除 ask for confirmation, so 确定 is tapped in the dialog before the action
        // reaches the backend.
        QuestionJobsTest.tapInDialog("确定");
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns "" when no toast has shown, so callers' contains and equals checks stay false
        // instead of failing on null. The text sits in the toast's custom view, under
        // tvNewCommonToast.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tvNewCommonToast)).getText().toString();
    }

    @Test
    public void theSellerTakesGoodsOffSaleAndDeletesOthersUnderMyPublished() throws Exception {
        ActivityController<GoodsListNewActivity> market = marketMenu("13800000003", "student03", "我发布的");
        ActivityController<PublishGoodsActivity> mine = AppDriver.track(AppDriver.next(market, PublishGoodsActivity.class));
        AppDriver.await(() -> AppDriver.texts(publishedTab(mine.get(), 0)).contains("数量关系专项练习册"));

        manage(publishedTab(mine.get(), 0), "数量关系专项练习册", "下架");
        AppDriver.await(() -> toast().contains("下架成功"));
        // status=2 asks the backend for the seller's goods that are off sale. Exactly one is
        // expected: the one just taken down.
        JsonArray off = QuestionJobsTest.backend("/api/goods/my_publish_goods", "uid=3&status=2")
                .getAsJsonObject("goods").getAsJsonArray("list");
        assertEquals(1, off.size());
        assertEquals("数量关系专项练习册", off.get(0).getAsJsonObject().get("title").getAsString());

        manage(publishedTab(mine.get(), 0), "教资笔记整理本", "删除");
        AppDriver.await(() -> toast().contains("删除商品成功"));
        // The all-goods tab reloads after the deletion. The row is awaited until row() finds no
        // position showing it.
        AppDriver.await(() -> row(publishedTab(mine.get(), 0), "教资笔记整理本") == null);
        assertNotNull(row(publishedTab(mine.get(), 0), "数量关系专项练习册"));
        // Two titles were on the all tab before the deletion. With status=0 (all), one remains:
        // the goods that was taken off sale, not deleted.
        assertEquals(1, QuestionJobsTest.backend("/api/goods/my_publish_goods", "uid=3&status=0")
                .getAsJsonObject("goods").getAsJsonArray("list").size());
    }

    @Test
    public void goodsTakenOffSaleNoLongerShowThePassedLabelTheirRowShowedWhileOnSale() throws Exception {
        ActivityController<GoodsListNewActivity> market = marketMenu("13800000003", "student03", "我发布的");
        ActivityController<PublishGoodsActivity> mine = AppDriver.track(AppDriver.next(market, PublishGoodsActivity.class));
        AppDriver.await(() -> AppDriver.texts(publishedTab(mine.get(), 0)).contains("数量关系专项练习册"));
        // texts returns the exact texts on screen, so contains matches only a whole 已通过 label, not
        // a longer text that includes it.
        assertTrue(AppDriver.texts(row(publishedTab(mine.get(), 0), "数量关系专项练习册")).contains("已通过"));

        manage(publishedTab(mine.get(), 0), "数量关系专项练习册", "下架");
        AppDriver.await(() -> toast().contains("下架成功"));
        // The list of all goods loads again; the row now shows goods off sale.
        AppDriver.await(() -> !AppDriver.texts(row(publishedTab(mine.get(), 0), "数量关系专项练习册")).contains("已通过"));
        // The other goods, still on sale, keeps its label. This shows that only the managed row
        // changed.
        assertTrue(AppDriver.texts(row(publishedTab(mine.get(), 0), "教资笔记整理本")).contains("已通过"));
    }

    @Test
    public void aRefreshThatFailsKeepsMyPublishedGoodsWithOnlyAToast() throws Exception {
        ActivityController<GoodsListNewActivity> market = marketMenu("13800000003", "student03", "我发布的");
        ActivityController<PublishGoodsActivity> mine = AppDriver.track(AppDriver.next(market, PublishGoodsActivity.class));
        View tab = publishedTab(mine.get(), 0);
        AppDriver.await(() -> AppDriver.texts(tab).contains("数量关系专项练习册"));
        // The network is gone when the seller pulls the list down.
        BackendStandIn.stop();
        View refresh = tab.findViewById(R.id.refreshLayout);
        // Sends down at y=10, a move to y=300 and an up at y=300, all at x=100. That is a
        // 290-pixel downward drag on the refresh layout, which starts a refresh.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        // equals, not contains: the failed refresh must show exactly this toast.
        AppDriver.await(() -> toast().equals("网络请求失败，请稍后重试"));
        assertTrue(AppDriver.texts(tab).contains("数量关系专项练习册"));
        // The failure leaves the loaded rows in place and does not switch the page to its error
        // layout.
        assertFalse(tab.findViewById(R.id.error_layout).isShown());
    }

    @Test
    public void theAskerDeletesTheirQuestionFromItsDetail() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000003", "student03");
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), "问答");
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "工程问题里“合作效率”怎么算？") != null);
        // Scrolling the question list to its end from the first seeded question lets the later
        // question load onto the list.
        AppDriver.scrollToEnd(main.get(), "工程问题里“合作效率”怎么算？");
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "实词辨析的感情色彩题有什么窍门？") != null);
        AppDriver.tapRow(main.get(), "实词辨析的感情色彩题有什么窍门？");
        ActivityController<QuestionDetailActivity> detail = AppDriver.track(AppDriver.next(main, QuestionDetailActivity.class));
        // the title bar's 更多 (a picture) → 删除
        View more = detail.get().findViewById(R.id.tv_index);
        AppDriver.await(more::isShown);
        more.performClick();
        AppStart.run(0.5);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View delete = AppDriver.withText(menu.getContentView(), "删除");
        // The 删除 text view itself has no click listener. Climbing to the first ancestor that has
        // one reaches the item that carries the delete action.
        while (!delete.hasOnClickListeners()) {
            delete = (View) delete.getParent();
        }
        delete.performClick();
        QuestionJobsTest.tapInDialog("确定");
        // The detail screen finishes only after the delete has gone through, so the backend check
        // below runs after the deletion.
        AppDriver.await(() -> detail.get().isFinishing());
        // Asking the backend for the deleted question (askId 104) now answers with code 20004
        // instead of the item.
        assertEquals(20004, QuestionJobsTest.backend("/api/ask/ask_item", "uid=3&askId=104").get("code").getAsInt());
        // The question list behind the detail screen drops the deleted question.
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), "实词辨析的感情色彩题有什么窍门？") == null);
    }

    @Test
    public void aChapterOfTheStudyTabSharedToTheCircleIsPostedWithWhatWasShared() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        // tab_2 is the main screen's study tab, which lists the chapters.
        main.get().findViewById(R.id.tab_2).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("言语理解与表达"));
        AppDriver.tap(main.get(), "言语理解与表达");
        ActivityController<ExamPointDetailsActivity> chapter = AppDriver.track(AppDriver.next(main, ExamPointDetailsActivity.class));
        AppDriver.await(() -> AppDriver.texts(chapter.get()).contains("逻辑填空：实词辨析"));
        // imgSignUp on the chapter screen opens the share panel.
        chapter.get().findViewById(R.id.imgSignUp).performClick();
        // The share panel (a dialog) → 学友圈. On the first start of the day the home's countdown
        // dialog has shown before it (utilcode keeps its preferences across tests): wait for the panel.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "学友圈") != null);
        QuestionJobsTest.tapInDialog("学友圈");
        ActivityController<ShareCircleDynamicActivity> share = AppDriver.track(AppDriver.next(chapter, ShareCircleDynamicActivity.class));
        // The share screen is started already filled with the chapter being shared.
        assertTrue(AppDriver.texts(share.get()).contains("章节：第一章 言语理解与表达"));
        assertTrue(AppDriver.texts(share.get()).contains("同步到话题"));
        ((EditText) share.get().findViewById(R.id.rich_edit_text)).setText("这一章刷完了");
        share.get().findViewById(R.id.tvDynamicRight).performClick();
        AppDriver.await(() -> share.get().isFinishing());
        // The post, headed by the topic the screen had checked, carries what was shared.
        JsonObject post = QuestionJobsTest.backend("/api/friends/circle/index_list1", "uid=2&categoryId=11")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The post's content is the checked topic's name followed directly by the typed text.
        assertEquals("备考经验这一章刷完了", post.get("content").getAsString());
        assertEquals(2, post.get("shareType").getAsInt());
        assertEquals("第一章 言语理解与表达", post.get("shareTitle").getAsString());
    }

    @Test
    public void anUnpaidOrderIsNotListedUnderTheSellersSold() throws Exception {
        // The seed's only order of goods 1 (seller 2) is unpaid: nothing is sold yet.
        ActivityController<GoodsListNewActivity> market = marketMenu("13800000002", "student02", "我卖出的");
        // 我卖出的 opens SoldGoodsActivity from the market's menu.
        ActivityController<SoldGoodsActivity> sold = AppDriver.track(AppDriver.next(market, SoldGoodsActivity.class));
        AppDriver.await(() -> AppDriver.texts(sold.get()).contains("暂无卖出的商品"));
        // The seeded goods with the unpaid order must not appear as sold.
        assertFalse(AppDriver.texts(sold.get()).contains("行测真题汇编（九成新）"));
    }
}

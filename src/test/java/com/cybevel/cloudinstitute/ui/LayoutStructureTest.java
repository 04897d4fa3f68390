/*
 * Robolectric tests that open each screen the way a user reaches it, through AppDriver taps,
 * logins and waits, and then check how its views are laid out: sizes above 0, ids that exist,
 * screen rectangles that do not overlap, and visibility. Every test starts from AppDriver.fresh
 * and ends with BackendStandIn.stop, so nothing one test opens or logs into carries over to the
 * next. AppDriver.await holds each test until a text has appeared, and AppStart.run is called
 * before sizes are read. The helpers onScreen, parentOf and shown find where a view lies, its
 * nearest parent of a given type, and the fragment that is actually visible.
 */
package com.cybevel.cloudinstitute.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens whose layouts lacked the structure their code reads, each opened from where its user
 * starts it: a container size (the Study tab's drawer), a title bar (notice detail), a parent type
 * whose params are cast (topic banner), a view type cast to (comment list), and an id and a click
 * binding (past-paper intro start button, answer sheet container). Then one screen for each rule of
 * how a layout shows on the phone screen (320x470 dp): views side by side (Home's title row), a
 * column that scrolls (the Me tab), a list with the room that is left (the Q&A tab), a view the code
 * only shows starting gone (the Study tab's empty layout), a tap target with its word and image (the
 * ask form's add-picture button).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutStructureTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any login or screen that the test opens.
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        BackendStandIn.stop();
    }

    @Test
    public void theStudyTabShowsTheChapterScreenWhoseDrawerTheMainTabContainerSizes() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();

        // The tab is found by its visible word, so a renamed or hidden tab fails here.
        AppDriver.tap(main.get(), "学习");
        // The chapters and the papers are two lists, each loaded on its own.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("行测核心考点精讲")
                && AppDriver.texts(main.get()).contains("2023年国考行测真题（地市级）"));

        // shown throws unless the chapter fragment is both attached and visible, so the height
        // check is made on the page the user sees; a height of 0 means its container gave it no
        // room.
        Fragment study = shown((FragmentActivity) main.get(), ExamPointContentFragment.class);
        assertTrue(study.getView().getHeight() > 0);
    }

    @Test
    public void thePointPagesButtonsGetTheBarsWidthThatTheCodeSpreadsThemOver() throws Exception {
        // Answering question 50001 with B in a past paper puts its point under Home's 易错考点, and
        // the helper then taps that point by name.
        ActivityController<? extends Activity> point = pointOfAWrongAnswer(50001, "B", "逻辑填空：实词辨析");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        // Lets the layout settle before the two widths are compared.
        AppStart.run(0.5);

        // ExamPointDetailFragment.applyButtonLayout spreads 收藏, 笔记 and 强化练习 over the width of
        // linearBottom: their row has it.
        assertEquals(point.get().findViewById(R.id.linearBottom).getWidth(),
                point.get().findViewById(R.id.ll_left_wrap).getWidth());
    }

    @Test
    public void aLockedPointsBuyBlockLiesBelowItsListNotOverIt() throws Exception {
        ActivityController<? extends Activity> point = pointOfAWrongAnswer(50003, "A", "工程问题");
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("立即解锁"));
        AppStart.run(0.5);

        // Rect.intersects treats touching edges as apart: a list ending at y=400 and a block
        // starting at y=400 give 400 < 400, which is false, so this passes.
        assertFalse(Rect.intersects(onScreen(point.get().findViewById(R.id.recycleExamination)),
                onScreen(point.get().findViewById(R.id.fl_buy_marrow))));
    }

    /**
     * The page of the point of a question answered wrong in a past paper, from Home's 易错考点.
     */
    private static ActivityController<? extends Activity> pointOfAWrongAnswer(int question, String answer,
            String point) throws Exception {
        // The request below names uid=2 and must belong to the user who is logged in here.
        AppDriver.login("13800000002", "student02");
        // The answer list is URL-encoded JSON; question 50001 with answer B becomes
        // [{"id":50001,"check":"B"}] before encoding.
        AppDriver.ask("/api/testpaper/question/postOpt1?uid=2&testpaperId=1&checkedTime=600&my_data="
                + URLEncoder.encode("[{\"id\":" + question + ",\"check\":\"" + answer + "\"}]", "UTF-8"));
        return AppDriver.errorPronePoint(AppDriver.main(), point);
    }

    @Test
    public void aNoticeOnHomeOpensItsDetailUnderItsTitleBar() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        // The notice is further down than the first screen of Home's list, so the list is scrolled
        // until its row exists before it is tapped.
        scrollHomeTo(main.get(), "2025年公务员考试报名时间公布");

        AppDriver.tap(main.get(), "2025年公务员考试报名时间公布");
        ActivityController<CybevelNoticeActivity> notice = AppDriver.next(main, CybevelNoticeActivity.class);

        // A null title bar would mean the detail screen found no title bar in its layout.
        assertNotNull(notice.get().getTitleBar());
        assertTrue(AppDriver.texts(notice.get()).contains("公告详情"));
    }

    @Test
    public void aHotTopicOnHomeOpensWithItsBannerSizedInItsRelativeLayout() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        scrollHomeTo(main.get(), "备考经验#");

        AppDriver.tap(main.get(), "备考经验#");
        ActivityController<TopicDetailActivity> topic = AppDriver.next(main, TopicDetailActivity.class);
        AppDriver.await(() -> AppDriver.texts(topic.get()).contains("说说你的备考方法"));

        View banner = topic.get().findViewById(R.id.iv_topic_bg);
        // This is integer division: a banner 360 px wide must be 360/8*3 = 135 px high, and a
        // width of 100 rounds down to 12*3 = 36.
        assertEquals(banner.getLayoutParams().width / 8 * 3, banner.getLayoutParams().height);
        assertTrue(AppDriver.texts(topic.get()).contains("#备考经验#"));
    }

    @Test
    public void aCommentPushOpensTheCommentList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the broadcast that JPush sends when a notification is opened, limited by category
        // to this app's package; the JSON extra must lead to the comment list.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\",\"isDynamic\":\"0\",\"key_id\":\"50001\"}");

        app.sendBroadcast(push);
        AppStart.run(0.5);
        // getNextStartedActivity only returns the intent that the receiver started, so the
        // activity is then built by hand from that same intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the comment list through create, start and resume, so its views are laid
        // out.
        ActivityController<CommentListActivity> comments = Robolectric.buildActivity(CommentListActivity.class, started).setup();
        AppStart.run(2);

        assertTrue(AppDriver.texts(comments.get()).contains("课间讨论"));
        assertTrue(AppDriver.texts(comments.get()).contains("参与讨论"));
    }

    @Test
    public void aPastPaperStartsFromItsIntroAndItsAnswerSheetOpens() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = AppDriver.main();
        AppDriver.tap(main.get(), "学习");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("2023年国考行测真题（地市级）"));

        // The paper's title is a row of the Study list, so it is tapped through tapRow instead of
        // tap.
        AppDriver.tapRow(main.get(), "2023年国考行测真题（地市级）");
        ActivityController<OverYearsReadingQuestionsActivity> intro = AppDriver.next(main, OverYearsReadingQuestionsActivity.class);
        AppDriver.await(() -> AppDriver.texts(intro.get()).contains("单选题   共3道题"));

        // A missing btn_start id makes findViewById return null and this line throws; a click with
        // no listener opens nothing, and next finds no OverYearsActivity.
        intro.get().findViewById(R.id.btn_start).performClick();
        ActivityController<OverYearsActivity> paper = AppDriver.next(intro, OverYearsActivity.class);
        AppDriver.await(() -> AppDriver.texts(paper.get()).contains("认真"));

        paper.get().findViewById(R.id.tv_sheet).performClick();
        ActivityController<OverYearsSheetActivity> sheet = AppDriver.next(paper, OverYearsSheetActivity.class);
        // Throws unless the answer sheet fragment is visible on the sheet screen.
        shown(sheet.get(), DoExameAnswerSheetFragment.class);
        assertTrue(AppDriver.texts(sheet.get()).contains("答题卡"));
    }

    @Test
    public void homesTitleRowShowsItsWordsSideBySideAboveTheFeed() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        View root = main.get().getWindow().getDecorView();

        // All four rectangles come from getLocationOnScreen, so they share one coordinate space.
        Rect subject = onScreen(AppDriver.withText(root, "选择科目"));
        Rect signIn = onScreen(AppDriver.withText(root, "签到"));
        Rect messages = onScreen(AppDriver.withText(root, "消息"));
        Rect feed = onScreen(main.get().findViewById(R.id.pullgridview_home));
        // The three words may touch but must not overlap one another, which is what lying side by
        // side in one row means here.
        assertFalse(Rect.intersects(subject, signIn) || Rect.intersects(subject, messages)
                || Rect.intersects(signIn, messages));
        // Each word must end at or above the top of the feed.
        assertTrue(subject.bottom <= feed.top && signIn.bottom <= feed.top && messages.bottom <= feed.top);
    }

    @Test
    public void theMeTabScrollsToItsCoinRow() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);

        View row = AppDriver.withText(main.get().getWindow().getDecorView(), "金币");
        // The 金币 text itself may have no listener, so the loop climbs to the nearest parent that
        // does and takes that as the row; it throws if no parent has a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // parentOf returns null when no ScrollView lies above the row.
        assertNotNull("the Me tab's column doesn't scroll", parentOf(row, ScrollView.class));
        assertTrue(row.getHeight() > 0);
        // immediate=true asks every parent, including the ScrollView, to scroll the whole row into
        // view at once.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppStart.run(0.5);
        Rect shown = new Rect();
        assertTrue(row.getGlobalVisibleRect(shown));
        // A visible height equal to the full height means the row is not cut off by the bottom of
        // the 470 dp screen.
        assertEquals(row.getHeight(), shown.height());
    }

    @Test
    public void theQaTabsListTakesTheRoomBelowItsTabsAndShowsItsRows() throws Exception {
        AppDriver.login("13800000003", "student03");
        ActivityController<? extends Activity> main = AppDriver.main();
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), "问答");
        View root = main.get().getWindow().getDecorView();
        // The row is looked up again on each check, because it only exists once the question list
        // has loaded.
        AppDriver.await(() -> AppDriver.withText(root, "工程问题里“合作效率”怎么算？") != null);

        // The list fills its page below the tabs (the pager's pages lie side by side: only the
        // heights are compared), and the question's row starts inside it.
        View row = AppDriver.withText(root, "工程问题里“合作效率”怎么算？");
        View list = parentOf(row, PullToRefreshListView.class);
        // Climbs to the list's direct child, which is the row itself, so the row's top is what
        // gets compared.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Rect tabs = onScreen(main.get().findViewById(R.id.tab_timeline));
        Rect pages = onScreen(main.get().findViewById(R.id.vp_timeline));
        Rect rows = onScreen(list);
        // The list must start below the tabs and end where the pager ends, which means it takes
        // all the height that is left.
        assertTrue(rows.top >= tabs.bottom && rows.bottom == pages.bottom);
        // The row's top must fall in [rows.top, rows.bottom), so a row placed only below the
        // list's bottom fails.
        assertTrue(row.isShown() && onScreen(row).top >= rows.top && onScreen(row).top < rows.bottom);
    }

    @Test
    public void theStudyTabsEmptyLayoutStartsGoneUnderItsChapterList() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();

        AppDriver.tap(main.get(), "学习");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("2023年国考行测真题（地市级）"));

        Fragment study = shown((FragmentActivity) main.get(), ExamPointContentFragment.class);
        // isShown is false when the view or any of its parents is not VISIBLE.
        assertFalse(study.getView().findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void theAskFormsAddPictureButtonShowsItsImageAndWord() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = AppDriver.main();
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), "问答");
        // The floating button on the Q&A page is what opens the ask form.
        main.get().findViewById(R.id.fb_timeline).performClick();
        ActivityController<AddQuestionActivity> ask = AppDriver.next(main, AddQuestionActivity.class);

        ImageView addPicture = ask.get().findViewById(R.id.img_dynamic_upload);
        // A null drawable would mean the button's image was never set.
        assertTrue(addPicture.isShown() && addPicture.getDrawable() != null);
        assertTrue(addPicture.getWidth() > 0 && addPicture.getHeight() > 0);
        assertTrue(AppDriver.texts(ask.get()).contains("上传图片"));
    }

    /**
     * The nearest parent of the view of this type, or null.
     */
    private static View parentOf(View view, Class<? extends View> type) {
        // Starts from the parent, so the view itself never matches; the loop ends at the window
        // root, which is not a View, and the method then returns null.
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            if (type.isInstance(view)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Where the view lies on the screen.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Location (10,50) with a size of 100x40 gives Rect(10,50,110,90).
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Scrolls the Home list past its header, as the user does, until the row showing this text is
     * there.
     */
    private static void scrollHomeTo(Activity main, String text) throws Exception {
        // getRefreshableView gives the inner ListView, the one that setSelection works on.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pullgridview_home)).getRefreshableView();
        AppDriver.await(() -> {
            // Selection 1 is set again on each check, moving past the header so the rows after it
            // get laid out.
            list.setSelection(1);
            return AppDriver.texts(main).contains(text);
        });
    }

    private static Fragment shown(FragmentActivity screen, Class<? extends Fragment> type) {
        // Tab switching leaves hidden fragments in the manager, so isVisible picks out the one
        // actually showing.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown on " + screen.getClass().getSimpleName());
    }

    @Test
    public void homesHotTopicsInTheFooterOfItsListShowEveryTopic() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        scrollHomeTo(main.get(), "备考经验#");

        // The topics' list, in the footer of Home's list, lays out each of its rows, with its name.
        ListView topics = main.get().findViewById(R.id.topic_list_view);
        // getChildCount counts only the rows that were laid out: with 4 topics but room for only 3
        // rows, this gives 4 against 3 and fails.
        assertEquals(topics.getCount(), topics.getChildCount());
        // Another topic's name must also have a height, so a row that was laid out with nothing in
        // it fails.
        assertTrue(AppDriver.withText(main.get().getWindow().getDecorView(), "每日打卡#").getHeight() > 0);
    }
}

package com.cybevel.cloudinstitute.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens whose layouts lacked the structure their code reads, each opened from where its user
 * starts it: a container size (the Study tab's drawer), a title bar (notice detail), a parent type
 * whose params are cast (topic banner), a view type cast to (comment list), and an id and a click
 * binding (past-paper intro start button, answer sheet container).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutStructureTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    @Test
    public void theStudyTabShowsTheChapterScreenWhoseDrawerTheMainTabContainerSizes() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();

        AppDriver.tap(main.get(), "学习");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("行测核心考点精讲"));

        Fragment study = shown((FragmentActivity) main.get(), ExamPointContentFragment.class);
        assertTrue(study.getView().getHeight() > 0);
        assertTrue(AppDriver.texts(main.get()).contains("2023年国考行测真题（地市级）"));
    }

    @Test
    public void aNoticeOnHomeOpensItsDetailUnderItsTitleBar() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        scrollHomeTo(main.get(), "2025年公务员考试报名时间公布");

        AppDriver.tap(main.get(), "2025年公务员考试报名时间公布");
        ActivityController<CybevelNoticeActivity> notice = AppDriver.next(main, CybevelNoticeActivity.class);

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
        assertEquals(banner.getLayoutParams().width / 8 * 3, banner.getLayoutParams().height);
        assertTrue(AppDriver.texts(topic.get()).contains("#备考经验#"));
    }

    @Test
    public void aCommentPushOpensTheCommentList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\",\"isDynamic\":\"0\",\"key_id\":\"50001\"}");

        app.sendBroadcast(push);
        AppStart.run(0.5);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), started.getComponent().getClassName());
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

        AppDriver.tapRow(main.get(), "2023年国考行测真题（地市级）");
        ActivityController<OverYearsReadingQuestionsActivity> intro = AppDriver.next(main, OverYearsReadingQuestionsActivity.class);
        AppDriver.await(() -> AppDriver.texts(intro.get()).contains("单选题   共3道题"));

        intro.get().findViewById(R.id.btn_start).performClick();
        ActivityController<OverYearsActivity> paper = AppDriver.next(intro, OverYearsActivity.class);
        AppDriver.await(() -> AppDriver.texts(paper.get()).contains("认真"));

        paper.get().findViewById(R.id.tv_sheet).performClick();
        ActivityController<OverYearsSheetActivity> sheet = AppDriver.next(paper, OverYearsSheetActivity.class);
        shown(sheet.get(), DoExameAnswerSheetFragment.class);
        assertTrue(AppDriver.texts(sheet.get()).contains("答题卡"));
    }

    /**
     * Scrolls the Home list past its header, as the user does, until the row showing this text is
     * there.
     */
    private static void scrollHomeTo(Activity main, String text) throws Exception {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pullgridview_home)).getRefreshableView();
        AppDriver.await(() -> {
            list.setSelection(1);
            return AppDriver.texts(main).contains(text);
        });
    }

    private static Fragment shown(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown on " + screen.getClass().getSimpleName());
    }
}

/*
 * Robolectric tests of the Study tab's header and chapter tree, of its end state for a subject
 * with no book, and of ExamPointActivity, all against the seeded backend. Each test builds its
 * screens through AppDriver and passes them to AppDriver.track, then waits for seeded text or
 * state before asserting. tearDown calls AppDriver.endScreens and then stops BackendStandIn.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute2.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Study tab's book and chapter tree, and the exam-point page.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void theStudyTabShowsTheBookHeaderAndItsChapterTree() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.track(AppDriver.main());
        AppDriver.tap(main.get(), "学习");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("行测核心考点精讲"));
        AppStart.run(1);
        // The header: the book, its learners and the switch; the tree: the book's section and its
        // two chapters.
        assertTrue(AppDriver.texts(main.get()).containsAll(Arrays.asList("1520人", "切换教材", "行测基础",
                "言语理解与表达", "数量关系")));
    }

    @Test
    public void theStudyTabOfASubjectWithoutBooksEndsItsLoading() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.track(AppDriver.main());
        // 申论, the second subject of the category, has no book in the seed.
        main.get().findViewById(R.id.supplier_list_project_homefragment).performClick();
        // The subject button opens a PopupWindow; the shadow of the application keeps the latest
        // one shown, which is how the test reaches its list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Positions count from 0, so item 1 of the first category list is the second subject.
        shadowOf((ListView) popup.getContentView().findViewById(R.id.lv_parent_category_1)).performItemClick(1);
        // The choice reaches BaseApplication only after the click's work runs, so the test waits
        // for the new category id before opening the tab, which then loads for that subject.
        AppDriver.await(() -> BaseApplication.getInstance().getCategoryId() == 12);
        AppDriver.tap(main.get(), "学习");
        // With no book to load, the tab must end in its 重新加载 state instead of staying on its
        // loading view; the test completes only once that text shows.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("重新加载"));
    }

    @Test
    public void aSignedInUserOpensAPointAndItIsKeptAsTheLastStudied() throws Exception {
        AppDriver.mainOf("13800000002", "student02");
        // As a shared point and a favourite open it: the point's id and its place in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamPointActivity.class)
                .putExtra("id", 1001).putExtra("index", 0);
        // setup() takes the activity through create, start and resume with the intent's extras,
        // the way an outside link or a favourite opens it.
        ActivityController<ExamPointActivity> point = AppDriver.track(Robolectric.buildActivity(ExamPointActivity.class, intent).setup());
        AppDriver.await(() -> AppDriver.texts(point.get()).contains("考点练习"));
        AppStart.run(1);
        // The default of 0 makes a missing entry fail the check, so the assert proves the id was
        // written, not just that the key exists.
        assertEquals(1001, SpUtil.getInt(point.get(), "ContinueTestitems_id", 0));
    }
}

/*
 * Signs in as a seeded student, opens the Study tab, enters the chapter 言语理解与表达 and clicks the row
 * of its point 逻辑填空：实词辨析, checking that ExamPointDetailsActivity and then ToExamPoActivity are the
 * screens started.
 */
package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Study tab's chapter screen: the rows of its points, each opening the point.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPointsJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // AppStart.run is called while BackendStandIn is still up, and the stop comes last.
        AppStart.run(1);
        BackendStandIn.stop();
    }

    @Test
    public void theChapterScreenOfTheStudyTabShowsItsPointRowsAndARowOpensThePoint() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        // The tap waits until the chapter name is among the screen's texts, since tapping earlier
        // would find no view with it.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("言语理解与表达"));
        AppDriver.tap(main.get(), "言语理解与表达");
        ActivityController<ExamPointDetailsActivity> chapter = AppDriver.next(main, ExamPointDetailsActivity.class);
        AppDriver.await(() -> AppDriver.texts(chapter.get()).contains("逻辑填空：实词辨析"));
        View row = AppDriver.withText(chapter.get().getWindow().getDecorView(), "逻辑填空：实词辨析");
        // Climbs from the text view to the RecyclerView's direct child, the row's item view, and
        // clicks that; if the text were not inside a RecyclerView the climb would reach the decor
        // view, whose parent is not a View, and the cast would throw.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The point's id goes under an empty key (ToExamPoClickListener:26): the point screen
        // opens and stops there.
        AppDriver.next(chapter, ToExamPoActivity.class);
    }
}

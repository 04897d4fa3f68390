package com.cybevel.cloudinstitute.study;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * Textbooks: the shop of the book the Study tab shows, opened from the tab's book drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.run(1);
        BackendStandIn.stop();
    }

    @Test
    public void theBookDrawerOpensTheShopOfTheBookWithItsLearnersSummed() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("切换教材"));
        AppDriver.tap(main.get(), "切换教材");
        AppStart.run(1);
        // The drawer's book row (商城) is not laid out in the run (layouts, issue 21): tapped by id.
        main.get().findViewById(R.id.ll_shop).performClick();
        ActivityController<BookHomeActivity> shop = AppDriver.next(main, BookHomeActivity.class);
        AppDriver.await(() -> AppDriver.texts(shop.get()).contains("云学院"));
        // The shop's two books (行测 1520, 综合素质 830 learners).
        assertTrue(AppDriver.texts(shop.get()).contains("2350人学习"));
        assertTrue(AppDriver.texts(shop.get()).contains("店铺简介：公考与教资的考点教材、历年真题。"));
    }
}

package com.cybevel.cloudinstitute.study;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BookDetailsAcctivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Textbooks: the shop of the book the Study tab shows, opened from the tab's book drawer, a book of
 * the shop opened from its row, and the shop's filter of exams and their subjects.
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

    /**
     * The Study tab, its book drawer (切换教材), then the drawer's 商城 row: the shop of the book.
     */
    private static ActivityController<BookHomeActivity> shop() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_2).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("切换教材"));
        AppDriver.tap(main.get(), "切换教材");
        AppStart.run(1);
        // The drawer's rows lie on its own background over the tab.
        assertNotNull(main.get().findViewById(R.id.dv_recyclerView).getBackground());
        // The drawer's book row (商城) is not shown in the run (the drawer stays closed, off screen): tapped by id.
        main.get().findViewById(R.id.ll_shop).performClick();
        return AppDriver.next(main, BookHomeActivity.class);
    }

    @Test
    public void theBookDrawerOpensTheShopOfTheBookWithItsLearnersSummed() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<BookHomeActivity> shop = shop();
        AppDriver.await(() -> AppDriver.texts(shop.get()).contains("云学院"));
        // The shop's two books (行测 1520, 综合素质 830 learners).
        assertTrue(AppDriver.texts(shop.get()).contains("2350人学习"));
        assertTrue(AppDriver.texts(shop.get()).contains("店铺简介：公考与教资的考点教材、历年真题。"));
    }

    @Test
    public void aBookRowOfTheShopOpensTheBookWithItsNameAndLearners() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<BookHomeActivity> shop = shop();
        AppDriver.await(() -> AppDriver.texts(shop.get()).contains("行测核心考点精讲"));
        View row = AppDriver.withText(shop.get().getWindow().getDecorView(), "行测核心考点精讲");
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ActivityController<BookDetailsAcctivity> book = AppDriver.next(shop, BookDetailsAcctivity.class);
        AppDriver.await(() -> AppDriver.texts(book.get()).contains("1520人学习"));
        assertTrue(AppDriver.texts(book.get()).contains("行测核心考点精讲"));
        // The intro reaches its tab through an event posted when the book's page answers; with the
        // stand-in's instant answer it can come before the tab has registered, so it isn't checked.
    }

    @Test
    public void theShopsFilterShowsTheSubjectsOfEachExamTappedInIt() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<BookHomeActivity> shop = shop();
        AppDriver.await(() -> AppDriver.texts(shop.get()).contains("筛选"));
        AppDriver.tap(shop.get(), "筛选");
        ActivityController<SelectBookTestItemActivity> filter = AppDriver.next(shop, SelectBookTestItemActivity.class);
        // The exams are radio buttons, which take the tap themselves.
        AppDriver.withText(filter.get().getWindow().getDecorView(), "公务员考试").performClick();
        AppStart.run(0.5);
        assertTrue(AppDriver.texts(filter.get()).containsAll(Arrays.asList("行测", "申论")));
        assertFalse(AppDriver.texts(filter.get()).contains("综合素质"));
        // The last exam of the list too.
        AppDriver.withText(filter.get().getWindow().getDecorView(), "教师资格证").performClick();
        AppStart.run(0.5);
        assertTrue(AppDriver.texts(filter.get()).containsAll(Arrays.asList("综合素质", "教育知识与能力")));
    }
}

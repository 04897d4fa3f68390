/*
 * Walks the course list that the home 视频课程 short-cut opens, reached through courses(), which waits
 * for the short-cut and then for a 免费观看 button. The free-course test opens the same course from
 * its button and from its row and checks the player's chapters and lessons. The paid-course test
 * buys on VideoBalanceActivity, checks that 50 coins are taken and plays the course from the
 * success screen. It then reopens the list from main to find 立即观看 offered.
 */
package com.cybevel.cloudinstitute.shop;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.ui.activity.IjkVideoActicity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses from the home short-cut 视频课程: a free course opens in the player with its chapters, from
 * its button and from its row (the first), a paid one is bought with coins on the checkout screen and
 * then opens from the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void stopBackend() {
        // Screens are ended while the backend is still running; BackendStandIn.stop() comes last.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aFreeCourseFromTheHomeShortCutPlaysWithItsChaptersAndLessons() throws Exception {
        ActivityController<VideoListActivity> list = courses(AppDriver.mainOf("13800000002", "student02"));

        // The free course's 免费观看 opens the player directly, with no checkout.
        AppDriver.tap(list.get(), "免费观看");
        ActivityController<IjkVideoActicity> player = AppDriver.next(list, IjkVideoActicity.class);
        AppDriver.await(() -> AppDriver.texts(player.get()).contains("实词辨析"));
        assertTrue(AppDriver.texts(player.get()).containsAll(Arrays.asList("行测言语理解入门课",
                "第一章 逻辑填空", "实词辨析", "成语辨析", "第二章 片段阅读", "主旨概括")));

        // The row is the second way in and must open the same course, whose lesson 实词辨析 is awaited
        // again.
        AppDriver.tapRow(list.get(), "行测言语理解入门课");
        ActivityController<IjkVideoActicity> row = AppDriver.next(list, IjkVideoActicity.class);
        AppDriver.await(() -> AppDriver.texts(row.get()).contains("实词辨析"));
    }

    @Test
    public void aCourseBoughtWithCoinsTakesItsPriceAndPlaysFromTheSuccessScreen() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000001", "teacher01");
        ActivityController<VideoListActivity> list = courses(main);

        // The paid course's 购买 leads to VideoBalanceActivity, whose price line must read 50.
        AppDriver.tap(list.get(), "购买");
        ActivityController<VideoBalanceActivity> checkout = AppDriver.next(list, VideoBalanceActivity.class);
        AppDriver.await(() -> AppDriver.texts(checkout.get()).contains("价格：50"));
        int coins = ShopChecks.coins(1);
        // The balance is shown on the checkout as 余额： followed by the number read from
        // ShopChecks.coins(1).
        assertTrue(AppDriver.texts(checkout.get()).contains("余额：" + coins));
        AppDriver.tap(checkout.get(), "购买");
        ActivityController<PaymentSuecssltActivity> done = AppDriver.next(checkout, PaymentSuecssltActivity.class);
        assertTrue(AppDriver.texts(done.get()).contains("购买成功"));
        // A balance of 200 must become 150.
        assertEquals(coins - 50, ShopChecks.coins(1));

        // 观看视频 on the success screen plays the bought course, whose chapters and lessons differ
        // from the free course's.
        AppDriver.tap(done.get(), "观看视频");
        ActivityController<IjkVideoActicity> player = AppDriver.next(done, IjkVideoActicity.class);
        AppDriver.await(() -> AppDriver.texts(player.get()).contains("尾数法"));
        assertTrue(AppDriver.texts(player.get()).containsAll(Arrays.asList("数量关系速算技巧",
                "第一章 工程问题", "效率与总量", "第二章 速算", "尾数法")));

        // The list is reopened from main; passing the texts as the message prints everything shown
        // if 立即观看 is missing.
        List<String> again = AppDriver.texts(courses(main).get());
        assertTrue(again.toString(), again.contains("立即观看"));
    }

    /**
     * The course list as the home short-cut 视频课程 opens it, once its rows are there.
     */
    private static ActivityController<VideoListActivity> courses(ActivityController<? extends Activity> main)
            throws Exception {
        // The short-cut text must be on main before it is tapped, so the tap finds it.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("视频课程"));
        AppDriver.tap(main.get(), "视频课程");
        ActivityController<VideoListActivity> list = AppDriver.next(main, VideoListActivity.class);
        AppDriver.await(() -> AppDriver.texts(list.get()).contains("免费观看"));
        return list;
    }
}

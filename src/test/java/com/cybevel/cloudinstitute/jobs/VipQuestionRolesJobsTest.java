package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.VipPrivateZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * The VIP zone as a certified teacher sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class VipQuestionRolesJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Their fragments leave EventBus as the screens go.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aTeacherSeesTheirOwnAnswerOnAVipQuestion() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000001", "teacher01");
        AppDriver.tap(main.get(), "VIP");
        ActivityController<VipPrivateZone> zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        AppDriver.tapRow(zone.get(), "工程问题有三个人轮流做时怎么列式？");
        ActivityController<QuestionDetailVipActivity> detail = AppDriver.track(AppDriver.next(zone, QuestionDetailVipActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("认证教师"));
        // The teacher's own answer shows, not 开通VIP in its place.
        assertTrue(AppDriver.texts(detail.get()).contains("设总量为三人时间的最小公倍数，按轮次算一轮的总效率，再看剩余。"));
    }
}

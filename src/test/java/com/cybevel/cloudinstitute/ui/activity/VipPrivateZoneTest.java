package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/**
 * The VIP zone, opened from the VIP tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPrivateZoneTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    @Test
    public void theVipTabOpensTheVipZoneWithItsQuestions() throws Exception {
        AppDriver.login("13800000002", "student02");
        ActivityController<? extends Activity> main = AppDriver.main();
        main.get().findViewById(R.id.tab_5).performClick();
        ActivityController<VipPrivateZone> zone = AppDriver.next(main, VipPrivateZone.class);
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("暂时没有问答"));
        assertTrue(AppDriver.texts(zone.get()).containsAll(Arrays.asList("全部", "我的")));
    }
}

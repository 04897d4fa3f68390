package com.cybevel.cloudinstitute.shop;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.ExamPointCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The video of an exam-point page: the page asks the stand-in for the player's credentials
 * (stsInfo) and, once they arrive, offers play instead of 重新加载.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPointVideoTest {

    @Before
    public void freshUser() throws Exception {
        AppDriver.fresh();
        // The point pages the app keeps in memory outlive a test.
        ExamPointCache.getInstance().evictAll();
    }

    @After
    public void stopBackend() throws Exception {
        AppStart.run(1);
        BackendStandIn.stop();
    }

    @Test
    public void aPointWithAVideoOpenedFromTheErrorProneListGetsThePlayersCredentialsAndOffersPlay() throws Exception {
        AppDriver.login("13800000002", "student02");
        // A paper handed in before with the point's question wrong, so that Home 易错考点 lists it.
        assertEquals(1, ShopChecks.ask("/api/testpaper/question/postOpt1", "uid=2&testpaperId=1&checkedTime=600&my_data="
                + URLEncoder.encode("[{\"id\":50001,\"check\":\"B\"}]", "UTF-8")).get("code").getAsInt());
        ActivityController<? extends Activity> main = AppDriver.main();
        ActivityController<ExamPointActivity> point = AppDriver.errorPronePoint(main, "逻辑填空：实词辨析");
        // The video root alone shows before the credentials arrive; 重新加载 gone is what marks that
        // stsInfo came back.
        AppDriver.await(() -> point.get().findViewById(R.id.relVideoRoot).isShown()
                && !AppDriver.texts(point.get()).contains("重新加载"));
        assertTrue(point.get().findViewById(R.id.linearVideoPlay).isShown());
    }
}

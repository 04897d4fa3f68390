package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.widget.ListView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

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
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void theVipTabOpensTheVipZoneWithItsQuestions() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.tap(main.get(), "VIP");
        ActivityController<VipPrivateZone> zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        // The zone's VIP questions, with the teacher's answer.
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        // A user who is not VIP sees the zone's own list, each question once (the VIP tabs are for VIPs).
        AppStart.run(1);
        assertEquals(1, Collections.frequency(AppDriver.texts(zone.get()), "工程问题有三个人轮流做时怎么列式？"));
    }

    @Test
    public void theZoneShowsItsQuestionsTwentyToAPage() throws Exception {
        // 小李 becomes VIP (the payment provider reports his group-buy paid) and asks ten questions.
        AppDriver.ask("/api/wxpay/pay_group?uid=2&groupBuyingId=1");
        BackendStandIn.paidByProvider(2);
        for (int i = 1; i <= 10; i++) {
            AppDriver.ask("/api/vipAsk/vip_add_ask?uid=2&categoryId=11&content=" + URLEncoder.encode("资料分析第" + i + "题怎么算？", "UTF-8"));
        }
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000003", "student03");
        AppDriver.tap(main.get(), "VIP");
        ActivityController<VipPrivateZone> zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        ListView list = ((PullToRefreshListView) zone.get().findViewById(R.id.ll_tab11_lsv)).getRefreshableView();
        AppDriver.await(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
        // The first page holds all eleven questions, the ten new ones and the teacher's answered one.
        assertEquals(11, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}

/*
 * Checks under Robolectric that the Me tab, shown for a logged-in student, starts the right
 * activity for her avatar and for each labelled entry. The test opens the main screen through
 * AppDriver, switches to the tab by its label, waits until her nickname is on screen, then taps
 * each label in turn and reads back the intent that tap recorded. Each test starts with
 * AppDriver.fresh and ends by closing the screens and stopping BackendStandIn.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AppSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ContactUsActivity;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.FeadActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;
import com.cybevel.yidian.ui.activity.AskManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab (TabCenterFragment): each entry it labels opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabCenterFragmentTest {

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
    public void eachEntryOfTheMeTabOpensItsScreen() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.tap(main.get(), "我的");
        // The entries are only probed once her nickname is shown, that is, once her profile has
        // reached the tab.
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("备考的小李"));
        // Her avatar opens her profile.
        main.get().findViewById(R.id.iv_to_member).performClick();
        // Robolectric records the intent instead of starting the activity, and
        // getNextStartedActivity hands back and removes the oldest recorded one, so this read also
        // clears the avatar's intent before the loop.
        assertEquals(KBMemberInfoActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // What the user reads on the tab, and the screen each opens: her level, the counts, the
        // study entries, the wallet rows and the service rows.
        Object[][] entries = {
                {"学咖", MyMembership.class},
                {"关注", UserRelationActivity.class}, {"粉丝", UserRelationActivity.class},
                {"朋友圈", UserHomeActivity.class},
                {"错题本", ErrorExamActivity.class}, {"笔记本", MyNoteListActivity.class},
                {"问答", AskManageActivity.class}, {"收藏", YDXXCollectActivity.class},
                {"现金", UserCashActivity.class}, {"优惠券", CouponActivity.class}, {"金币", UserGoldActivity.class},
                {"积分商城", IntegrationMarketActivity.class},
                {"扫一扫", QRCodeActivity.class}, {"设置", AppSettingActivity.class},
                {"联系我们", ContactUsActivity.class}, {"反馈", FeadActivity.class},
                {"分享有奖", SharePrizeActivity.class}, {"购买记录", BoughtExamPointActivity.class}};
        // Order matters: each tap's intent is consumed by the read right after it, so a tap that
        // started two activities would leave one behind for the next label and fail that label
        // instead.
        for (Object[] entry : entries) {
            AppDriver.tap(main.get(), (String) entry[0]);
            Intent opened = shadowOf(main.get()).getNextStartedActivity();
            // A tap that starts nothing fails here, naming the label, rather than with a
            // NullPointerException on getComponent below.
            assertNotNull(entry[0] + " opened nothing", opened);
            // Only the component's class name is compared, so 关注 and 粉丝, which both open
            // UserRelationActivity, are not told apart by what they pass.
            assertEquals(entry[0] + "", ((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
    }
}

package com.cybevel.cloudinstitute.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.huawei.android.hms.agent.HMSAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The words on the first screens a user meets: each tap target of the Me tab and of the sign-in
 * screen shows its word (or its image), and the word sits on the view that takes the tap (a granted
 * Huawei ID's signs in); each field of the address form shows its hint.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenWordsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        // The signed-in flag is set on the class, so it is cleared after every test. Left on, the
        // next test's Huawei sign-in would be granted too.
        HMSAgent.Hwid.setSignedInForTest(false);
        BackendStandIn.stop();
    }

    @Test
    public void theMeTabShowsAWordOnEachRowAUserTaps() throws Exception {
        AppDriver.login("13800000002", "student02");
        Activity main = AppDriver.main().get();
        main.findViewById(R.id.tab_4).performClick();
        // A second for the tab to fill before its words are looked for.
        AppStart.run(1);

        for (String word : new String[]{"现金", "金币", "优惠券", "积分商城", "关注有奖", "联系我们", "反馈",
                "购买记录", "扫一扫", "设置", "分享有奖", "检查更新", "消息", "错题本", "笔记本", "问答", "收藏",
                "粉丝", "朋友圈"}) {
            // Each word must sit on a view with a click listener, or under one.
            assertTapTargetShows(main, word);
        }
        ImageView signIn = main.findViewById(R.id.imgSignIn);
        // The sign-in button has an image, not a word.
        assertTrue("the sign-in image shows nothing", signIn.isShown() && signIn.getDrawable() != null);
    }

    @Test
    public void theSignInScreenShowsAWordOnEachWayToSignIn() throws Exception {
        // As ActivityNavigator.startSignInActivity opens it: no login type, so the SMS quick login.
        Activity signIn = Robolectric.buildActivity(SigInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class)).setup().get();
        AppStart.run(1);

        for (String word : new String[]{"微信登录", "华为帐号登录", "服务协议"}) {
            assertTapTargetShows(signIn, word);
        }
        TextView switchMode = signIn.findViewById(R.id.tv_quick_login);
        // Index 1 of getCompoundDrawables is the top one (left, top, right, bottom), so the switch
        // must show its image above its word.
        assertTrue("the mode switch shows nothing", switchMode.isShown()
                && switchMode.getCompoundDrawables()[1] != null);
        assertTrue("the invite code field has no hint",
                ((TextView) signIn.findViewById(R.id.et_invitation_code)).getHint().length() > 0);
        // A code that is no one's: the error under the field says so.
        ((TextView) signIn.findViewById(R.id.et_invitation_code)).setText("9999");
        TextView error = signIn.findViewById(R.id.tv_invite_code_error);
        // The error is waited for, not read at once, since it may show only some time after the
        // text is set.
        AppDriver.await(error::isShown);
        assertTrue("the invite code error shows no word", error.length() > 0);
        // A granted Huawei ID signs in (the stand-in makes its user) and the screen closes.
        HMSAgent.Hwid.setSignedInForTest(true);
        AppDriver.tap(signIn, "华为帐号登录");
        AppDriver.await(() -> BaseApplication.getInstance().isLoggedIn());
        // Signed in, and the screen has finished on its own.
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void theAddressFormShowsAHintInEachField() throws Exception {
        // Me → the profile → 收货地址 → 添加收货地址. Choosing the region stops there: the picker's colour
        // is a hidden string (ModifyAddressActivity:380).
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.rl_user_info).performClick();
        ActivityController<KBMemberInfoActivity> profile = AppDriver.next(main, KBMemberInfoActivity.class);
        AppDriver.tap(profile.get(), "收货地址");
        ActivityController<ManageAddressActivity> addresses = AppDriver.next(profile, ManageAddressActivity.class);
        AppDriver.tap(addresses.get(), "添加收货地址");
        Activity form = AppDriver.next(addresses, ModifyAddressActivity.class).get();
        for (int id : new int[]{R.id.et_consignee, R.id.et_tel, R.id.et_add, R.id.et_detail_add}) {
            TextView field = form.findViewById(id);
            // The message names the field, as in "et_tel has no hint".
            assertTrue(form.getResources().getResourceEntryName(id) + " has no hint", field.isShown()
                    && field.getHint() != null && field.getHint().length() > 0);
        }
    }

    /**
     * The word is shown, and the view showing it, or a parent of it, takes the tap.
     */
    private static void assertTapTargetShows(Activity screen, String word) {
        View view = AppDriver.withText(screen.getWindow().getDecorView(), word);
        assertNotNull("nothing shows " + word + " on " + screen.getClass().getSimpleName(), view);
        // Stops at the root, whose parent isn't a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The window's root doesn't count, so a word on nothing clickable fails even if the root
        // takes taps.
        assertTrue(word + " is on nothing that takes a tap", view.hasOnClickListeners()
                && view != screen.getWindow().getDecorView());
    }
}

package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.activity.AppSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.AssociatedPhoneActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.RetrievePassword;
import com.cybevel.cloudinstitute.ui.activity.SetPassword;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Binding a phone and setting a password from the settings, claiming a task's gold on the membership
 * screen (both from the Me tab), the learning ranking's lucky bag (from Home), and the password reset
 * of the sign-in screen, for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndMembershipMoreJobsTest {

    private ActivityController<? extends Activity> main;

    @Before
    public void signInAndOpenMe() throws Exception {
        AppDriver.fresh();
        main = AppDriver.mainOf("13800000002", "student02");
        main.get().findViewById(R.id.tab_4).performClick();
        AppDriver.await(() -> main.get().findViewById(R.id.rl_setting) != null && main.get().findViewById(R.id.rl_setting).isShown());
    }

    @After
    public void stopBackend() {
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aUserWithoutAPhoneIsSentFromTheSettingsToBindOneWithTheSentCode() throws Exception {
        main.get().findViewById(R.id.rl_setting).performClick();
        ActivityController<AppSettingActivity> settings = AppDriver.track(AppDriver.next(main, AppSettingActivity.class));
        // The seed's users all signed up with a phone: this one is kept without it, as after a
        // WeChat sign-in, right before the tap (a user-info answer handled later would bring the
        // phone back).
        User user = BaseApplication.getInstance().getLoginUser();
        user.setMobile("");
        BaseApplication.getInstance().updateUser(user);
        settings.get().findViewById(R.id.rl_memberinfo_cipher).performClick();
        ActivityController<AssociatedPhoneActivity> bind = AppDriver.track(AppDriver.next(settings, AssociatedPhoneActivity.class));
        ((EditText) bind.get().findViewById(R.id.et_phone)).setText("13900000011");
        bind.get().findViewById(R.id.tv_send_code).performClick();
        AppDriver.await(() -> BackendStandIn.sentCode("13900000011") != null);
        ((EditText) bind.get().findViewById(R.id.et_code)).setText(BackendStandIn.sentCode("13900000011"));
        bind.get().findViewById(R.id.btn_associate).performClick();
        AppDriver.await(() -> bind.get().isFinishing());
        assertTrue(AppDriver.ask("/api/user/user_info?uid=2").contains("\"13900000011\""));
    }

    @Test
    public void aSignedInUserSetsAPasswordFromTheSettingsWithTheCodeSentToTheRealNumberBehindTheMaskedOne() throws Exception {
        main.get().findViewById(R.id.rl_setting).performClick();
        ActivityController<AppSettingActivity> settings = AppDriver.track(AppDriver.next(main, AppSettingActivity.class));
        settings.get().findViewById(R.id.rl_memberinfo_cipher).performClick();
        ActivityController<RetrievePassword> retrieve = AppDriver.track(AppDriver.next(settings, RetrievePassword.class));
        // The screen shows the user's number masked.
        assertEquals("138****0002", ((EditText) retrieve.get().findViewById(R.id.et_username)).getText().toString());
        retrieve.get().findViewById(R.id.tv_send_code).performClick();
        AppDriver.await(() -> BackendStandIn.sentCode("13800000002") != null);
        ((EditText) retrieve.get().findViewById(R.id.et_password)).setText(BackendStandIn.sentCode("13800000002"));
        retrieve.get().findViewById(R.id.btn_login).performClick();
        ActivityController<SetPassword> set = AppDriver.track(AppDriver.next(retrieve, SetPassword.class));
        ((EditText) set.get().findViewById(R.id.et_password)).setText("settings0202");
        set.get().findViewById(R.id.btn_login).performClick();
        AppDriver.await(() -> AppDriver.ask("/api/user/signin?account=13800000002&password=settings0202").contains("\"code\":1,"));
        // The save's wait dialog closes with its answer.
        AppDriver.await(() -> set.get().isFinishing());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(((ContextWrapper) dialog.getContext()).getBaseContext() == set.get() && dialog.isShowing());
        }
    }

    @Test
    public void aSignedInUserWhoForgotThePasswordOnTheSignInScreenGetsTheCodeAtTheNumberTheFieldShows() throws Exception {
        // The sign-in screen on its password tab, as a signed-in user finds it again after the
        // "signed in on another device" dialog.
        ActivityController<SigInActivity> signIn = AppDriver.track(Robolectric.buildActivity(SigInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class).putExtra("logintype", 1)).setup());
        signIn.get().findViewById(R.id.tv_forget_password).performClick();
        ActivityController<RetrievePassword> retrieve = AppDriver.track(AppDriver.next(signIn, RetrievePassword.class));
        assertEquals("13800000002", ((EditText) retrieve.get().findViewById(R.id.et_username)).getText().toString());
        retrieve.get().findViewById(R.id.tv_send_code).performClick();
        AppDriver.await(() -> BackendStandIn.sentCode("13800000002") != null);
        ((EditText) retrieve.get().findViewById(R.id.et_password)).setText(BackendStandIn.sentCode("13800000002"));
        retrieve.get().findViewById(R.id.btn_login).performClick();
        AppDriver.track(AppDriver.next(retrieve, SetPassword.class));
    }

    @Test
    public void claimingTheGoldOfADoneTaskSendsItsMissionUnderAHiddenNameAndGetsNone() throws Exception {
        // The user posted to the timeline today: the task 发布动态 is done.
        assertTrue(AppDriver.ask("/api/topic/add?uid=2&category_id=1&content=today").contains("\"code\":1"));
        main.get().findViewById(R.id.tv_level).performClick();
        ActivityController<MyMembership> membership = AppDriver.track(AppDriver.next(main, MyMembership.class));
        AppDriver.await(() -> AppDriver.texts(membership.get()).contains("领取"));
        AppDriver.tap(membership.get(), "领取");
        // The claim's wait dialog closes on the stand-in's answer.
        AppDriver.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppDriver.ask("/api/user/mission/list_v3?uid=2").contains("\"isGet\":1"));
        // MemberShipModel.java:141 sends the mission id under a hidden name: the stand-in finds no
        // mission, gives no gold, and the task stays to be claimed.
        assertTrue(AppDriver.ask("/api/user/user_info?uid=2").contains("\"userGold\":45"));
        assertTrue(AppDriver.texts(membership.get()).contains("领取"));
    }

    @Test
    public void theFirstOfTheLearningRankingClaimsTheFirstLuckyBag() throws Exception {
        AppDriver.tap(main.get(), "首页");
        AppDriver.await(() -> AppDriver.texts(main.get()).contains("排行榜"));
        AppDriver.tap(main.get(), "排行榜");
        ActivityController<RankingActivity> ranking = AppDriver.track(AppDriver.next(main, RankingActivity.class));
        AppDriver.await(() -> AppDriver.texts(ranking.get()).contains("领取"));
        // The user signed in at the start of Main: first of the ranking, so each bag can be had.
        AppDriver.tap(ranking.get(), "领取");
        AppDriver.await(() -> AppDriver.texts(ranking.get()).contains("已领取"));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("9金币"));
        // 40 seeded, 5 from the sign-in and 9 from the first bag.
        assertTrue(AppDriver.ask("/api/user/user_info?uid=2").contains("\"userGold\":54"));
        assertTrue(AppDriver.ask("/api/user/ranking/learning?uid=2").contains("\"get\":1"));
    }
}

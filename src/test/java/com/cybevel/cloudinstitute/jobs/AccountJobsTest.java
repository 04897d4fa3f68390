/*
 * Drives the sign-in and account screens under Robolectric. Each test starts from
 * AppDriver.fresh() and ends with the QQ grant switch reset, tracked screens ended and the backend
 * stopped. Tests fill and tap views, then wait with AppDriver.await or AppStart.run while answers
 * from real threads reach the main looper. Results are checked in the app (BaseApplication's
 * session, UserPrefs, the "config" preferences) and on the backend through AppDriver.ask.
 * signInScreen, meTab and tapInDialog are the shared steps: a sign-in screen built directly, the
 * Me tab of a signed-in main screen, and a tap on text in a showing dialog.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.UserPrefs;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.AppSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseSignUpSchoolActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.RetrievePassword;
import com.cybevel.cloudinstitute.ui.activity.SetPassword;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;

import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in on the sign-in screen (with a password, which the next sign-in fills in; quickly with an
 * SMS code and an invite code),
 * the agreement it links, the password reset it starts, QQ sign-in as the version answer switches it
 * (a granted one makes the QQ user),
 * the profile with its avatar and addresses, and signing out in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A number the backend has no account for at first: check_account answers code 1 for it until
     * the quick sign-in makes the account, then 10002.
     */
    private static final String NEW_PHONE = "13900000009";

    @Before
    public void startBackend() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void stopBackend() {
        // The grant switch is static, so without this a granted QQ sign-in would carry into the
        // next test.
        Tencent.setGrantedForTest(false);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    private SigInActivity signInScreen(Intent intent) {
        // setup() takes the screen through create, start and resume; the screen is tracked so
        // endScreens closes it, and only the activity is returned.
        return AppDriver.track(Robolectric.buildActivity(SigInActivity.class, intent).setup()).get();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        // With "logintype" 1 the screen opens on its password tab; without the extra it opens on
        // quick sign-in.
        SigInActivity screen = signInScreen(new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class)
                .putExtra("logintype", 1));
        ((EditText) screen.findViewById(R.id.et_username)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.et_password)).setText("wrong02");
        screen.findViewById(R.id.btn_login).performClick();
        // Three seconds are twelve quarter-second steps, which gives the refusal time to arrive
        // before the check that no one is signed in.
        AppStart.run(3);
        assertFalse(BaseApplication.getInstance().isLoggedIn());

        ((EditText) screen.findViewById(R.id.et_password)).setText("student02");
        screen.findViewById(R.id.btn_login).performClick();
        // The mobile check ties the session to this account, not just to any signed-in state.
        AppDriver.await(() -> BaseApplication.getInstance().isLoggedIn()
                && "13800000002".equals(BaseApplication.getInstance().getLoginUser().getMobile()));
        AppStart.run(1);
        // User 2 is the one behind 13800000002, the uid the other tests query.
        assertEquals(2, BaseApplication.getInstance().getUserId());
        // A successful sign-in closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePasswordIsKeptOnTheDeviceOnlyEncryptedAndTheNextSignInScreenFillsItInAndSignsInAgain() throws Exception {
        // AppDriver.login signs in without the screen; the second of running lets pending work
        // finish before the preferences are read.
        AppDriver.login("13800000002", "student02");
        AppStart.run(1);
        // The app's own preferences hold no value that is the password as typed.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getAll().containsValue("student02"));
        // Signing out first makes the next screen one that a signed-out user opens, so its
        // password can only come from what was kept.
        BaseApplication.getInstance().logout();

        SigInActivity screen = signInScreen(new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class)
                .putExtra("logintype", 1));
        assertEquals("student02", ((EditText) screen.findViewById(R.id.et_password)).getText().toString());
        screen.findViewById(R.id.btn_login).performClick();
        AppDriver.await(() -> BaseApplication.getInstance().isLoggedIn()
                && "13800000002".equals(BaseApplication.getInstance().getLoginUser().getMobile()));
    }

    @Test
    public void quickSignInWithAnInviteCodeMakesTheAccountThatTheAppThenKeepsWithoutItsId() throws Exception {
        // As ActivityNavigator.startSignInActivity opens it: quick sign-in.
        SigInActivity screen = signInScreen(new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class));
        // On the quick tab, tv_forget_password shows once the screen is ready and opens the
        // invite-code row.
        AppDriver.await(() -> screen.findViewById(R.id.tv_forget_password).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_invite_code).getVisibility());
        ((EditText) screen.findViewById(R.id.et_invitation_code)).setText("1234");
        // 1234 makes the error show; after the field is cleared, 8888 hides it again.
        AppDriver.await(() -> screen.findViewById(R.id.tv_invite_code_error).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_invitation_code)).setText("");
        ((EditText) screen.findViewById(R.id.et_invitation_code)).setText("8888");
        AppDriver.await(() -> screen.findViewById(R.id.tv_invite_code_error).getVisibility() == View.GONE);

        ((EditText) screen.findViewById(R.id.et_username)).setText(NEW_PHONE);
        screen.findViewById(R.id.tv_send_code).performClick();
        // The code is sent on another thread, so the test waits until the backend has one for the
        // number.
        AppDriver.await(() -> BackendStandIn.sentCode(NEW_PHONE) != null);
        ((EditText) screen.findViewById(R.id.et_password)).setText("00000");
        screen.findViewById(R.id.btn_login).performClick();
        // A wrong code, "00000": after three seconds check_account still answers code 1, so no
        // account was made.
        AppStart.run(3);
        assertTrue(AppDriver.ask("/api/user/register/check_account?mobile=" + NEW_PHONE).contains("\"code\":1,"));

        ((EditText) screen.findViewById(R.id.et_password)).setText(BackendStandIn.sentCode(NEW_PHONE));
        screen.findViewById(R.id.btn_login).performClick();
        // The real code makes the account; the check waits for the backend to report the number as
        // taken.
        AppDriver.await(() -> AppDriver.ask("/api/user/register/check_account?mobile=" + NEW_PHONE).contains("\"code\":10002"));
        // ForgetAndRegisterModel.java:189 reads the new user's id under a hidden name: the app keeps 0.
        AppStart.run(2);
        // Two seconds let the app handle the answer before its kept id is read.
        assertEquals(0, BaseApplication.getInstance().getUserId());
    }

    /**
     * Taps what shows this text in a dialog that shows.
     */
    private static void tapInDialog(String text) throws Exception {
        // Looks at every dialog Robolectric has recorded as shown, skipping ones no longer
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? AppDriver.withText(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                // The text may sit in a child of the clickable view, so the search climbs to the
                // nearest parent with a click listener, or to the root if none has one.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                // Half a second lets the click's effect reach the screen.
                AppStart.run(0.5);
                return;
            }
        }
        // No showing dialog has the text, so the test fails here.
        throw new AssertionError("no dialog shows " + text);
    }

    private ActivityController<? extends Activity> meTab() throws Exception {
        // Signs in as 13800000002, opens tab_4 and waits until the settings row is shown, so
        // callers can tap rows of the Me tab straight away.
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000002", "student02");
        main.get().findViewById(R.id.tab_4).performClick();
        AppDriver.await(() -> main.get().findViewById(R.id.rl_setting) != null && main.get().findViewById(R.id.rl_setting).isShown());
        return main;
    }

    @Test
    public void theProfileShowsTheUserAndAnAddressCanBeDeleted() throws Exception {
        ActivityController<? extends Activity> main = meTab();
        main.get().findViewById(R.id.rl_user_info).performClick();
        ActivityController<KBMemberInfoActivity> profile = AppDriver.track(AppDriver.next(main, KBMemberInfoActivity.class));
        assertTrue(AppDriver.texts(profile.get()).contains("备考的小李"));
        // The row that resets the password says so.
        assertTrue(AppDriver.texts(profile.get()).contains("密码"));
        // The user has an address: the row asks for none.
        assertFalse(AppDriver.texts(profile.get()).contains("请填写"));
        profile.get().findViewById(R.id.rl_memberinfo_address).performClick();
        ActivityController<ManageAddressActivity> addresses = AppDriver.track(AppDriver.next(profile, ManageAddressActivity.class));
        AppDriver.await(() -> AppDriver.texts(addresses.get()).contains("李同学"));
        assertTrue(AppDriver.texts(addresses.get()).contains("13800000002"));

        // Deleting asks for confirmation; after 确定 the test polls the backend until user 2's
        // addresses no longer hold 国定路.
        addresses.get().findViewById(R.id.tv_delete_address).performClick();
        tapInDialog("确定");
        AppDriver.await(() -> !AppDriver.ask("/api/userAddress/user_addr?uid=2").contains("国定路"));
    }

    @Test
    public void leavingTheProfileOfAUserWhoseGenderAndBirthdayAreUnsetKeepsThemUnsetInsteadOfFemaleAndToday() throws Exception {
        ActivityController<? extends Activity> main = meTab();
        // The unset values go in on the backend before the profile opens, so the profile loads
        // them.
        assertTrue(AppDriver.ask("/api/user/update_user?uid=2&sex=-1&birthday=").contains("\"code\":1"));
        main.get().findViewById(R.id.rl_user_info).performClick();
        ActivityController<KBMemberInfoActivity> profile = AppDriver.track(AppDriver.next(main, KBMemberInfoActivity.class));
        TextView gender = profile.get().findViewById(R.id.tv_memberinfo_gender);
        // 请选择 in the gender field marks the loaded, unset profile; the birthday is checked once it
        // has loaded.
        AppDriver.await(() -> "请选择".equals(gender.getText().toString()));
        assertEquals("请选择", ((TextView) profile.get().findViewById(R.id.tv_memberinfo_brithday)).getText().toString());
        profile.get().findViewById(R.id.login1_back).performClick();
        // Pausing, stopping and destroying the screen runs what it does on leaving before
        // UserPrefs is read.
        profile.pause().stop().destroy();
        // Unset stays "-1" for sex and "1111-11-11" for birthday.
        assertEquals("-1", UserPrefs.getInstance().getProperty("user.sex"));
        assertEquals("1111-11-11", UserPrefs.getInstance().getProperty("user.birthday"));
    }

    @Test
    public void signingOutInTheSettingsEndsTheSession() throws Exception {
        ActivityController<? extends Activity> main = meTab();
        main.get().findViewById(R.id.rl_setting).performClick();
        ActivityController<AppSettingActivity> settings = AppDriver.track(AppDriver.next(main, AppSettingActivity.class));
        // The user signed in with a password.
        assertTrue(AppDriver.texts(settings.get()).contains("已设置"));
        settings.get().findViewById(R.id.rl_memberinfo_logout).performClick();
        // Confirming the dialog signs out: the test waits for the session to end, and the settings
        // screen closes.
        tapInDialog("确定");
        AppDriver.await(() -> !BaseApplication.getInstance().isLoggedIn());
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void theAgreementLinkOpensTheServedAgreement() throws Exception {
        ActivityController<SigInActivity> screen = AppDriver.track(Robolectric.buildActivity(SigInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class).putExtra("logintype", 1)).setup());
        screen.get().findViewById(R.id.tv_sigin_agreement).performClick();
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(screen, CommonWebViewActivity.class));
        // The page's URL comes from the intent's "url" extra; the backend is then asked the same
        // path for the agreement text.
        String url = page.get().getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("/api/user/user_agreement"));
        assertTrue(AppDriver.ask("/api/user/user_agreement").contains("用户协议"));
    }

    @Test
    public void aPasswordResetTakesOnlyTheSentCodeAndTheBackendKeepsTheNewPassword() throws Exception {
        ActivityController<SigInActivity> signInScreen = AppDriver.track(Robolectric.buildActivity(SigInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class).putExtra("logintype", 1)).setup());
        // From the password tab, forgetting the password opens RetrievePassword.
        signInScreen.get().findViewById(R.id.tv_forget_password).performClick();
        ActivityController<RetrievePassword> retrieve = AppDriver.track(AppDriver.next(signInScreen, RetrievePassword.class));
        ((EditText) retrieve.get().findViewById(R.id.et_username)).setText("13800000003");
        retrieve.get().findViewById(R.id.tv_send_code).performClick();
        AppDriver.await(() -> BackendStandIn.sentCode("13800000003") != null);
        ((EditText) retrieve.get().findViewById(R.id.et_password)).setText("00000");
        retrieve.get().findViewById(R.id.btn_login).performClick();
        // A wrong code makes the error view show.
        AppDriver.await(() -> retrieve.get().findViewById(R.id.tv_password_error).getVisibility() == View.VISIBLE);

        ((EditText) retrieve.get().findViewById(R.id.et_password)).setText(BackendStandIn.sentCode("13800000003"));
        retrieve.get().findViewById(R.id.btn_login).performClick();
        ActivityController<SetPassword> set = AppDriver.track(AppDriver.next(retrieve, SetPassword.class));
        // Under six characters the keyboard's done key saves nothing, as the grey button doesn't.
        ((EditText) set.get().findViewById(R.id.et_password)).setText("12345");
        ((EditText) set.get().findViewById(R.id.et_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppStart.run(1);
        // The short password must not sign in; matching "code":1 with its comma keeps an answer
        // such as "code":10002 from counting.
        assertFalse(AppDriver.ask("/api/user/signin?account=13800000003&password=12345").contains("\"code\":1,"));
        ((EditText) set.get().findViewById(R.id.et_password)).setText("reset0303");
        set.get().findViewById(R.id.btn_login).performClick();
        AppDriver.await(() -> AppDriver.ask("/api/user/signin?account=13800000003&password=reset0303").contains("\"code\":1,"));
        // ForgetAndRegisterModel.java:189-190 read the user's id under a hidden name: the app keeps 0.
        AppStart.run(1);
        assertEquals(0, BaseApplication.getInstance().getUserId());
        // The app's own preferences hold no value that is the password as typed.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getAll().containsValue("reset0303"));
        // The next sign-in screen fills the kept password in, and it signs in; the sign-in keeps the id.
        SigInActivity screen = signInScreen(new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class)
                .putExtra("logintype", 1));
        assertEquals("reset0303", ((EditText) screen.findViewById(R.id.et_password)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_username)).setText("13800000003");
        screen.findViewById(R.id.btn_login).performClick();
        // Signing in through the screen keeps id 3, unlike the reset.
        AppDriver.await(() -> BaseApplication.getInstance().getUserId() == 3);
    }

    @Test
    public void qqSignInShowsOnceTheVersionAnswerTurnsItOnAndAGrantedOneSignsInANewUser() throws Exception {
        SigInActivity before = signInScreen(new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class)
                .putExtra("logintype", 1));
        // Before any version answer, the view with id tv_wechat_login is hidden.
        assertEquals(View.GONE, before.findViewById(R.id.tv_wechat_login).getVisibility());
        // A new user: the main screen asks for the version; the Me tab's 设置 opens the sign-in first.
        ActivityController<? extends Activity> main = AppDriver.track(AppDriver.main());
        main.get().findViewById(R.id.tab_4).performClick();
        AppStart.run(1);
        main.get().findViewById(R.id.rl_setting).performClick();
        ActivityController<SigInActivity> after = AppDriver.track(AppDriver.next(main, SigInActivity.class));
        // The grant is set before the tap, so the QQ step succeeds; stopBackend clears it.
        Tencent.setGrantedForTest(true);
        AppDriver.tap(after.get(), "QQ登录");
        AppDriver.await(() -> BaseApplication.getInstance().isLoggedIn());
        assertTrue(after.get().isFinishing());
        // The backend's record for the newly signed-in id holds a qq_token.
        assertTrue(AppDriver.ask("/api/user/user_info?uid=" + BaseApplication.getInstance().getUserId()).contains("qq_token"));
    }

    @Test
    public void aNewAvatarIsUploadedAndServedBackForTheProfile() throws Exception {
        ActivityController<? extends Activity> main = meTab();
        main.get().findViewById(R.id.rl_user_info).performClick();
        ActivityController<KBMemberInfoActivity> profile = AppDriver.track(AppDriver.next(main, KBMemberInfoActivity.class));
        profile.get().findViewById(R.id.rl_memberinfo_avater).performClick();
        // The avatar row's dialog offers 从相册选择.
        tapInDialog("从相册选择");
        // The gallery is not here: the picker's result is handed back as the gallery would.
        File picture = File.createTempFile("avatar", ".png");
        // A 2 by 2 PNG is enough for a real image file to upload.
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", picture);
        LocalMedia media = new LocalMedia();
        // The media is marked compressed with its compress path set, so the picked file is given
        // by that path.
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(profile.get()).callOnActivityResult(188, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The upload is done once the backend's user record has an avatar containing
        // /wx/web/review?path=.
        AppDriver.await(() -> AppDriver.ask("/api/user/user_info?uid=2").contains("/wx/web/review?path="));
        String avatar = new JsonParser().parse(AppDriver.ask("/api/user/user_info?uid=2")).getAsJsonObject()
                .getAsJsonObject("user").get("avatar").getAsString();
        // The avatar is fetched from ApiUrls.baseUrl plus that value, and its bytes must equal the
        // uploaded file's.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.baseUrl + avatar).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void clearingTheSchoolSearchOfTheProfileListsEverySchoolAgain() throws Exception {
        ActivityController<? extends Activity> main = meTab();
        main.get().findViewById(R.id.rl_user_info).performClick();
        ActivityController<KBMemberInfoActivity> profile = AppDriver.track(AppDriver.next(main, KBMemberInfoActivity.class));
        // The college row opens the school chooser.
        profile.get().findViewById(R.id.includeCollege).performClick();
        ActivityController<ChooseSignUpSchoolActivity> schools = AppDriver.track(AppDriver.next(profile, ChooseSignUpSchoolActivity.class));
        AppDriver.await(() -> AppDriver.texts(schools.get()).contains("师范大学"));
        EditText search = schools.get().findViewById(R.id.editSchoolSearch);
        search.setText("理工");
        // Typing 理工 filters out 师范大学; clearing the search must list it again, along with 理工大学.
        AppDriver.await(() -> !AppDriver.texts(schools.get()).contains("师范大学"));
        search.getText().clear();
        AppDriver.await(() -> AppDriver.texts(schools.get()).contains("师范大学"));
        assertTrue(AppDriver.texts(schools.get()).contains("理工大学"));
    }
}

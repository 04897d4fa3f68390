package com.cybevel.cloudinstitute.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path: SplashActivity and LaunchHelper decide the next screen, with the backend stand-in
 * behind the category lists. The steps are the start runner's (AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startBackend() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void aNewUserGoesThroughTheGuideAndTheCategoryChoiceToMainAndNextTimeStraightToMain() throws Exception {
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The default splash stays for its 4 s timer.
        assertNull(AppStart.next(splash, 3));
        ActivityController<? extends Activity> guide = AppStart.next(splash, 2);
        assertEquals(GuideActivity.class, guide.get().getClass());
        assertTrue(splash.get().isFinishing());

        AppStart.tap(guide.get());
        ActivityController<? extends Activity> choice = AppStart.next(guide, 1);
        assertEquals(SelectedCategory.class, choice.get().getClass());
        // getBooleanExtra falls back to true here, so the assertion only holds if the choice
        // screen was given "back" set to false.
        assertFalse(choice.getIntent().getBooleanExtra("back", true));

        AppStart.tap(choice.get());
        ActivityController<? extends Activity> category = AppStart.next(choice, 5);
        assertEquals(CategoryActivity.class, category.get().getClass());
        AppStart.tap(category.get());
        assertEquals(MainActivity.class, AppStart.next(category, 5).get().getClass());
        // Picking in the category list stores a positive category id on the application.
        assertTrue(BaseApplication.getInstance().getCategoryId() > 0);

        ActivityController<? extends Activity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // A second launch now finds the guide seen and a category kept, so the splash goes to
        // MainActivity; 10 s covers the timer.
        assertEquals(MainActivity.class, AppStart.next(again, 10).get().getClass());
    }

    @Test
    public void aUserWhoLeavesTheSplashWithBackBeforeItsTimerEndsIsNotTakenToTheNextScreen() throws Exception {
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // After 1 s the timer is still running.
        assertNull(AppStart.next(splash, 1));
        splash.get().onBackPressed();
        // The screen is destroyed after back; the 5 s that follow pass the 4 s timer, and still no
        // start may be recorded.
        splash.pause().stop().destroy();
        // Past the default splash's 4 s timer.
        AppStart.run(5);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void pastTheGuideWithoutACategoryTheSplashOpensTheCategoryChoice() throws Exception {
        // Marking the guide as seen in the preferences skips it, and with no category chosen the
        // splash opens the choice instead.
        SharedPrefUtils.putBoolean(BaseApplication.getInstance(), "first_install", "first_install", false);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<? extends Activity> choice = AppStart.next(splash, 5);
        assertEquals(SelectedCategory.class, choice.get().getClass());
        assertFalse(choice.getIntent().getBooleanExtra("back", true));
    }

    @Test
    public void aFirstLaunchWithoutThePhoneStatePermissionAsksForItAndGoesOnToTheGuideWhenItIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied, the splash requests it on first launch.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // As on a device: without the permission, reading the device id throws.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // The system's permission screen that the request opened answers: refused.
        shadowOf(splash.get()).clearNextStartedActivities();
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal does not stop the start: the guide still follows.
        assertEquals(GuideActivity.class, AppStart.next(splash, 5).get().getClass());
    }
}

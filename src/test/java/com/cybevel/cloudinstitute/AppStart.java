package com.cybevel.cloudinstitute;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.GuideActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectedCategory;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would, with Robolectric for Android: SplashActivity, then each screen
 * that the app opens, up to MainActivity with its tabs. Prints each screen and the texts it shows.
 * Where a screen waits for the user, it takes the first choice. The backend is the stand-in in
 * stubs/backend. Run by name: mvn -B test -Dtest=AppStart (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The process id of the host, for what reads /proc/<pid> (utilcode's process name).
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // As a device where the phone-state permission was granted: the splash reads the device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        System.out.println("backend stand-in: " + BackendStandIn.start());
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
            print(screen.get());
            while (!(screen.get() instanceof MainActivity)) {
                ActivityController<? extends Activity> next = next(screen, 5);
                if (next == null) {
                    tap(screen.get());
                    next = next(screen, 10);
                }
                assertNotNull("no screen opened after " + screen.get().getClass().getSimpleName(), next);
                screen = next;
                run(2);
                print(screen.get());
            }
        } finally {
            BackendStandIn.stop();
        }
    }

    /**
     * Runs the main looper and the clock a quarter second at a time, up to the given seconds,
     * until the screen starts another one; builds that one and stops the first (or destroys it if
     * it finished). Null when none was started.
     */
    public static ActivityController<? extends Activity> next(ActivityController<? extends Activity> screen,
                                                              int seconds) throws Exception {
        for (int i = 0; i <= seconds * 4; i++) {
            Intent intent = shadowOf(screen.get()).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen.pause().stop();
                if (screen.get().isFinishing()) {
                    screen.destroy();
                }
                return Robolectric.buildActivity(type, intent).setup();
            }
            run(0.25);
        }
        return null;
    }

    /**
     * Lets the clock go on and the backend's answers (real threads) reach the main looper.
     */
    public static void run(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * What a user does on a screen that waits: skips the guide, picks the first category once the
     * list is there.
     */
    public static void tap(Activity screen) throws Exception {
        if (screen instanceof GuideActivity) {
            System.out.println("  (taps skip)");
            screen.findViewById(R.id.tv_guide_skip).performClick();
        } else if (screen instanceof SelectedCategory || screen instanceof CategoryActivity) {
            ListView list = firstList(screen.getWindow().getDecorView());
            for (int i = 0; i < 40 && list.getCount() == 0; i++) {
                run(0.25);
            }
            System.out.println("  (picks the first row)");
            shadowOf(list).performItemClick(0);
            if (screen instanceof CategoryActivity && !screen.isFinishing()) {
                System.out.println("  (taps save)");
                screen.findViewById(R.id.tv_save).performClick();
            }
        }
        run(0.25);
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        System.out.println("  texts: " + String.join(" | ", texts));
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("  shows: " + fragment.getClass().getSimpleName());
                }
            }
        }
    }

    static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

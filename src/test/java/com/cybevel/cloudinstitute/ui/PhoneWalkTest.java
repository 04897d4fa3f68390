/*
 * A single Robolectric walk, using native graphics on a 360x740 dp phone, that drives the app only
 * through MotionEvents sent to each activity: from SplashActivity through the guide and the
 * category choice to every tab, then a Home topic, then sign-in. Before each tap, touch checks the
 * whole screen: reachable walks the view tree, and each shown control that has a listener and
 * shows something must pass assertReached, or only be more than 0 px if it lies in something that
 * scrolls. assertReached relies on hit to find the top-most clickable view at the control's
 * middle. Every screen opened goes through AppDriver.track, and tearDown ends them all before
 * stopping the backend.
 */
package com.cybevel.cloudinstitute.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.GuideActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectedCategory;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.CommunityFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;
import com.cybevel.cloudinstitute.ui.fragment.HomeFragment;
import com.cybevel.cloudinstitute.ui.fragment.TabCenterFragment;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new user's way in on a phone of 360x740 dp, by touch only: a finger's tap at the middle of a
 * control reaches it through the window, from the splash over the guide and the category choice to
 * every tab, to a topic at the end of Home's list, and from the Me tab through the sign-in screen. On each screen every control that the
 * code listens to is more than 0 px, lies on the screen (or in what scrolls) and is the one a touch
 * at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @After
    public void tearDown() {
        // The screens are ended before the backend is stopped.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void aNewUserGoesFromTheStartOverEveryTabAndSignsInByTouch() throws Exception {
        AppDriver.fresh();
        // track gives back the controller it is given, so each step keeps hold of the screen it
        // opened.
        ActivityController<? extends Activity> screen = AppDriver.track(Robolectric.buildActivity(SplashActivity.class).setup());
        screen = AppDriver.track(AppDriver.next(screen, GuideActivity.class));
        // touch checks the whole guide screen first, then taps skip and returns the
        // SelectedCategory screen that opens.
        screen = AppDriver.track(touch(screen, screen.get().findViewById(R.id.tv_guide_skip), SelectedCategory.class));
        // Both category screens list their choices under lsv_home_selected, so firstRow serves
        // each of them.
        screen = AppDriver.track(touch(screen, firstRow(screen.get()), CategoryActivity.class));
        ActivityController<? extends Activity> main = AppDriver.track(touch(screen, firstRow(screen.get()), MainActivity.class));
        AppStart.run(2);

        // VIP (tab_5) shows no page of its own; the tab bar's check covers it.
        int[] tabs = {R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_1};
        Class<?>[] shown = {ExamPointContentFragment.class, CommunityFragment.class, TabCenterFragment.class,
                HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            touch(main.get(), main.get().findViewById(tabs[i]));
            AppStart.run(2);
            for (Fragment tab : ((FragmentActivity) main.get()).getSupportFragmentManager().getFragments()) {
                if (Arrays.asList(shown).contains(tab.getClass())) {
                    // After tab i, a known tab fragment must be visible exactly when it is
                    // shown[i]: after tab_3 (i=1) only CommunityFragment may be visible. Fragments
                    // not listed in shown are ignored.
                    assertEquals(tab + " after tab " + i, tab.getClass() == shown[i], tab.isVisible());
                }
            }
        }

        // Home's topics lie at the end of its list, below what loads before them.
        ListView home = ((PullToRefreshListView) main.get().findViewById(R.id.pullgridview_home)).getRefreshableView();
        AppDriver.await(() -> {
            // Scrolls 400 px on each check until the topic's row has been laid out.
            home.scrollListBy(400);
            return AppDriver.withText(main.get().getWindow().getDecorView(), "备考经验#") != null;
        });
        View topic = AppDriver.clickable(AppDriver.withText(main.get().getWindow().getDecorView(), "备考经验#"));
        // The topic screen is closed through pause, stop and destroy, and main is then restarted
        // and resumed, as when the user goes back.
        AppDriver.track(touch(main, topic, TopicDetailActivity.class)).pause().stop().destroy();
        main.restart().resume();

        touch(main.get(), main.get().findViewById(R.id.tab_4));
        // Tapping the signed-out block on the Me tab opens the quick sign-in, and its quick-login
        // link opens a second SigInActivity holding the password form.
        ActivityController<? extends Activity> quickSignIn = AppDriver.track(
                touch(main, main.get().findViewById(R.id.rl_unlogin), SigInActivity.class));
        ActivityController<? extends Activity> signIn = AppDriver.track(
                touch(quickSignIn, quickSignIn.get().findViewById(R.id.tv_quick_login), SigInActivity.class));
        // Each field is reached by touch first, and its text is then set directly instead of being
        // typed.
        touch(signIn.get(), signIn.get().findViewById(R.id.et_username));
        ((EditText) signIn.get().findViewById(R.id.et_username)).setText("13800000002");
        touch(signIn.get(), signIn.get().findViewById(R.id.et_password));
        ((EditText) signIn.get().findViewById(R.id.et_password)).setText("student02");
        touch(signIn.get(), signIn.get().findViewById(R.id.btn_login));
        // Waits until the app reports a logged-in user, so the mobile number can then be checked.
        AppDriver.await(() -> BaseApplication.getInstance().isLoggedIn());
        assertEquals("13800000002", BaseApplication.getInstance().getLoginUser().getMobile());
    }

    /**
     * Touches the control after checking the screen, and returns the screen of the given type that
     * the touch opens.
     */
    private static <T extends Activity> ActivityController<T> touch(ActivityController<? extends Activity> screen,
            View control, Class<T> type) throws Exception {
        touch(screen.get(), control);
        return AppDriver.next(screen, type);
    }

    /**
     * A finger's tap at the middle of the control, through the screen's window, once every control
     * of the screen and this one are where a finger reaches them.
     */
    private static void touch(Activity screen, View control) throws Exception {
        // Lets pending work finish so the screen is laid out before it is checked.
        AppStart.run(1);
        reachable(screen.getWindow().getDecorView());
        assertReached(control);
        Rect at = onScreen(control);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 80 ms apart, make one tap; the coordinates come from
        // getLocationInWindow, the space in which Activity.dispatchTouchEvent takes them.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        AppStart.run(0.5);
    }

    /**
     * Each shown control that the code listens to and that shows something, outside what scrolls,
     * is reached (assertReached);
     * one in what scrolls is at least more than 0 px.
     */
    private static void reachable(View view) {
        // isShown is false when any parent is hidden, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() && !blank(view)) {
            // A control inside something that scrolls may rightly lie off the screen, so only its
            // size is checked.
            if (scrolls(view)) {
                assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            } else {
                assertReached(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                reachable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The control is more than 0 px, lies on the screen, and a touch at its middle reaches it (or a
     * view inside it, or the list of a row).
     */
    private static void assertReached(View control) {
        View root = control.getRootView();
        Rect at = onScreen(control);
        assertTrue(name(control) + " is 0 px", at.width() > 0 && at.height() > 0);
        // Rect.contains requires the control to lie fully inside the window, so a control starting
        // at x=-4 fails.
        assertTrue(name(control) + " lies off the screen at " + at.toShortString(),
                new Rect(0, 0, root.getWidth(), root.getHeight()).contains(at));
        View hit = hit(root, at.centerX(), at.centerY());
        // Rows usually are not clickable themselves, so hit stops at their list; that counts as
        // reaching the row.
        if (hit instanceof AdapterView && control.getParent() == hit) {
            return;     // a row: its list takes the touch and clicks the row
        }
        // Climbs from the hit view and passes once it meets the control, that is when the hit is
        // the control or lies inside it; reaching null means some other view covers it.
        for (View v = hit; v != control; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue(name(control) + " lies under " + name(hit), v != null);
        }
    }

    /**
     * The view that a touch at this point reaches: the top-most clickable one under it.
     */
    private static View hit(View view, int x, int y) {
        // Rect.contains(x, y) is half-open, so a point on the right or bottom edge lies outside
        // the view.
        if (view.getVisibility() != View.VISIBLE || !onScreen(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // The last child is drawn last and lies on top, so it is tried first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no child takes the point, a group that is not clickable gives null, and its parent
        // then decides for itself.
        return view.isClickable() ? view : null;
    }

    /**
     * A text control that the code has given no text yet shows nothing to tap.
     */
    private static boolean blank(View view) {
        // Compound drawables 0, 1 and 2 are the left, top and right images.
        return view instanceof TextView && !(view instanceof EditText) && ((TextView) view).length() == 0
                && view.getBackground() == null && ((TextView) view).getCompoundDrawables()[0] == null
                && ((TextView) view).getCompoundDrawables()[1] == null && ((TextView) view).getCompoundDrawables()[2] == null;
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AdapterView || parent instanceof ScrollView || parent instanceof HorizontalScrollView
                    || parent.getClass().getName().matches(".*(RecyclerView|ViewPager|NestedScrollView).*")) {
                return true;
            }
        }
        return false;
    }

    private static View firstRow(Activity screen) throws Exception {
        AdapterView<?> list = screen.findViewById(R.id.lsv_home_selected);
        // The rows appear only once the list has been filled, so this waits for the first one.
        AppDriver.await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        // Adds the id's resource name only when the view has an id; otherwise the class name is
        // used alone.
        return view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
    }
}

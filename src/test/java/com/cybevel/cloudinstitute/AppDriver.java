/*
 * Drives the app under Robolectric as a user would, for the job tests. fresh must run first in
 * each set-up: it ends the screens the earlier test left alive, restarts BackendStandIn, signs out
 * and drops the static Volley queue and event bus. track and endScreens pair up so that a test's
 * screens end in its tear-down. login and main walk the sign-in and category screens to
 * MainActivity, and next follows the screen a tap opens. withText, texts, tap and tapRow find and
 * work views by their shown text, await and the other steps pump the looper and clock through
 * AppStart, and ask reads the backend over HTTP.
 */
package com.cybevel.cloudinstitute;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.android.volley.RequestQueue;
import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.HaveExActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectedCategory;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests do as a user: start from a fresh backend stand-in and no user, sign in through
 * the sign-in screen, choose the category through the app's own screens, follow the screens that
 * open, find and tap what a screen shows. The looper and clock steps are the start runner's.
 */
public final class AppDriver {

    /** The screens a test opened (track); they end with it (endScreens). */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    /**
     * Robolectric's record of every screen that the test before (the last to call fresh) created,
     * and the Android thread of that test; fresh ends those screens still alive.
     */
    private static ActivityLifecycleMonitor earlierScreens;
    /**
     * Held as Object because RuntimeEnvironment hands the activity thread back as one; fresh swaps
     * it in while it ends the earlier screens, then restores the current thread.
     */
    private static Object earlierThread;

    private AppDriver() {
    }

    /**
     * A fresh backend stand-in (seed state), no signed-in user (the app's user state is static and
     * outlives a test). Call from a test's set-up; stop the stand-in in its tear-down.
     */
    public static void fresh() throws Exception {
        // A screen that an earlier test started and no test ended (tracked or not) would still take
        // events and layout passes: it ends here, under its own test's Android (its receivers and
        // window are kept there).
        if (earlierScreens != null) {
            // The current test's thread is saved so that the finally block can put it back
            // whatever a destroy throws.
            Object thread = RuntimeEnvironment.getActivityThread();
            RuntimeEnvironment.setActivityThread(earlierThread);
            // ShadowActivity keeps the controller that built each activity in its field named
            // controller; reading it by reflection lets even a screen that was never tracked be
            // destroyed through its own controller.
            Field controller = ShadowActivity.class.getDeclaredField("controller");
            controller.setAccessible(true);
            try {
                // EnumSet.range takes every stage declared from CREATED to RESTARTED, in enum
                // order; an activity in a stage outside that range is left as it is.
                for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
                    for (Activity screen : earlierScreens.getActivitiesInStage(stage)) {
                        try {
                            ((ActivityController<?>) controller.get(shadowOf(screen))).destroy();
                        } catch (IllegalStateException scheduledOnClearedQueue) {
                            // Destroyed; only its window's removal failed: the layout pass it had
                            // scheduled was on the earlier test's queue, which Robolectric cleared,
                            // so that window never lays out again.
                        }
                    }
                }
            } finally {
                RuntimeEnvironment.setActivityThread(thread);
            }
        }
        // This test's monitor and thread are kept for the next call of fresh, which ends what this
        // test leaves alive, including screens such as the sign-in screen that are never tracked.
        earlierScreens = ActivityLifecycleMonitorRegistry.getInstance();
        earlierThread = RuntimeEnvironment.getActivityThread();
        // Sets the pid that the Android process shadow reports to the JVM's own process id.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        BackendStandIn.start();
        // The sign-in screen reads the IMEI for its install statistics.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BaseApplication.getInstance().logout();
        // The Volley queue and the event bus are static too: a request of an earlier test still
        // waiting for its answer would hold one of the queue's four dispatchers, and the screens of
        // an earlier test would still take this one's events.
        RequestQueue queue = BaseApplication.getRequestQueue();
        // The filter matches every request, so all pending requests are cancelled before the
        // queue's dispatchers stop; no callback of an earlier test then runs against this test's
        // screens.
        queue.cancelAll(request -> true);
        queue.stop();
        // The stopped queue is dropped from BaseApplication's static requestQueue field, so the
        // app no longer holds it.
        Field requestQueue = BaseApplication.class.getDeclaredField("requestQueue");
        requestQueue.setAccessible(true);
        requestQueue.set(null, null);
        // With defaultInstance set to null, EventBus.getDefault builds a new bus on its next call,
        // and the earlier test's subscribers stay registered only on the old one.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // Tracked screens of an earlier test that skipped endScreens were already ended above
        // through the monitor, so only the list is reset.
        SCREENS.clear();
    }

    /**
     * Keeps the screen to end with the test (endScreens), and returns it.
     */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        // Returning its argument lets a call wrap AppDriver.next in place, as in track(next(main,
        // X.class)).
        SCREENS.add(screen);
        return screen;
    }

    /**
     * Ends the screens that the test opened (track), the last one first. Call from its tear-down.
     */
    public static void endScreens() {
        // Walks backwards, so that a screen opened from another ends before the screen that opened
        // it.
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            // A screen the test already destroyed itself (some tests call
            // pause().stop().destroy()) is skipped, so that its controller is not destroyed a
            // second time.
            if (!SCREENS.get(i).get().isDestroyed()) {
                SCREENS.get(i).destroy();
            }
        }
        // Emptied so the next test's list starts with only its own screens.
        SCREENS.clear();
    }

    /**
     * Signs in through the sign-in screen (account and password) and waits for the user to be kept.
     */
    public static void login(String phone, String password) throws Exception {
        // The sign-in screen gets the extra logintype set to 1; setup() runs it through create,
        // start, resume and visible, so its views exist before they are filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class).putExtra("logintype", 1);
        // Not tracked: if it is still alive, fresh ends it in the next test through the lifecycle
        // monitor.
        SigInActivity screen = Robolectric.buildActivity(SigInActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // The click sends the sign-in request, and the answer comes from the backend's own
        // threads, so login polls with await instead of running the looper once.
        screen.findViewById(R.id.btn_login).performClick();
        // Checking the phone as well as isLoggedIn makes sure the kept user is the one just signed
        // in, not any user.
        await(() -> BaseApplication.getInstance().isLoggedIn()
                && phone.equals(BaseApplication.getInstance().getLoginUser().getMobile()));
    }

    /**
     * Chooses the first category and its first subject through the category screens, as a new user
     * does after the guide, and returns MainActivity as it opens.
     */
    public static ActivityController<? extends Activity> main() throws Exception {
        // The category screen is built with the extra back set to false and resumed and visible
        // before the first tap.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(SelectedCategory.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectedCategory.class).putExtra("back", false)).setup();
        // Each pass taps the current screen through AppStart.tap and follows the screen that
        // opens, until MainActivity comes. A screen after which AppStart.next returns null fails
        // the assertion instead of looping forever. The screens passed on the way are not tracked.
        while (!(screen.get() instanceof MainActivity)) {
            AppStart.tap(screen.get());
            ActivityController<? extends Activity> next = AppStart.next(screen, 10);
            assertNotNull("no screen opened after " + screen.get().getClass().getSimpleName(), next);
            screen = next;
        }
        // Extra run time lets MainActivity's first steps settle before the screen is returned to
        // the caller.
        AppStart.run(2);
        return screen;
    }

    /**
     * Signs in (login) and chooses the category (main): MainActivity of the user, kept to end with
     * the test (track).
     */
    public static ActivityController<? extends Activity> mainOf(String phone, String password) throws Exception {
        // login runs first, so the category screens open for a user who is already signed in.
        login(phone, password);
        return track(main());
    }

    /**
     * The screen that this one opens next, of the given type, built and resumed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> next(ActivityController<? extends Activity> screen,
                                                                  Class<T> type) throws Exception {
        // The screen passed in is left as it is; only the opened screen is returned, already
        // resumed.
        ActivityController<? extends Activity> next = AppStart.next(screen, 10);
        assertNotNull("no screen opened after " + screen.get().getClass().getSimpleName(), next);
        // The class must match exactly; a subclass of the expected type fails here.
        assertEquals(type, next.get().getClass());
        AppStart.run(1);
        // The unchecked cast holds because the assertion above has compared the class.
        return (ActivityController<T>) next;
    }

    /**
     * Runs the main looper and the clock until the condition holds (the stand-in answers on real
     * threads); fails after 20 s of real time, so that a loaded machine still gets its answers.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        // Uses wall time, not Robolectric's clock: AppStart.run advances the scheduler, which
        // would pass any virtual deadline long before the backend's threads had answered.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before each step, so a condition that is already true costs no
        // run.
        while (!done.call() && System.currentTimeMillis() < end) {
            AppStart.run(0.25);
        }
        // Checked once more after the deadline, so an answer that arrived during the last step
        // still passes.
        assertTrue("no answer in time", done.call());
    }

    /**
     * Every text that the view and its shown children show.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // AppStart.texts fills the list in place.
        AppStart.texts(view, texts);
        return texts;
    }

    public static List<String> texts(Activity screen) {
        // Starts from the decor view, so the title bar and all content are searched as well as the
        // content view.
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * The shown text view that shows exactly this text, or null.
     */
    public static TextView withText(View view, String text) {
        // isShown also checks the parents, so a hidden branch is pruned at once along with its
        // whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match exactly, so a longer text that contains it does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Children are searched depth-first in order, so when two views match, the first one in
        // the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps what shows this text: the text view, or the nearest parent that takes the tap.
     */
    public static void tap(Activity screen, String text) throws Exception {
        View view = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text + " on " + screen.getClass().getSimpleName() + ": " + texts(screen), view);
        // Goes through clickable, because the text view is often not the view holding the
        // listener.
        clickable(view).performClick();
        // A half step of AppStart.run lets the work posted by the click happen before the caller
        // checks anything.
        AppStart.run(0.5);
    }

    /**
     * What takes a tap on the view: the view, or its nearest parent that listens to clicks.
     */
    public static View clickable(View view) {
        // Stops at the first view with a click listener, or at the root, whose parent is not a
        // View. Without any listener the root itself is returned, and performClick on it then only
        // returns false.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Taps the list (or grid) row that shows this text, as a finger on that row does.
     */
    public static void tapRow(View view, String text) throws Exception {
        View row = withText(view, text);
        assertNotNull("no row shows " + text, row);
        // Climbs from the text to the AdapterView's direct child, which is the row view that
        // getPositionForView maps back to an adapter position.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick calls the list's OnItemClickListener with the row, its position and its
        // id, as a touch would, without any touch events.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppStart.run(0.5);
    }

    public static void tapRow(Activity screen, String text) throws Exception {
        tapRow(screen.getWindow().getDecorView(), text);
    }

    /**
     * Home's 易错考点, the book 行测核心考点精讲, then the point's row: the point page (the two
     * screens on the way end with the test).
     */
    public static ActivityController<ExamPointActivity> errorPronePoint(ActivityController<? extends Activity> main,
            String point) throws Exception {
        // The entry shows only after the home screen has loaded, so await polls for it before it
        // is tapped.
        await(() -> texts(main.get()).contains("易错考点"));
        tap(main.get(), "易错考点");
        // Each screen on the way is tracked as soon as it opens, so it ends with the test even if
        // a later step fails.
        ActivityController<ReviewExActivity> books = track(next(main, ReviewExActivity.class));
        await(() -> texts(books.get()).contains("行测核心考点精讲"));
        tapRow(books.get(), "行测核心考点精讲");
        ActivityController<HaveExActivity> points = track(next(books, HaveExActivity.class));
        await(() -> texts(points.get()).contains(point));
        tapRow(points.get(), point);
        // The point page is returned untracked; the caller decides whether to track it.
        return next(points, ExamPointActivity.class);
    }

    /**
     * Home's 错题本, the category, then the chapter: its wrong questions (the screens on the way
     * end with the test).
     */
    public static ActivityController<ErrorTextActivity> errorBook(ActivityController<? extends Activity> main,
            String chapter) throws Exception {
        await(() -> texts(main.get()).contains("错题本"));
        tap(main.get(), "错题本");
        ActivityController<ErrorExamActivity> book = track(next(main, ErrorExamActivity.class));
        // Waits for the category row before tapping it.
        await(() -> texts(book.get()).contains("公务员考试 > 行测"));
        tap(book.get(), "公务员考试 > 行测");
        // The chapter is not awaited: it must show within the half step that the category's tap
        // runs, or tap's assertion fails with the screen's texts.
        tap(book.get(), chapter);
        // Unlike errorPronePoint, the final screen here is tracked too.
        return track(next(book, ErrorTextActivity.class));
    }

    /**
     * The answer field of the fill-in question with this stem, on its page of the answering pager.
     */
    public static EditText fillIn(Activity screen, String stem) {
        // Climbs to the pager's direct child, the page, and looks up et_input only inside it. The
        // field found is then the one on the stem's own page, not on a neighbouring page that the
        // pager keeps built.
        View page = withText(screen.getWindow().getDecorView(), stem);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        return page.findViewById(R.id.et_input);
    }

    /**
     * 交卷 with questions left, confirmed in the dialog that counts them.
     */
    public static void handIn(Activity screen, int unanswered) throws Exception {
        // Pressing submit opens a confirmation dialog when questions are left unanswered.
        screen.findViewById(R.id.tv_submit).performClick();
        AppStart.run(0.5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The count is part of the dialog's text, so a wrong unanswered count fails here before
        // anything is confirmed. For example, with 3 the dialog must show "3 道题未作答，是否确定交卷?".
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(unanswered + " 道题未作答，是否确定交卷?"));
        // No run step follows the confirmation: the caller waits for whatever the hand-in leads
        // to.
        dialog.findViewById(R.id.tvEnsure).performClick();
    }

    /**
     * Scrolls the list that shows this text to its end, as a user does to see its lower rows.
     */
    public static void scrollToEnd(Activity screen, String text) throws Exception {
        View row = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, row);
        // As in tapRow, climbs to the row that is the AdapterView's direct child, to find the list
        // itself.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // Selecting the last position makes the list lay out its last rows, so rows beyond the
        // screen get views that withText can find.
        list.setSelection(list.getCount() - 1);
        AppStart.run(0.5);
    }

    /**
     * What the stand-in answers to a call of the app's (a path under ApiUrls.baseUrl), as text.
     */
    public static String ask(String path) throws Exception {
        // Calls the backend straight from the test thread, not through the app's queue. A failing
        // HTTP status makes getInputStream throw, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.baseUrl + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read and decoded as UTF-8, so Chinese texts in the answer come
            // through intact.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

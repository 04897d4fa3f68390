package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.data.AskInfoData;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Q&A detail screen, opened from a row of the community tab's Q&A list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        endStaleSubscriptions();
        AppDriver.fresh();
    }

    private ActivityController<? extends Activity> main;
    private ActivityController<QuestionDetailActivity> detail;

    @After
    public void tearDown() {
        // The screens' subscriptions (EventBus is process-wide) end with them.
        if (detail != null) {
            detail.destroy();
        }
        if (main != null) {
            main.destroy();
        }
        BackendStandIn.stop();
    }

    @Test
    public void theAnswerButtonOfAQuestionOpensTheAnswerScreenForThatQuestion() throws Exception {
        AppDriver.login("13800000003", "student03");
        main = AppDriver.main();
        AppDriver.tap(main.get(), "考友圈");
        AppStart.run(1);
        AppDriver.tap(main.get(), "问答");
        String question = "工程问题里“合作效率”怎么算？";
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), question) != null);
        tapRow(AppDriver.withText(main.get().getWindow().getDecorView(), question));
        detail = AppDriver.next(main, QuestionDetailActivity.class);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains(question));

        AppDriver.tap(detail.get(), "我来回答");
        ActivityController<AddMsgActivity> answer = AppDriver.next(detail, AddMsgActivity.class);
        AskInfoData asked = (AskInfoData) answer.getIntent().getSerializableExtra("AskInfoData");
        assertEquals(101, asked.getId());
        answer.pause().stop().destroy();
    }

    /**
     * Ends the EventBus subscriptions of screens that earlier tests left open (EventBus is
     * process-wide): their tabs would otherwise switch and rebuild their pages under this test.
     */
    private static void endStaleSubscriptions() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /**
     * Taps the list row that holds this view, as a user taps a row.
     */
    private static void tapRow(View view) throws Exception {
        View row = view;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        shadowOf(list).performItemClick(list.getPositionForView(row));
        AppStart.run(0.5);
    }
}

package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.PublishEssentialActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Essentials (干货) of 考友圈: publishing one.
 */
@RunWith(RobolectricTestRunner.class)
public class EssentialJobsTest {

    private ActivityController<? extends Activity> main;

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        // Its fragments leave EventBus as the screen goes.
        if (main != null) {
            main.pause().stop().destroy();
        }
        BackendStandIn.stop();
    }

    /**
     * Logs in, chooses the category and opens one tab of 考友圈.
     */
    private void community(String phone, String password, String tab, String shown) throws Exception {
        AppDriver.login(phone, password);
        main = AppDriver.main();
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), tab);
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), shown) != null);
    }

    /**
     * The first text field in the view.
     */
    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = firstField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }



    @Test
    public void aPublishedEssentialIsKeptForReviewAndListedForItsAuthor() throws Exception {
        community("13800000003", "student03", "干货", "一、尾数法；二、整除法；三、特值法。");
        main.get().findViewById(R.id.fb_timeline).performClick();
        ActivityController<PublishEssentialActivity> publish = AppDriver.next(main, PublishEssentialActivity.class);
        ((EditText) publish.get().findViewById(R.id.etNoteTitle)).setText("判断推理：图形规律先看数量");
        EditText body = firstField(publish.get().findViewById(R.id.et_new_content));
        body.setText("点、线、面、角的数量最常考。");
        publish.get().findViewById(R.id.tvEssentialSuccess).performClick();
        AppDriver.await(() -> publish.get().isFinishing());
        JsonArray mine = QuestionJobsTest.backend("/api/essential/list", "uid=3&categoryId=11").getAsJsonObject("data")
                .getAsJsonArray("list");
        assertEquals("判断推理：图形规律先看数量", mine.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(0, mine.get(0).getAsJsonObject().get("audit_status").getAsInt());
        assertEquals(2, QuestionJobsTest.backend("/api/essential/list", "uid=2&categoryId=11").getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }
}

/*
 * Signs a user in, opens a tab of the community section (考友圈) and waits for a known item. From
 * there it either publishes an essential, then checks through the backend who can list it.
 * Otherwise it opens an essential or a timeline note and waits for its seeded comments. The detail
 * screens are not tracked, so the tests take them down themselves. Other screens are ended in
 * tearDown before the backend stops.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.EssentialDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.NoteDetailActivity;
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
 * Notes and essentials (干货) of 考友圈: reading them with their comments, publishing an essential.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteAndEssentialJobsTest {

    /**
     * Set by community, so each test must call it before using main.
     */
    private ActivityController<? extends Activity> main;

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Its fragments leave EventBus as the screen goes.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * Logs in, chooses the category and opens one tab of 考友圈.
     */
    private void community(String phone, String password, String tab, String shown) throws Exception {
        main = AppDriver.mainOf(phone, password);
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), tab);
        // The text is looked for in the whole window, so the tab has shown this item before the
        // caller taps anything.
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), shown) != null);
    }

    /**
     * The first text field in the view.
     */
    private static EditText firstField(View view) {
        // Depth-first with children in order: a view that is itself an EditText is returned,
        // otherwise the first field in its subtree. Null means the subtree holds none. The loop
        // test also stops at leaf views that are not groups.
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
        // The body's field sits inside et_new_content, so it is searched for rather than cast.
        EditText body = firstField(publish.get().findViewById(R.id.et_new_content));
        body.setText("点、线、面、角的数量最常考。");
        publish.get().findViewById(R.id.tvEssentialSuccess).performClick();
        AppDriver.await(() -> publish.get().isFinishing());
        // The author, uid 3, gets the new essential first in category 11.
        JsonArray mine = QuestionJobsTest.backend("/api/essential/list", "uid=3&categoryId=11").getAsJsonObject("data")
                .getAsJsonArray("list");
        assertEquals("判断推理：图形规律先看数量", mine.get(0).getAsJsonObject().get("title").getAsString());
        // audit_status 0 is the state the essential is kept in until it is reviewed.
        assertEquals(0, mine.get(0).getAsJsonObject().get("audit_status").getAsInt());
        // Another user's list of the same category holds 2 items.
        assertEquals(2, QuestionJobsTest.backend("/api/essential/list", "uid=2&categoryId=11").getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }

    @Test
    public void anEssentialOpensWithItsComments() throws Exception {
        community("13800000003", "student03", "干货", "一、尾数法；二、整除法；三、特值法。");
        AppDriver.tap(main.get(), "一、尾数法；二、整除法；三、特值法。");
        ActivityController<EssentialDetailActivity> detail = AppDriver.next(main, EssentialDetailActivity.class);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("尾数法太好用了"));
        // The detail screen was never passed to AppDriver.track, so it is paused, stopped and
        // destroyed here, before tearDown.
        detail.pause().stop().destroy();
    }

    @Test
    public void aNoteOnTheTimelineOpensWithItsComments() throws Exception {
        community("13800000003", "student03", "动态", "打卡第3天：言语理解30题，错了4道。 ");
        AppDriver.scrollToEnd(main.get(), "打卡第3天：言语理解30题，错了4道。 ");
        // The timeline shows the note's text with a space after it.
        AppDriver.tap(main.get(), "实词辨析先看语境，再看搭配和感情色彩。 ");
        ActivityController<NoteDetailActivity> detail = AppDriver.next(main, NoteDetailActivity.class);
        // The wait for "（2）" makes sure the detail has loaded before scrolling to the note.
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("（2）"));
        AppDriver.scrollToEnd(detail.get(), "实词辨析先看语境，再看搭配和感情色彩。 ");
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("谢谢老师，很实用！"));
        // The comment's like and reply show as a like and a reply, not as bare check boxes.
        TimelineAndSocialJobsTest.likeAndCommentBoxesShow(detail.get(), "谢谢老师，很实用！");
        detail.pause().stop().destroy();
    }
}

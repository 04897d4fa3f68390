/*
 * Robolectric tests that log a seeded student in, open the 动态 tab of 考友圈 and drive the timeline,
 * user home pages, the following list, a new post with an @ and topics, and a post's detail. They
 * check both what the screens show and what BackendStandIn holds, read through
 * QuestionJobsTest.backend. timeline() sets the shared main controller, and shows() reads it, so
 * every test calls timeline() first. pick() and likeAndCommentBoxesShow() are static and take
 * their screen as an argument instead of using main.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 动态 timeline of 考友圈 and the social graph: following a user, the following list, one's own
 * home page.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineAndSocialJobsTest {

    /**
     * Main screen opened by timeline(); it stays null until a test calls timeline(), and shows()
     * dereferences it.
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
        // Stopped after the screens are ended, so the backend is the last thing torn down.
        BackendStandIn.stop();
    }

    /**
     * Logs in, chooses the category and opens 考友圈 (its 动态 tab).
     */
    private void timeline(String phone, String password) throws Exception {
        // Logs in with the given phone and password and returns the controller of the main screen
        // that follows.
        main = AppDriver.mainOf(phone, password);
        AppDriver.tap(main.get(), "考友圈");
        AppDriver.tap(main.get(), "动态");
        // A seeded post's text is the sign that the timeline list has loaded; the taps that follow
        // depend on its rows being there.
        AppDriver.await(() -> shows("打卡第3天：言语理解30题，错了4道。"));
    }

    private boolean shows(String text) {
        // Every visible text is joined with |, so a text that holds no | can match only inside one
        // view, yet part of a longer text still matches.
        return String.join("|", AppDriver.texts(main.get())).contains(text);
    }

    @Test
    public void followingAUserOnTheTimelineKeepsTheTimelineShown() throws Exception {
        timeline("13800000003", "student03");
        AppDriver.tap(main.get(), "+关注");
        // The follow is taken as done once the backend's list for uid 3 with type 2 holds two
        // users.
        AppDriver.await(() -> QuestionJobsTest.backend("/api/user/attention_list", "uid=3&type=2")
                .getAsJsonObject("data").getAsJsonArray("list").size() == 2);
        // Lets the app run for a while, so the timeline can reload after the follow before it is
        // checked.
        AppStart.run(2);
        // The refreshed timeline still holds all its posts, the newest on top.
        AppDriver.await(() -> shows("打卡第3天：言语理解30题，错了4道。"));
        // This post text carries a trailing space, while the substring check in shows() matched
        // without it.
        View row = AppDriver.withText(main.get().getWindow().getDecorView(), "打卡第3天：言语理解30题，错了4道。 ");
        // Climbs from the text view until its parent is the list, so row ends as the list item and
        // row.getParent() as the list itself.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // Five or more items means the reload kept the whole timeline, not only the followed
        // user's posts or an empty list.
        assertTrue(((AdapterView<?>) row.getParent()).getCount() >= 5);
    }

    @Test
    public void aUserFollowedOnTheirHomePageIsInMyFollowingList() throws Exception {
        timeline("13800000003", "student03");
        // Tapping an author's name on a card opens that user's home page.
        AppDriver.tap(main.get(), "备考的小李");
        ActivityController<UserHomeActivity> home = AppDriver.next(main, UserHomeActivity.class);
        AppDriver.await(() -> AppDriver.texts(home.get()).contains("+关注"));
        AppDriver.tap(home.get(), "+关注");
        AppDriver.await(() -> AppDriver.texts(home.get()).contains("已关注"));
        // The home page is taken down fully, and then main goes through restart and resume, as
        // when the user returns to it.
        home.pause().stop().destroy();
        main.restart().resume();
        AppDriver.tap(main.get(), "我的");
        AppDriver.tap(main.get(), "关注");
        ActivityController<UserRelationActivity> following = AppDriver.next(main, UserRelationActivity.class);
        AppDriver.await(() -> AppDriver.texts(following.get()).contains("备考的小李"));
        // The user already followed is still listed, so the new follow was added beside them
        // rather than replacing them.
        assertTrue(AppDriver.texts(following.get()).contains("王老师"));
        following.pause().stop().destroy();
    }

    @Test
    public void aPostLikedFromTheHomePageOfAFollowedUserLeavesThemFollowedOnTheTimeline() throws Exception {
        timeline("13800000003", "student03");
        String post = "今天的打卡：数量关系练了20题，工程问题终于弄懂了！ ";
        AppDriver.tap(main.get(), "王老师");
        ActivityController<UserHomeActivity> home = AppDriver.next(main, UserHomeActivity.class);
        AppDriver.await(() -> AppDriver.texts(home.get()).contains(post));
        AppDriver.tapRow(home.get(), post);
        ActivityController<TimelineDetailActivity> detail = AppDriver.next(home, TimelineDetailActivity.class);
        // The like count （2） showing means the detail has loaded.
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("（2）"));
        detail.get().findViewById(R.id.checkUpVote).performClick();
        // The like counts once the backend's topSum for ask 102 reaches 3, one more than the two
        // likes shown before.
        AppDriver.await(() -> QuestionJobsTest.backend("/api/ask/detail", "uid=3&askId=102").get("topSum").getAsInt() == 3);
        AppStart.run(1);
        detail.pause().stop().destroy();
        home.pause().stop().destroy();
        main.restart().resume();
        // 王老师's card still offers no +关注.
        View row = AppDriver.withText(main.get().getWindow().getDecorView(), post);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // No +关注 inside the row means its author is still followed after the like made from their
        // page.
        assertNull(AppDriver.withText(row, "+关注"));
    }

    @Test
    public void aProfileOpenedFromAFansListLeavesTheFirstProfileShowingItsOwnUser() throws Exception {
        timeline("13800000003", "student03");
        AppDriver.tap(main.get(), "王老师");
        // Both home pages go through AppDriver.track and are left open when the test ends, unlike
        // the controllers other tests destroy themselves.
        ActivityController<UserHomeActivity> home = AppDriver.track(AppDriver.next(main, UserHomeActivity.class));
        AppDriver.await(() -> AppDriver.texts(home.get()).contains("已关注"));
        AppDriver.tap(home.get(), "粉丝");
        AppDriver.await(() -> AppDriver.texts(home.get()).contains("备考的小李"));
        AppDriver.tap(home.get(), "备考的小李");
        // A second UserHomeActivity is stacked on the first one, and each instance must keep its
        // own header.
        ActivityController<UserHomeActivity> fan = AppDriver.track(AppDriver.next(home, UserHomeActivity.class));
        AppDriver.await(() -> AppDriver.texts(fan.get()).contains("+关注"));
        // 小李's page has its header; 王老师's, under it, keeps his.
        assertEquals("备考的小李", fan.get().binding.nicknameText.getText().toString());
        assertEquals("王老师", home.get().binding.nicknameText.getText().toString());
        // user_home_c is the follow button, and on the first page it must still read 已关注.
        assertEquals("已关注", ((TextView) home.get().findViewById(R.id.user_home_c)).getText().toString());
    }

    @Test
    public void myOwnHomePageOffersNoFollowButton() throws Exception {
        // Uses a different seeded account from the other tests.
        timeline("13800000002", "student02");
        AppDriver.tap(main.get(), "我的");
        AppDriver.tap(main.get(), "朋友圈");
        ActivityController<UserHomeActivity> home = AppDriver.next(main, UserHomeActivity.class);
        // The user's own nickname on the page shows that it has loaded.
        AppDriver.await(() -> AppDriver.texts(home.get()).contains("备考的小李"));
        AppStart.run(1);
        // isShown() is false when the button or any of its parents is hidden.
        assertFalse(home.get().findViewById(R.id.user_home_c).isShown());
    }

    /**
     * Taps what shows this text on a picker that the screen started for a result (having searched
     * the word, when given), and hands the picker's result back to the screen.
     */
    static void pick(ActivityController<? extends Activity> screen, Class<? extends Activity> picker,
                             String search, String text, String noMatch) throws Exception {
        // Takes the picker activity that screen started, as a controller the test can drive.
        ActivityController<? extends Activity> opened = AppDriver.next(screen, picker);
        AppDriver.await(() -> AppDriver.texts(opened.get()).contains("搜索"));
        // One 搜索: the title's, which opens the search box.
        assertEquals(1, Collections.frequency(AppDriver.texts(opened.get()), "搜索"));
        // When noMatch is given, a search for a name that matches no one must show it before 取消
        // restores the list.
        if (noMatch != null) {
            // A search with no match says so; 取消 brings the list back.
            AppDriver.tap(opened.get(), "搜索");
            ((EditText) opened.get().findViewById(R.id.et_search)).setText("无此人");
            AppDriver.await(() -> AppDriver.texts(opened.get()).contains(noMatch));
            AppDriver.tap(opened.get(), "取消");
        }
        if (search != null) {
            AppDriver.tap(opened.get(), "搜索");
            ((EditText) opened.get().findViewById(R.id.et_search)).setText(search);
        }
        // The wanted row may appear only after the list or the search results load, so the test
        // waits for it before tapping.
        AppDriver.await(() -> AppDriver.withText(opened.get().getWindow().getDecorView(), text) != null);
        AppDriver.tap(opened.get(), text);
        // The tap must end the picker, which is how it returns its choice.
        AppDriver.await(() -> opened.get().isFinishing());
        // Robolectric doesn't hand results back between activities by itself, so the picker's
        // request intent, result code and result data are passed to the screen through its shadow.
        shadowOf(screen.get()).receiveResult(opened.getIntent(), shadowOf(opened.get()).getResultCode(),
                shadowOf(opened.get()).getResultIntent());
        opened.pause().stop().destroy();
        // Resumes the screen after the picker is gone and gives it half a run to apply the result.
        screen.resume();
        AppStart.run(0.5);
    }

    @Test
    public void aDynamicWithAnAtUserAndATopicIsPublishedAndShownOnTheTimeline() throws Exception {
        timeline("13800000003", "student03");
        // The floating button of the timeline opens the new-post screen.
        main.get().findViewById(R.id.fb_timeline).performClick();
        ActivityController<NewDynamicActivity> dynamic = AppDriver.next(main, NewDynamicActivity.class);
        dynamic.get().findViewById(R.id.tv_indicate_someone).performClick();
        // The @ picker also gets the no-match check with its empty-result message.
        pick(dynamic, SearchUserActivity.class, null, "王老师", "没有找到相关用户");
        dynamic.get().findViewById(R.id.tv_topic_dynamic).performClick();
        // Topics are picked through the same SearchUserActivity as users.
        pick(dynamic, SearchUserActivity.class, null, "#每日打卡#", null);
        // A new topic, added from its 添加话题 row, holds one pair of # marks.
        dynamic.get().findViewById(R.id.tv_topic_dynamic).performClick();
        // Searching a topic that doesn't exist offers it as an 添加话题 row, which is the row tapped.
        pick(dynamic, SearchUserActivity.class, "冲刺计划", "添加话题#冲刺计划#", null);
        EditText text = (EditText) dynamic.get().findViewById(R.id.rich_edit_text);
        // Each pick is added in order and followed by a space, so the text ends with one.
        assertEquals("@王老师 #每日打卡# #冲刺计划# ", text.getText().toString());
        text.append("今天把资料分析的速算练完了");
        AppDriver.tap(dynamic.get(), "发送");
        AppDriver.await(() -> dynamic.get().isFinishing());

        // Reads the first post listed under topic 2 from the backend.
        JsonObject post = QuestionJobsTest.backend("/api/topic/detail", "uid=3&topicId=2").getAsJsonObject("msg")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(post.get("content").getAsString().contains("今天把资料分析的速算练完了"));
        // Stripping every non-digit from the stored at value must leave just 1, the id the @
        // refers to.
        assertEquals("1", post.get("at").getAsString().replaceAll("\\D", ""));
        AppDriver.await(() -> shows("今天把资料分析的速算练完了"));
        // The @ shows the name, not the id.
        assertTrue(shows("@王老师"));
        // Posted a moment ago (the app reads the stand-in's times as GMT+8).
        assertTrue(shows("1分钟前"));
    }

    @Test
    public void aDynamicOpensWithItsLikes() throws Exception {
        timeline("13800000003", "student03");
        // The card's like and comment show as a like and a comment, not as bare check boxes.
        likeAndCommentBoxesShow(main.get(), "今天的打卡：数量关系练了20题，工程问题终于弄懂了！ ");
        // Tapping the post's text opens its detail.
        AppDriver.tap(main.get(), "今天的打卡：数量关系练了20题，工程问题终于弄懂了！ ");
        ActivityController<TimelineDetailActivity> detail = AppDriver.next(main, TimelineDetailActivity.class);
        // its two likes (王老师 and 小李 in the seed)
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("（2）"));
        assertTrue(AppDriver.texts(detail.get()).contains("今天的打卡：数量关系练了20题，工程问题终于弄懂了！ "));
        // A dynamic has no review (only an essential under review shows 查看点评).
        assertFalse(AppDriver.texts(detail.get()).contains("查看点评"));
        detail.pause().stop().destroy();
    }

    /**
     * The like and comment boxes of the row showing this text have the like selector and the
     * comment placeholder, not the bare check box.
     */
    static void likeAndCommentBoxesShow(Activity activity, String text) {
        // Climbs from the text view up to the smallest ancestor that holds a cb_like box, taken to
        // be the row.
        View row = AppDriver.withText(activity.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.cb_like) == null) {
            row = (View) row.getParent();
        }
        // The shadow gives the resource id the button drawable was built from, which is compared
        // with the expected drawable.
        assertEquals(R.drawable.selector_zan,
                shadowOf(((CompoundButton) row.findViewById(R.id.cb_like)).getButtonDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shape_placeholder,
                shadowOf(((CompoundButton) row.findViewById(R.id.checkCommentCount)).getButtonDrawable()).getCreatedFromResId());
    }
}

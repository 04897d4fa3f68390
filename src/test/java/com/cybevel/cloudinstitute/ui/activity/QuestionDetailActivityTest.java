package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.data.AskInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * The Q&A detail screen, opened from a row of the community tab's Q&A list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void theAnswerButtonOfAQuestionOpensTheAnswerScreenForThatQuestion() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000003", "student03");
        AppDriver.tap(main.get(), "考友圈");
        // A second for the community tab to open before its Q&A tab is tapped.
        AppStart.run(1);
        AppDriver.tap(main.get(), "问答");
        String question = "工程问题里“合作效率”怎么算？";
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), question) != null);
        AppDriver.tapRow(main.get(), question);
        ActivityController<QuestionDetailActivity> detail = AppDriver.track(AppDriver.next(main, QuestionDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains(question));

        AppDriver.tap(detail.get(), "我来回答");
        ActivityController<AddMsgActivity> answer = AppDriver.next(detail, AddMsgActivity.class);
        // The answer screen gets the question under "AskInfoData".
        AskInfoData asked = (AskInfoData) answer.getIntent().getSerializableExtra("AskInfoData");
        // 101 is the id this test expects for the question tapped, so the extra must be that
        // question and not another row's.
        assertEquals(101, asked.getId());
        // This screen isn't tracked, so it is closed here by hand; endScreens closes the others.
        answer.pause().stop().destroy();
    }
}

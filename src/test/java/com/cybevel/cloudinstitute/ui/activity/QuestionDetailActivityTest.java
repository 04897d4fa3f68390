package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.AskInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
    public void theAnswerButtonOfAQuestionOpensTheAnswerScreenForThatQuestionAndARefusedAnswerHidesTheWaitAndSaysSo() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.mainOf("13800000003", "student03");
        AppDriver.tap(main.get(), "考友圈");
        AppStart.run(1);
        AppDriver.tap(main.get(), "问答");
        String question = "工程问题里“合作效率”怎么算？";
        // The row is matched through the whole window, and withText giving null means the question
        // is not shown yet, so the wait repeats until it is.
        AppDriver.await(() -> AppDriver.withText(main.get().getWindow().getDecorView(), question) != null);
        AppDriver.tapRow(main.get(), question);
        ActivityController<QuestionDetailActivity> detail = AppDriver.track(AppDriver.next(main, QuestionDetailActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains(question));

        AppDriver.tap(detail.get(), "我来回答");
        ActivityController<AddMsgActivity> answer = AppDriver.next(detail, AddMsgActivity.class);
        // The tapped question reaches the answer screen whole, as a Serializable extra; 101 is the
        // id of the question in that row.
        AskInfoData asked = (AskInfoData) answer.getIntent().getSerializableExtra("AskInfoData");
        assertEquals(101, asked.getId());
        // The answer names its question under a hidden key, so the stand-in refuses it.
        ((EditText) answer.get().findViewById(R.id.addmsg)).setText("工作总量除以效率之和");
        // The submit view is found and clicked by id, after its text field has been filled.
        answer.get().findViewById(R.id.iv_singup).performClick();
        // The toast uses its own layout, so its message is read from the tvNewCommonToast view
        // inside it.
        AppDriver.await(() -> ShadowToast.getLatestToast() != null && "提交失败，请稍后重试".equals(((TextView)
                ShadowToast.getLatestToast().getView().findViewById(R.id.tvNewCommonToast)).getText().toString()));
        // The latest dialog is the wait shown while submitting; after the refusal it must no
        // longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The answer screen was taken with next() but not tracked, so the test takes it down
        // itself.
        answer.pause().stop().destroy();
    }
}

/*
 * Walks through the VIP zone as three users: a non-VIP student, a student who becomes VIP, and a
 * teacher. Each test logs in through AppDriver.mainOf, opens the zone from the main screen's VIP
 * entry and keeps its controller in the field zone; screens opened from the zone are handed on by
 * AppDriver.next. Outcomes are read from the screens and from the backend through
 * QuestionJobsTest.backend, and the picture and dialog helpers are reused from QuestionJobsTest.
 * tearDown ends the screens, stops the backend and clears the PayTask paid flag that the last test
 * sets.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionVipActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.VipPrivateZone;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP zone: the questions put to the teachers, who may ask one, and a teacher's own answer.
 */
@RunWith(RobolectricTestRunner.class)
public class VipQuestionJobsTest {

    private ActivityController<? extends Activity> main;
    private ActivityController<VipPrivateZone> zone;

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() throws Exception {
        // Their fragments leave EventBus as the screens go.
        AppDriver.endScreens();
        BackendStandIn.stop();
        // PayTask's paid flag is static and one test sets it, so it is cleared here for the next
        // test.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void aNonVipUserSeesTheTeachersAnswersAndIsAskedToBecomeVipToAsk() throws Exception {
        main = AppDriver.mainOf("13800000003", "student03");
        AppDriver.tap(main.get(), "VIP");
        zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        // For a non-VIP user, btn_add_ask1 brings up a dialog instead of the ask screen.
        zone.get().findViewById(R.id.btn_add_ask1).performClick();
        AppStart.run(0.5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("您需要申请成为vip后才可以提问哦"));
        // The backend refuses the same request on its own, with code 20005, so the rule does not
        // rest on the app's dialog alone.
        assertEquals(20005, QuestionJobsTest.backend("/api/vipAsk/vip_add_ask", "uid=3&categoryId=11&content=x")
                .get("code").getAsInt());
    }

    @Test
    public void aVipQuestionOpensFromTheZone() throws Exception {
        main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.tap(main.get(), "VIP");
        zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        AppDriver.tapRow(zone.get(), "工程问题有三个人轮流做时怎么列式？");
        ActivityController<QuestionDetailVipActivity> detail = AppDriver.next(zone, QuestionDetailVipActivity.class);
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        // the teacher's answer, for VIP users only: its 开通VIP opens the VIP page
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("认证教师"));
        AppDriver.tap(detail.get(), "开通VIP");
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(detail, CommonWebViewActivity.class));
        String url = page.get().getIntent().getStringExtra("url");
        // The page URL must carry uid 2 and category 11; startsWith allows further parameters, and
        // the URL itself is the failure message.
        assertTrue(url, url.startsWith(ApiUrls.baseUrl + "/api/groupbuying/vip_introduce?uid=2&category_id=11"));
        detail.pause().stop().destroy();
    }

    @Test
    public void aTeacherSeesTheirOwnAnswerOnAVipQuestion() throws Exception {
        main = AppDriver.mainOf("13800000001", "teacher01");
        AppDriver.tap(main.get(), "VIP");
        zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        AppDriver.tapRow(zone.get(), "工程问题有三个人轮流做时怎么列式？");
        ActivityController<QuestionDetailVipActivity> detail = AppDriver.track(AppDriver.next(zone, QuestionDetailVipActivity.class));
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("认证教师"));
        // The teacher's own answer shows, not 开通VIP in its place.
        assertTrue(AppDriver.texts(detail.get()).contains("设总量为三人时间的最小公倍数，按轮次算一轮的总效率，再看剩余。"));
    }

    @Test
    public void aPictureDeletedBeforeAVipQuestionIsSentIsNotAttached() throws Exception {
        // 小李 becomes VIP as the VIP page under a teacher's answer sells it (Alipay, paid by the test).
        main = AppDriver.mainOf("13800000002", "student02");
        AppDriver.tap(main.get(), "VIP");
        zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        AppDriver.await(() -> AppDriver.texts(zone.get()).contains("工程问题有三个人轮流做时怎么列式？"));
        AppDriver.tapRow(zone.get(), "工程问题有三个人轮流做时怎么列式？");
        ActivityController<QuestionDetailVipActivity> detail = AppDriver.track(AppDriver.next(zone, QuestionDetailVipActivity.class));
        // For this non-VIP user the teacher's answer sits behind 开通VIP, which the test is about to
        // buy.
        AppDriver.await(() -> AppDriver.texts(detail.get()).contains("开通VIP"));
        AppDriver.tap(detail.get(), "开通VIP");
        ActivityController<CommonWebViewActivity> page = AppDriver.track(AppDriver.next(detail, CommonWebViewActivity.class));
        // PayTask is set to report payment; then the page's JavaScript bridge, registered on the
        // WebView under the name "android", is called directly, as page script would call it.
        PayTask.setPaidForTest(true);
        ((JavaScriptinterface) shadowOf((WebView) page.get().findViewById(R.id.web_view)).getJavascriptInterface("android")).vipBuyingNow(1);
        // Chooses the payment method in the dialog that the bridge call opened.
        QuestionJobsTest.tapInDialog("支付宝支付");
        // The backend is told that uid 2 has paid.
        BackendStandIn.paidByProvider(2);
        // All screens end and the main screen is rebuilt with the same login, so the zone is
        // entered afresh as a VIP.
        AppDriver.endScreens();
        main = AppDriver.mainOf("13800000002", "student02");

        // A VIP asks in the zone: picks a picture, deletes it, then sends the question.
        AppDriver.tap(main.get(), "VIP");
        zone = AppDriver.track(AppDriver.next(main, VipPrivateZone.class));
        zone.get().findViewById(R.id.btn_add_ask1).performClick();
        ActivityController<AddQuestionVipActivity> ask = AppDriver.track(AppDriver.next(zone, AddQuestionVipActivity.class));
        ((EditText) ask.get().findViewById(R.id.et_tab11_lsv)).setText("资料分析的隔年增长率怎么算最快？");
        // A picture is picked and then removed with del_img before the question is sent.
        QuestionJobsTest.pickPicture(ask.get());
        ask.get().findViewById(R.id.del_img).performClick();
        ask.get().findViewById(R.id.iv_singup).performClick();
        AppDriver.await(() -> ask.get().isFinishing());
        JsonObject asked = QuestionJobsTest.backend("/api/vipAsk/vip_my_msg_list", "uid=2&categoryId=11")
                .getAsJsonObject("askPage").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("资料分析的隔年增长率怎么算最快？", asked.get("content").getAsString());
        // small_img is expected to be empty after the delete.
        assertEquals("", asked.get("small_img").getAsString());
    }
}

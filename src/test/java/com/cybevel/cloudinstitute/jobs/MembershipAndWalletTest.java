/*
 * Exercises the Me tab's account rows for user 2. Each test signs in, opens tab_4 and waits for
 * the gold row to show before clicking anything. Dialogs are read through dialogTexts and toasts
 * through toastShows; where a screen hides what it sent, the backend is asked directly with
 * AppDriver.ask. AuthTask.setGrantedForTest decides whether the Alipay authorisation succeeds: the
 * cash test turns it on, and tearDown turns it off, so every test starts with it refused. Screens
 * opened from main are fetched with AppDriver.next and tracked.
 */
package com.cybevel.cloudinstitute.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The Me tab's sign-in card, gold and cash accounts, share prize, coupons and scanner, for a signed-in
 * user.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipAndWalletTest {

    /**
     * The main screen, signed in anew before every test; all row clicks start from it.
     */
    private ActivityController<? extends Activity> main;

    @Before
    public void signInAndOpenMe() throws Exception {
        AppDriver.fresh();
        main = AppDriver.mainOf("13800000002", "student02");
        main.get().findViewById(R.id.tab_4).performClick();
        // Waits until relGold both exists and is shown, so every test starts on a laid-out Me tab.
        AppDriver.await(() -> main.get().findViewById(R.id.relGold) != null && main.get().findViewById(R.id.relGold).isShown());
    }

    @After
    public void stopBackend() {
        // Resets the grant flag that the cash test sets to true, so it does not carry over into
        // the next test.
        AuthTask.setGrantedForTest(false);
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    /**
     * The texts of the dialogs that show.
     */
    private static String dialogTexts() {
        // Joins the texts of every dialog still showing, each followed by a space.
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that were later dismissed; these are skipped.
            // With none showing, the result is empty and every contains check fails.
            if (dialog.isShowing()) {
                texts.append(AppDriver.texts(dialog.getWindow().getDecorView())).append(' ');
            }
        }
        return texts.toString();
    }

    @Test
    public void theSignInCardShowsWhatTheDaysSignInGave() throws Exception {
        // imgSignIn signs the user in for the day and shows the card.
        main.get().findViewById(R.id.imgSignIn).performClick();
        AppDriver.await(() -> dialogTexts().contains("连续打卡"));
        String texts = dialogTexts();
        // The joined texts are the failure message, so a failing check shows what the card did
        // display.
        assertTrue(texts, texts.contains("积分+2,经验+2(学咖特权加成)"));
        assertTrue(texts, texts.contains("+5学金币"));
        assertTrue(texts, texts.contains("连续打卡 1 天"));
    }

    @Test
    public void theGoldAccountShowsTheBalanceWithTheSignInIncome() throws Exception {
        main.get().findViewById(R.id.relGold).performClick();
        ActivityController<UserGoldActivity> gold = AppDriver.track(AppDriver.next(main, UserGoldActivity.class));
        // The sign-in income row shows only once the account's log has loaded.
        AppDriver.await(() -> AppDriver.texts(gold.get()).contains("每日签到:5学金币"));
        // 40 seeded and 5 from the day's sign-in.
        assertTrue(AppDriver.texts(gold.get()).contains("45"));
    }

    private static boolean toastShows(String text) {
        // True only when a toast exists and its custom text view shows exactly this text.
        return ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tvNewCommonToast)).getText().toString().equals(text);
    }

    @Test
    public void theCashAccountAsksForAlipayBeforeAWithdrawalAndTakesItOnceBound() throws Exception {
        main.get().findViewById(R.id.relCash).performClick();
        ActivityController<UserCashActivity> cash = AppDriver.track(AppDriver.next(main, UserCashActivity.class));
        // 12.0 is the cash balance shown. Withdrawing 10 of it later leaves the 2.0 checked at the
        // end.
        AppDriver.await(() -> AppDriver.texts(cash.get()).contains("12.0"));
        assertTrue(AppDriver.texts(cash.get()).contains("现金余额：") && AppDriver.texts(cash.get()).contains("冻结余额："));
        AppDriver.tap(cash.get(), "提现");
        // Binding Alipay is a stand-in that answers unbound.
        assertTrue(dialogTexts(), dialogTexts().contains("你还未绑定支付宝，请绑定后再提现"));
        // The stand-in answers the authorisation string; the Alipay SDK stand-in answers cancelled.
        QuestionJobsTest.tapInDialog("绑定支付宝");
        AppDriver.await(() -> toastShows("用户取消授权"));
        // Granted, the auth code is bound to the user.
        AuthTask.setGrantedForTest(true);
        // The same 提现 is tapped again with the grant now on.
        AppDriver.tap(cash.get(), "提现");
        QuestionJobsTest.tapInDialog("绑定支付宝");
        AppDriver.await(() -> toastShows("授权成功"));
        // The screen takes the binding from the cash list it loads (its auth callback reads the code
        // as a status "200"), so the user opens 现金 again.
        cash.get().findViewById(R.id.imgBack).performClick();
        main.get().findViewById(R.id.relCash).performClick();
        ActivityController<UserCashActivity> bound = AppDriver.track(AppDriver.next(main, UserCashActivity.class));
        AppDriver.await(() -> AppDriver.texts(bound.get()).contains("12.0"));
        AppDriver.tap(bound.get(), "提现");
        // Once the binding is loaded, 提现 opens WithdrawActivity instead of the binding dialog.
        ActivityController<WithdrawActivity> withdraw = AppDriver.track(AppDriver.next(bound, WithdrawActivity.class));
        AppDriver.await(() -> AppDriver.texts(withdraw.get()).contains("12.0"));
        // The fee and the amount received show through hidden strings (WithdrawActivity:150, :153).
        ((EditText) withdraw.get().findViewById(R.id.et_withdraw_amount)).setText("10");
        // Submits a withdrawal of 10.
        withdraw.get().findViewById(R.id.btn_commit).performClick();
        AppDriver.await(() -> dialogTexts().contains("提现申请已提交"));
        // The answer's dialog has a hidden title and button (:175-176): the withdrawal is checked
        // where the cash screen's lists read it.
        assertTrue(AppDriver.ask("/api/user/cash_withdraw_log?uid=2").contains("\"withdraw_name\":\"提现10.0元\""));
        // 12.0 less the 10 withdrawn leaves the balance of 2.0 in the profit log.
        assertTrue(AppDriver.ask("/api/user/cash_profit_log?uid=2").contains("\"balance\":2.0"));
    }

    @Test
    public void theSharePrizeRowOpensTheInvitePageOfTheUser() throws Exception {
        main.get().findViewById(R.id.rl_share_prize).performClick();
        ActivityController<SharePrizeActivity> share = AppDriver.track(AppDriver.next(main, SharePrizeActivity.class));
        List<String> texts = AppDriver.texts(share.get());
        assertTrue(texts.toString(), texts.contains("分享有奖"));
        // The screen receives its page address as the url extra; its tail names user 2's invite
        // page.
        String url = share.get().getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("/api/user/invite/show_code?uid=2"));
        // Stripping ApiUrls.baseUrl leaves the path AppDriver.ask takes, so the test fetches the
        // same page the screen loads.
        assertTrue(AppDriver.ask(url.substring(ApiUrls.baseUrl.length())).contains("邀请好友注册"));
    }

    @Test
    public void theCouponRowOpensTheServedCouponPage() throws Exception {
        main.get().findViewById(R.id.relDiscount).performClick();
        ActivityController<CouponActivity> coupons = AppDriver.track(AppDriver.next(main, CouponActivity.class));
        assertTrue(AppDriver.texts(coupons.get()).contains("优惠券"));
        // As with the share prize, the coupon page's address arrives as the url extra and ends
        // with user 2's coupon path.
        String url = coupons.get().getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("/api/coupon/alipay_coupon_get?uid=2"));
        assertTrue(AppDriver.ask(url.substring(ApiUrls.baseUrl.length())).contains("领取支付宝红包"));
    }

    @Test
    public void theScanRowOpensTheScanner() throws Exception {
        main.get().findViewById(R.id.rl_scan_QR_code).performClick();
        ActivityController<QRCodeActivity> scan = AppDriver.track(AppDriver.next(main, QRCodeActivity.class));
        // The scanner screen is recognised by its 扫一扫 title.
        assertTrue(AppDriver.texts(scan.get()).contains("扫一扫"));
    }
}

/*
 * Registers a phone through ForgetAndRegistModel in three backend round trips: verify, send code,
 * commit. It then logs out and tries the sign-in screen twice, first with a wrong password and
 * then with the right one. Callbacks write into one-element arrays. The local await polls these
 * while idling the main looper, so answers posted there get handled on the test thread.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration through the app's own registration model and login through its login screen, against
 * the backend stand-in: the registered password logs in, a wrong one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginTest {

    private static final String PHONE = "13912345678";
    private static final String PASSWORD = "secret123";

    @Before
    public void startBackend() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void aPhoneRegisteredWithAPasswordLogsInWithItAndNotWithAnother() throws Exception {
        // A bare, set-up Activity gives the model a context without starting any of the app's
        // screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForgetAndRegistModel model = new ForgetAndRegistModel(activity);
        // The lambdas can capture only effectively final locals, so a one-element array carries
        // each result out.
        final VerifyBean[] verified = new VerifyBean[1];
        model.verifyCode("0", PHONE, bean -> verified[0] = bean);
        await(() -> verified[0] != null);
        // Code 1 is success. The bean's key is needed for the code request that follows.
        assertEquals(1, verified[0].getCode());
        final boolean[] sent = new boolean[1];
        model.getPhoneCode(0, PHONE, verified[0].getKey(), new ForgetAndRegistModel.ForgetGetCodeInter() {
            @Override
            public void getPhoneCodeSuccess(String mobile) {
                sent[0] = true;
            }

            @Override
            public void dismissProgress(boolean b) {
            }

            @Override
            public void resetTimerCount(boolean b) {
            }
        });
        await(() -> sent[0]);

        final int[] registered = new int[1];
        // The code is what BackendStandIn recorded as sent to this phone, as the user would type
        // it.
        model.commitRegist(PHONE, PASSWORD, BackendStandIn.sentCode(PHONE), code -> registered[0] = code);
        await(() -> registered[0] == 1);
        // A successful registration leaves the user logged in, so logout is needed before the
        // sign-in attempts.
        assertTrue(BaseApplication.getInstance().isLoggedIn());
        BaseApplication.getInstance().logout();

        SigInActivity wrong = login("wrong-password");
        TextView error = wrong.findViewById(R.id.tv_password_error);
        await(() -> "用户名或密码错误".equals(error.getText().toString()));
        // A refused login shows the error text and leaves nobody logged in.
        assertFalse(BaseApplication.getInstance().isLoggedIn());

        SigInActivity right = login(PASSWORD);
        // The screen keeps the user on a thread of its own.
        await(() -> BaseApplication.getInstance().isLoggedIn() && PHONE.equals(BaseApplication.getInstance().getLoginUser().getMobile()));
        // The screen finishing is the sign that it closed itself after the login succeeded.
        assertTrue(right.isFinishing());
    }

    /**
     * Types the phone and the password into the login screen (account and password mode) and taps
     * login.
     */
    private static SigInActivity login(String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigInActivity.class).putExtra("logintype", 1);
        SigInActivity screen = Robolectric.buildActivity(SigInActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(PHONE);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    /**
     * Runs the main looper until the backend's answer has been handled.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        // Polls every 10 ms for at most 10 s, idling the main looper before each sleep so posted
        // callbacks can run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked one last time, so a timeout fails with this message instead of
        // passing silently.
        assertTrue("no answer in time", done.call());
    }
}

/*
 * Robolectric tests of the Alipay result handling. The first test drives a handler subclass that
 * records which of onChecking, onFail or onSuccess fires for a result string passed in
 * Message.obj, as the pay call returns it. It also checks that PayResult splits out the status and
 * the braced result. The second test builds an AuthResult from a map and checks the codes read out
 * of its result string, with the quotes stripped from the auth code.
 */
package com.alipay.sdk.pay.demo;

import android.app.Application;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliPayHandlerTest {

    /**
     * Clears PayTask's paid flag after each test, so a paid answer set in one test does not carry
     * into the next.
     */
    @After
    public void resetPayTask() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void payResultStatusPicksTheOutcome() {
        RecordingHandler handler = new RecordingHandler();

        // The SDK stand-in answers cancelled unless the test says it paid.
        handler.handleMessage(message(new PayTask(null).pay("order", true)));
        assertEquals("fail 6001", handler.outcome);
        PayTask.setPaidForTest(true);
        handler.handleMessage(message(new PayTask(null).pay("order", true)));
        assertEquals("success 9000", handler.outcome);
        // Status 8000 goes to onChecking, distinct from both success and failure.
        handler.handleMessage(message("resultStatus={8000};memo={处理中};result={}"));
        assertEquals("checking 8000", handler.outcome);

        // The result part keeps its inner JSON braces; only the outer pair is dropped.
        PayResult result = new PayResult("resultStatus={9000};memo={};result={{\"code\":\"10000\",\"out_trade_no\":\"T1\"}}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("{\"code\":\"10000\",\"out_trade_no\":\"T1\"}", result.getResult());
    }

    @Test
    public void authResultReadsItsCodesFromTheResultString() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=true&result_code=200&auth_code=\"A1B2\"&user_id=2088");
        AuthResult result = new AuthResult(raw, true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("A1B2", result.getAuthCode());
    }

    private static Message message(String payResult) {
        Message msg = new Message();
        msg.obj = payResult;
        return msg;
    }

    /**
     * Overrides the three outcome hooks to record the last one called, with its status, as a plain
     * string the assertions compare.
     */
    private static class RecordingHandler extends AliPayHandler {
        String outcome;

        @Override
        protected void onChecking(String resultStatus) {
            outcome = "checking " + resultStatus;
        }

        @Override
        protected void onFail(String resultStatus) {
            outcome = "fail " + resultStatus;
        }

        @Override
        protected void onSuccess(String resultStatus) {
            outcome = "success " + resultStatus;
        }
    }
}

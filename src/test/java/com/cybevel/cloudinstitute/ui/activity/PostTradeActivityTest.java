package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * The second-hand publish screen, opened from the market list's publish button.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTradeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        // Closes the screens that track kept, so none outlives the test.
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void pricesKeyedOnThePublishKeypadReachTheTouchedFields() throws Exception {
        // Signed in first, so the market and the publish screen open for a user.
        AppDriver.mainOf("13800000002", "student02");
        // The market list as the sign-in mall opens it.
        ActivityController<GoodsListNewActivity> market = AppDriver.track(Robolectric.buildActivity(GoodsListNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListNewActivity.class)).setup());
        market.get().findViewById(R.id.fb_goods).performClick();
        Activity screen = AppDriver.track(AppDriver.next(market, PostTradeActivity.class)).get();
        // The price row opens the keypad.
        screen.findViewById(R.id.price_layout).performClick();
        // Each field is touched before its keys are tapped. The keys go to the field touched last,
        // so 1 and 8 land in the selling price and nowhere else.
        touch(screen.findViewById(R.id.tv_selling_price));
        AppDriver.tap(screen, "1");
        AppDriver.tap(screen, "8");
        touch(screen.findViewById(R.id.tv_original_price));
        AppDriver.tap(screen, "3");
        AppDriver.tap(screen, "0");
        touch(screen.findViewById(R.id.tv_freight));
        AppDriver.tap(screen, "5");

        assertEquals("18", ((EditText) screen.findViewById(R.id.tv_selling_price)).getText().toString());
        assertEquals("30", ((EditText) screen.findViewById(R.id.tv_original_price)).getText().toString());
        assertEquals("5", ((EditText) screen.findViewById(R.id.tv_freight)).getText().toString());
    }

    /**
     * A finger put down on the view.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at (1, 1), with no UP after it: it reaches the field's touch handling
        // but makes no click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }
}

package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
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
        AppDriver.endScreens();
        BackendStandIn.stop();
    }

    @Test
    public void pricesKeyedOnThePublishKeypadReachTheTouchedFields() throws Exception {
        Activity screen = publishScreen();
        // The price row opens the keypad.
        screen.findViewById(R.id.price_layout).performClick();
        // Each field is touched rather than clicked, and its digits are keyed only after that
        // touch, so "1" then "8" build "18" in the selling price and not in another field.
        touch(screen.findViewById(R.id.tv_selling_price));
        key(screen, "1");
        key(screen, "8");
        touch(screen.findViewById(R.id.tv_original_price));
        key(screen, "3");
        key(screen, "0");
        // Freight gets a single key, so a one-digit value must come through unchanged as "5".
        touch(screen.findViewById(R.id.tv_freight));
        key(screen, "5");

        assertEquals("18", ((EditText) screen.findViewById(R.id.tv_selling_price)).getText().toString());
        assertEquals("30", ((EditText) screen.findViewById(R.id.tv_original_price)).getText().toString());
        assertEquals("5", ((EditText) screen.findViewById(R.id.tv_freight)).getText().toString());
    }

    @Test
    public void theStockStartsAtOneAndItsButtonsCountItUpAndDownToOne() throws Exception {
        Activity screen = publishScreen();
        TextView stock = screen.findViewById(R.id.stock_text);
        assertEquals("1", stock.getText().toString());
        screen.findViewById(R.id.plus_button).performClick();
        screen.findViewById(R.id.plus_button).performClick();
        assertEquals("3", stock.getText().toString());
        // Starting from 3, the first two presses reach 1 and the third leaves it at 1, which the
        // assertion below checks.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.minus_button).performClick();
        }
        assertEquals("1", stock.getText().toString());
    }

    /**
     * The publish screen as the market list's publish button opens it (the list as the sign-in
     * mall opens it).
     */
    private static Activity publishScreen() throws Exception {
        AppDriver.mainOf("13800000002", "student02");
        // setup() takes the market list through create, start and resume, so its publish button
        // can be clicked right away.
        ActivityController<GoodsListNewActivity> market = AppDriver.track(Robolectric.buildActivity(GoodsListNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListNewActivity.class)).setup());
        market.get().findViewById(R.id.fb_goods).performClick();
        // AppDriver.next takes the screen the publish click started, as a PostTradeActivity, and
        // it is tracked like the market list.
        return AppDriver.track(AppDriver.next(market, PostTradeActivity.class)).get();
    }

    /**
     * Taps the keypad's key of this digit (the stock count shows digits too).
     */
    private static void key(Activity screen, String digit) throws Exception {
        // The digit is looked up inside the included keyboard view only, because the stock count
        // elsewhere on the screen also shows digits.
        AppDriver.clickable(AppDriver.withText(screen.findViewById(R.id.include_custom_keyboard), digit)).performClick();
        // Runs AppStart for 0.5 after each key, so the key is handled before the next touch or
        // key.
        AppStart.run(0.5);
    }

    /**
     * A finger put down on the view.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, at point (1, 1) inside the view with no meta state, and no up
        // event follows.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }
}

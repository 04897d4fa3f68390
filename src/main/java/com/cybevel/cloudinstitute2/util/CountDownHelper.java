/*
 * Runs a one-shot delayed action with Android's CountDownTimer, either hiding a view or invoking a
 * Callback when the countdown ends, and ignores ticks. Each call starts a new timer and stores it
 * in the shared timer field, replacing the earlier reference without stopping the earlier timer.
 */
package com.cybevel.cloudinstitute2.util;

import android.os.CountDownTimer;
import android.view.View;

public class CountDownHelper {
    private CountDownTimer timer;

    public interface Callback {
        void onFinished();
    }

    public void hideViewAfterDelay(final View view, int seconds) {
        // The duration is seconds times 1000 ms with a 1 s tick, so 3 gives 3000 ms, after which
        // the view is taken out of layout with GONE.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (timer != null) {
                    cancel();
                }
            }
        }.start();
    }

    public void runAfterDelay(long runAfter, final Callback callback) {
        // runAfter is already in milliseconds, and the 100 ms tick interval has no visible effect
        // because onTick is empty.
        timer = new CountDownTimer(runAfter, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinished();
                }
                if (timer != null) {
                    cancel();
                }
            }
        }.start();
    }
}

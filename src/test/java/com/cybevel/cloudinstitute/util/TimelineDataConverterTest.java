package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybevel.cloudinstitute.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TimelineDataConverterTest {

    /**
     * Leaving a timeline tab stores the time; coming back 30 minutes later is a new session. The
     * time is moved back in the store itself, whatever key it is kept under.
     */
    @Test
    public void timeStoredOnLeavingIsWhatTheReturnCheckReads() {
        // The call with false as its second argument stores the time; the return check straight
        // after it is not a timeout.
        TimelineDataConverter.checkSessionTimeout(true, false);
        assertFalse(TimelineDataConverter.checkSessionTimeout(true, true));

        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Every Long in "config" is moved back 31 minutes, one past the 30-minute limit, so the
        // test need not know the key. Any other Long kept there moves too.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                editor.putLong(entry.getKey(), (Long) entry.getValue() - 31 * 60 * 1000L);
            }
        }
        // commit writes before it returns, so the next check reads the shifted time.
        editor.commit();

        assertTrue(TimelineDataConverter.checkSessionTimeout(true, true));
        // the followed-users tab keeps its own time, which was never stored
        assertFalse(TimelineDataConverter.checkSessionTimeout(false, true));
    }
}

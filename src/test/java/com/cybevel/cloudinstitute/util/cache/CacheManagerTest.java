/*
 * Checks that CacheManager keeps values apart by key, finds them again through a later
 * CacheManager.get, forgets a removed key without touching the others, and drops a value stored
 * with a save time once that time has passed, while a value stored without one stays.
 */
package com.cybevel.cloudinstitute.util.cache;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    @Test
    public void valuesAreKeptPerKeyAndSurviveANewManager() {
        CacheManager.get(RuntimeEnvironment.getApplication()).put("selectedCategoryList", new ArrayList<>(Arrays.asList(3, 5)));
        CacheManager.get(RuntimeEnvironment.getApplication()).put("selectedSingleCategory", new ArrayList<>(Arrays.asList(9)));

        // This is a third get after the two puts, so the reads go through whatever get returns
        // now, not through the objects the values were put with.
        CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(3, 5), cache.getAsObject("selectedCategoryList"));
        assertEquals(Arrays.asList(9), cache.getAsObject("selectedSingleCategory"));
        cache.remove("selectedCategoryList");
        assertNull(cache.getAsObject("selectedCategoryList"));
        assertEquals(Arrays.asList(9), cache.getAsObject("selectedSingleCategory"));
    }

    @Test
    public void valueWithSaveTimeIsGoneOnceItPassed() throws Exception {
        CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());
        Date date = new Date(1000);
        // The Date is only the stored value. The 1 is the save time, and the 1100 ms sleep below,
        // just over a second, treats it as seconds.
        cache.put("bktAdDate", date, 1);
        cache.put("adStartCache", "kept");
        assertEquals(date, cache.getAsObject("bktAdDate"));

        Thread.sleep(1100);
        assertNull(cache.getAsObject("bktAdDate"));
        assertEquals("kept", cache.getAsString("adStartCache"));
    }
}

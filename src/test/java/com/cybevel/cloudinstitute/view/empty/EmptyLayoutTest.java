/*
 * Checks that EmptyLayout shows itself and reports loading under NETWORK_LOADING, then hides
 * itself and stops reporting loading under HIDE_LAYOUT.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyLayoutTest {

    @Test
    public void loadingThenLoadedAsTheCommentListDrivesIt() {
        // It is built straight from the application context with a null attribute set, so no
        // layout file or activity is involved.
        EmptyLayout emptyLayout = new EmptyLayout(RuntimeEnvironment.getApplication(), null);

        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());
        assertTrue(emptyLayout.isLoading());

        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        assertEquals(View.GONE, emptyLayout.getVisibility());
        assertFalse(emptyLayout.isLoading());
    }
}

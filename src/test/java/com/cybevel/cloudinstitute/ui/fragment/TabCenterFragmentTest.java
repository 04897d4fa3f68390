package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.backend.BackendStandIn;
import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;
import com.cybevel.yidian.ui.activity.AskManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab (TabCenterFragment): each entry it labels opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabCenterFragmentTest {

    private ActivityController<? extends Activity> main;

    @Before
    public void setUp() throws Exception {
        AppDriver.fresh();
    }

    @After
    public void tearDown() {
        // The screens' subscriptions (EventBus is process-wide) end with them.
        if (main != null) {
            main.destroy();
        }
        BackendStandIn.stop();
    }

    @Test
    public void aSignedInUserOpensHerErrorBookNotesQuestionsAndFavouritesFromTheMeTab() throws Exception {
        AppDriver.login("13800000002", "student02");
        main = AppDriver.main();
        AppDriver.tap(main.get(), "我的");
        AppStart.run(1);
        String[] entries = {"错题本", "笔记本", "问答", "收藏"};
        Class<?>[] screens = {ErrorExamActivity.class, MyNoteListActivity.class, AskManageActivity.class,
                YDXXCollectActivity.class};
        for (int i = 0; i < entries.length; i++) {
            AppDriver.tap(main.get(), entries[i]);
            Intent opened = shadowOf(main.get()).getNextStartedActivity();
            assertNotNull(entries[i] + " opened nothing", opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }
}

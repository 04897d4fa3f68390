/*
 * Checks that IndicatorViewPager keeps a FixedIndicatorView and a ViewPager in step over three
 * fragment pages. A page change moves the selection and restyles the tabs, a tab tap turns the
 * pager, and each move reaches OnIndicatorPageChangeListener as the previous and new item. A
 * second setAdapter rebuilds the tabs while reusing the old tab views.
 */
package com.selrovan.view.indicator;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.adapter.InformationTabAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.selrovan.view.indicator.transition.OnTransitionTextListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndicatorViewPagerTest {
    /**
     * These are opaque ARGB colours that the asserts compare directly with getCurrentTextColor, so
     * the transition listener is expected to give them back unchanged.
     */
    private static final int SELECTED = 0xff2288ee;
    private static final int NORMAL = 0xff999999;

    @Test
    public void selectedTabFollowsThePagerAndATapTurnsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FixedIndicatorView indicator = new FixedIndicatorView(activity, null);
        ViewPager viewPager = new ViewPager(activity);
        // The adapter below is handed the FragmentManager, and fragments are placed by container
        // id, so the pager gets a generated id.
        viewPager.setId(View.generateViewId());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(indicator);
        root.addView(viewPager);
        activity.setContentView(root);

        // A selected tab takes SELECTED at size 18 and the others take NORMAL at 14. These are the
        // values the asserts after the swipe read back.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(SELECTED, NORMAL).setSize(18, 14));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        final List<int[]> changes = new ArrayList<>();
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                changes.add(new int[]{preItem, currentItem});
            }
        });
        List<BaseFragment> pages = Arrays.asList(new BaseFragment(), new BaseFragment(), new BaseFragment());
        indicatorViewPager.setAdapter(new InformationTabAdapter(activity.getSupportFragmentManager(), activity,
                new String[]{"全部", "未掌握", "已掌握"}, pages));
        // Runs what setAdapter left posted on the main looper before the tabs are checked.
        shadowOf(getMainLooper()).idle();

        assertEquals(3, indicator.getChildCount());
        assertEquals("未掌握", tabText(indicator, 1).getText().toString());
        assertEquals(0, indicator.getCurrentItem());
        assertEquals(SELECTED, tabText(indicator, 0).getCurrentTextColor());

        // A swipe to the last page moves the selection there and restyles both tabs.
        viewPager.setCurrentItem(2, false);
        // No idle comes first here: the checks expect the indicator, the tab styles and the
        // listener to be updated within setCurrentItem(2, false) itself.
        assertEquals(2, indicator.getCurrentItem());
        assertEquals(0, indicator.getPreSelectItem());
        assertArrayEquals(new int[]{0, 2}, changes.get(changes.size() - 1));
        assertEquals(SELECTED, tabText(indicator, 2).getCurrentTextColor());
        assertEquals(18f, tabText(indicator, 2).getTextSize(), 0.01f);
        assertEquals(NORMAL, tabText(indicator, 0).getCurrentTextColor());
        assertEquals(14f, tabText(indicator, 0).getTextSize(), 0.01f);

        // A tap on a tab turns the pager to its page.
        ((View) indicator.getItemView(1).getParent()).performClick();
        // The tap's effect is only checked after the looper runs, since the page turn may go
        // through posted work.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(1, indicatorViewPager.getCurrentItem());
        // The listener now reports from 2, where the swipe left the selection, to 1.
        assertArrayEquals(new int[]{2, 1}, changes.get(changes.size() - 1));

        // A new adapter rebuilds the tabs, handing the old tab views back for reuse.
        View firstTab = indicator.getItemView(0);
        // firstTab was taken before this call, and assertSame then shows the rebuilt tab 0 is that
        // same view, now carrying the new titles, as tab 1's text shows.
        indicatorViewPager.setAdapter(new InformationTabAdapter(activity.getSupportFragmentManager(), activity,
                new String[]{"考点", "题库", "笔记"}, pages));
        assertSame(firstTab, indicator.getItemView(0));
        assertEquals("题库", tabText(indicator, 1).getText().toString());
    }

    /**
     * The cast holds because the adapter's tab views are TextViews. The clickable parent of a tab
     * is reached separately, through getParent.
     */
    private static TextView tabText(Indicator indicator, int position) {
        return (TextView) indicator.getItemView(position);
    }
}

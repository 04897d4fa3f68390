/*
 * Stand-in for HeaderViewPager's HeaderScrollHelper (com.lzy.widget:view-core, not served here),
 * with only its ScrollableContainer: getScrollableView() gives the view that scrolls below the
 * header.
 */
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}

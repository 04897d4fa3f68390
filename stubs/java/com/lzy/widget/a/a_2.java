/*
 * Stand-in for HeaderViewPager's ScrollableContainer (com.lzy.widget:view-core, not served here),
 * under the short names its implementers use: c() gives the view that scrolls below the header.
 */
package com.lzy.widget.a;

import android.view.View;

public interface a_2 {
    View c();
}

/*
 * Stand-in for SmartRefreshLayout 1.x's refresh-and-load-more listener (com.scwang.smartrefresh,
 * not served here), under the short names its callers use: a(..) loads more, b(..) refreshes.
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.i;

public interface e {
    void a(i refreshLayout);

    void b(i refreshLayout);
}

/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh, not
 * served here), under the short name its callers use: the layout handed to the refresh listener.
 */
package com.scwang.smartrefresh.layout.a;

public interface i {
}

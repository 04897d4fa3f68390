/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh, not
 * served here): the layout handed to the refresh listener.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing here, unlike the library's interface, which declares finishRefresh() among
 * other methods.
 */
public interface RefreshLayout {
}

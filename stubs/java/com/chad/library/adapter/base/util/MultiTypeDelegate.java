/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate (com.chad.library, JitPack
 * only): tells an item's view type and the layout registered for each type.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}

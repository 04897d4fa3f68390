/*
 * A thin RecyclerView adapter over BaseQuickAdapter that keeps the data list and the Context in
 * its own fields and exposes them to subclasses. convert is empty here, so subclasses override it
 * to bind each row.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用adapter
 */

public class CommonRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    protected Context mContext;
    protected ArrayList<T> mData;

    public CommonRecyclerAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // The cast requires the list to be an ArrayList or null; a list of another type, such as
        // one from Arrays.asList, throws ClassCastException here.
        mData = (ArrayList<T>) data;
        mContext = context;
    }

    /**
     * Binds nothing, so unless a subclass overrides it, rows stay as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

    /**
     * Returns the same list given to the constructor, not a copy.
     */
    public List<T> getDataList() {
        return mData;
    }

    @Override
    public int addHeaderView(View header, int index) {
        return super.addHeaderView(header, index);
    }
}

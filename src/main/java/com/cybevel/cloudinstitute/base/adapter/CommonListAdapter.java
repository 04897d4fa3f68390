/*
 * A generic BaseAdapter for ListView that shows a list of items as rows inflated from one layout
 * id. For each row, getView gets a CommonViewHolder, which reuses a recycled row or inflates a new
 * one, and records the position. It then passes the holder and the item at that position to the
 * subclass's convert, which fills the row's views.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用ListView Adapter
 */

public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    /**
     * The layout every row is inflated from; it is passed to CommonViewHolder.get on each getView
     * call.
     */
    protected final int mLayoutId;
    private int mPosition;

    public CommonListAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // Reads mList directly, so the list passed to the constructor must not be null; edits to
        // that same list show up once the adapter is told the data changed.
        return mList.size();
    }

    @Override
    public T getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when items are inserted, removed or
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        // When contentView is a recycled row, its existing holder is reused and findView lookups
        // stay cached; otherwise a fresh row is inflated from mLayoutId.
        CommonViewHolder viewHolder = getViewHolder(i, contentView, viewGroup);
        setPosition(i);
        convert(viewHolder, getItem(i));
        return viewHolder.getConvertView(); //核心部件，实现了复用
    }

    /**
     * 设置当前要绘制的ItemView位置
     *
     * @param position
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    private CommonViewHolder getViewHolder(int position, View convertView,
                                           ViewGroup parent) {
        return CommonViewHolder.get(mContext, convertView, parent, mLayoutId, position);
    }

    /**
     * 抽象方法，交由子类实现
     *
     * @param viewHolder
     * @param item
     */
    public abstract void convert(CommonViewHolder viewHolder, T item);
}

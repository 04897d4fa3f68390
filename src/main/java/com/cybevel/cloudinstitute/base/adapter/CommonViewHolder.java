/*
 * A row holder for list adapters that inflates a layout once, stores itself as the root view's
 * tag, and caches child views by id. CommonListAdapter calls get with the recycled view: a null
 * view creates a new holder, and a non-null view gives back its tagged holder with the position
 * updated. Setter helpers look up views through findView and return the holder, so calls can be
 * chained.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHodler
 */

public class CommonViewHolder {
    //存放所有控件view的集合
    private final SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;

    //直接调用CommonViewHolder的构造器完成CommonViewHolder的构造
    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it, which the list does itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get relies on this tag to find the holder again when the row is recycled.
        mConvertView.setTag(this);  //将CommonViewHolder设置为mConvertView的一个TAG
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been created by this class; any other tag makes the
        // cast below fail, or a null tag makes the position assignment throw.
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        // The same holder moves between positions as rows are recycled, so its position is updated
        // on every reuse.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T findView(int viewId) {
        // On the first lookup of an id, findViewById is called and the result is cached in mViews.
        // An id that is not found caches null, so it is looked up again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // An unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    public CommonViewHolder setText2(int viewId, String text) {
        TextView textView = (TextView) findView(viewId);
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor2(int viewId, int textColor) {
        TextView textView = (TextView) findView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    public CommonViewHolder setImageResource2(int viewId, int imageResId) {
        ImageView imageView = (ImageView) findView(viewId);
        imageView.setImageResource(imageResId);
        return this;
    }

    public int getPosition() {
        return mPosition;
    }
}

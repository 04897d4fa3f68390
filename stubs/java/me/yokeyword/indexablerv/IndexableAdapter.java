/*
 * Stand-in for IndexableRecyclerView's IndexableAdapter (me.yokeyword:indexablerecyclerview, not
 * served here), under the short names its subclasses use: it makes and binds the title rows
 * (a(..)) and the content rows (b(..)) of an indexed list.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class IndexableAdapter<T> {

    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    public abstract RecyclerView.ViewHolder b(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}

/*
 * A RecyclerView adapter whose rows are BaseItem objects. The item's layout id is the view type,
 * so onCreateViewHolder can inflate it directly. Binding, attach events, grid span and clicks are
 * each passed on to the item at the current adapter position, and clicks then go to an optional
 * listener. Subclasses can change which list is shown by overriding getItem and getItemCount.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 以BaseItem为条目的列表适配器：条目的布局id即viewType，由条目自己绑定视图
 */
public class BaseRecyclerAdapter<T extends BaseItem> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * setDatas stores the caller's list reference, so later changes to that list show only after a
     * notify call.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(ViewHolder holder, BaseItem item, int position);
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public BaseItem getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is whatever getLayoutId returned, so it must be a valid layout resource id.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it is
                // still correct after rows shift; NO_POSITION means the row is being removed or
                // laid out again, and the click is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(holder, getItem(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Goes through getItem, so a subclass that overrides getItem decides which row is bound.
        getItem(position).onBindViewHolder(holder);
    }

    /**
     * 网格布局中每个条目占的列数由条目给出
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if the layout manager is already a GridLayoutManager
        // when the adapter is attached.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The column count is read on each call, so it stays correct if the grid's
                    // span count changes later.
                    return getItem(position).getSpanSize(grid.getSpanCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach can happen while the holder has no adapter position; that case is skipped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            getItem(position).onViewAttachedToWindow(holder);
        }
    }

    /**
     * 条目被点击：先交给条目，再回调监听
     */
    protected void onItemClick(ViewHolder holder, BaseItem item, int position) {
        // The item handles the click first, then the listener, if one is set, receives the same
        // item and position.
        item.onClick();
        if (mOnItemClickLitener != null) {
            mOnItemClickLitener.onItemClick(holder, item, position);
        }
    }
}

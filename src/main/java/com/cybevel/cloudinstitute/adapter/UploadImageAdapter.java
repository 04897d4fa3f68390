/*
 * Drives a RecyclerView grid of picked media for upload. Each picked item shows a thumbnail and a
 * delete button, and an extra "add" tile follows them while the count is below maxCount. Deleting
 * removes the item from the shared list, refreshes the grid and posts a GridImageDeleteEvent on
 * EventBus with the item's path. The clickable flag gates the add and delete taps.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.GridImageDeleteEvent;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Description：GridView图片选择适配器
 */

public class UploadImageAdapter extends RecyclerView.Adapter {
    /**
     * Once the list reaches this size, getItemCount drops the add tile.
     */
    private int maxCount = 9;          //最大数量
    private Context context;
    private LayoutInflater inflater;
    private OnAddClickListener addClickListener;
    /**
     * Replaced by reference in setMediaList; delete clicks remove items from this same list, so
     * the caller's list shrinks too.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Gates only the add tile and the delete button; item clicks still go through when this is
     * false.
     */
    private boolean clickable = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only creates ImageViewHolder, for both
        // view types.
        bindImageItem((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; bindImageItem tells them apart by position.
        return createImageHolder(parent, viewType);
    }

    public UploadImageAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * 设置最大数量上限
     */
    public void setMaxCount(int maxCount) {
        // Does not refresh the grid; a notify call is needed for the add tile to appear or
        // disappear.
        this.maxCount = maxCount;
    }

    /**
     * 设置数据参照
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        // No notify is sent here either, so the caller must refresh the adapter after setting the
        // list.
        this.mediaList = mediaList;
    }

    /**
     * 返回列表总数，如果小于最大值的话，末尾加一位+
     */
    @Override
    public int getItemCount() {
        // For example, 3 items with max 9 gives 4 (3 images plus the add tile), while 9 items
        // gives 9 with no add tile.
        int count = mediaList.size();
        if (count < maxCount) {
            count++;
        }
        return count;
    }

    /**
     * 设置布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and 2 an image. When the list is full no position equals its
        // size, so no add tile is produced.
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 创建图片ViewHolder
     */
    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.include_upload_img, parent, false);
        return new ImageViewHolder(view);
    }

    private boolean isAddPosition(int pos) {
        return pos == mediaList.size();
    }

    /**
     * 绑定图片布局
     */
    public void bindImageItem(final ImageViewHolder holder, int position) {
        // The add tile shows the plus icon, calls addClickListener only while clickable, and hides
        // the delete button but keeps its space.
        if (getItemViewType(position) == 1) {
            holder.imageView.setImageResource(R.drawable.icon_add);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        addClickListener.onAddClick();
                    }
                }
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the bound position goes stale
                    // after earlier removals; NO_POSITION means the holder is no longer attached
                    // to the data.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String path = "";
                    if (clickable) {
                        LocalMedia localMedia = mediaList.get(position);
                        if (localMedia != null) {
                            path = localMedia.getPath();
                        }
                        // After removal, later items are told to rebind so their cached positions
                        // shift down. The event carries the path only when it is non-blank.
                        mediaList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mediaList.size());
                        GridImageDeleteEvent event = new GridImageDeleteEvent();
                        if (!StringUtils2.isBlank(path)) {
                            event.setPath(path);
                        }
                        EventBus.getDefault().post(event);
                    }
                }
            });
            LocalMedia media = mediaList.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Cut but not compressed uses the cut path, any compressed item uses the compressed
            // path, and everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Server-relative paths beginning with "/api" get baseUrl in front; local file paths
            // are loaded as they are.
            if (!StringUtils2.isBlank(path) && path.startsWith("/api")) {
                path = ApiUrls.baseUrl + path;
            }

            // 图片
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                // Thumbnails are center-cropped with a plain colour placeholder, and both the
                // source and decoded images are cached on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.bg_comment_layout)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.imageView);
            }

            // The item listener is attached only if one was set before this bind; setting it later
            // has no effect until rows rebind.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        // The listener gets the holder's current adapter position, not the
                        // position from the bind.
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;

        public ImageViewHolder(View itemView) {

            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_dynamic_upload);
            deleteView = (ImageView) itemView.findViewById(R.id.del_img);
        }
    }

    /**
     * Receives taps on image tiles, not on the add tile.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Called when the add tile is tapped while clickable is true.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        // Must be set before items are bound to take effect on them.
        this.itemClickListener = l;
    }

    /**
     * 设置是否可点击
     */
    public void setClickable(boolean clickable) {
        // Only affects taps that happen after this call; rows do not need to rebind, since the
        // flag is read inside the click handlers.
        this.clickable = clickable;
    }
}

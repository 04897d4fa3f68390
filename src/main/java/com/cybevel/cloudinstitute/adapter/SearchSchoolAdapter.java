/*
 * Shows a searchable list of schools in a RecyclerView, each row with a name and an optional icon.
 * The list given to the constructor is kept by reference, and a separate copy holds the rows that
 * are shown and counted. Filtering matches in performFiltering, then publishResults swaps the
 * shown rows, posts a SearchBaseEvent saying whether nothing matched, and refreshes. Row clicks go
 * to the OnSchoolClickListener with the position and entity.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.SearchBaseEvent;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchSchoolAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * This is the same list object the caller passed in, not a copy; every filter pass scans it.
     */
    private ArrayList<SearchBaseEntity> allEntities;
    /**
     * Binding and clicks index into this list only, never into allEntities.
     */
    private ArrayList<SearchBaseEntity> displayedEntities = new ArrayList<>();

    private Context context;
    private OnSchoolClickListener itemClickListener;
    private boolean showAvatar = true;

    public SearchSchoolAdapter(Context context, ArrayList<SearchBaseEntity> entities, OnSchoolClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        allEntities = entities;
        displayedEntities.clear();
        displayedEntities.addAll(entities);
    }

    /**
     * 设置是否显示头像
     * @param showAvatar true显示，false不显示
     */
    public void setShowAvatar(boolean showAvatar) {
        // Takes effect only on the next bind; rows already on screen keep their icon state until
        // the adapter is refreshed.
        this.showAvatar = showAvatar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SchoolViewHolder createHolder(ViewGroup parent, int viewType) {
        final SchoolViewHolder holder = new SchoolViewHolder(LayoutInflater.from(context).inflate(R.layout.item_school, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder is reused for other rows.
                // NO_POSITION means the row is being removed or is not yet laid out, so the click
                // is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SearchBaseEntity entity = displayedEntities.get(position);
                if (entity != null) {
                    // The listener is called without a null check, so the constructor must be
                    // given one.
                    itemClickListener.onItemClick(position, entity);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SchoolViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return displayedEntities.size();
    }

    public void bindHolder(SchoolViewHolder holder, int position) {
        SearchBaseEntity data = displayedEntities.get(position);
        if (data != null) {
            String name = data.getName();
            // A blank name leaves the text view as it was.
            if (!StringUtils2.isBlank(name)) {
                holder.nameView.setText(name);
            }

            if (showAvatar) {
                holder.iconView.setVisibility(View.VISIBLE);
                String avatar = data.getUrl();
                if (!StringUtils2.isBlank(avatar)) {
                    // Server-relative paths get the API base URL prefixed, and full URLs load as
                    // they are; a blank avatar falls back to img_user2.
                    if (StringUtils2.isLocalApiPath(avatar)) {
                        avatar = ApiUrls.baseUrl + avatar;
                    }
                    ImageLoader.load(context, avatar, holder.iconView, R.drawable.img_user2);
                } else {
                    holder.iconView.setImageResource(R.drawable.img_user2);
                }
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }
    }

    public interface OnSchoolClickListener {
        void onItemClick(int position, SearchBaseEntity data);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    ArrayList<SearchBaseEntity> searchData = (ArrayList<SearchBaseEntity>) results.values;
                    displayedEntities.clear();
                    if (searchData.size() > 0) {
                        displayedEntities.addAll(searchData);
                    }
                    SearchBaseEvent searchBaseEvent = new SearchBaseEvent();
                    if (results.count == 0) {
                        //如果搜索到空的数据，就显示没搜索到数据提示
                        searchBaseEvent.setShowIndicate(true);
                    } else {
                        searchBaseEvent.setShowIndicate(false);
                    }
                    // The event is posted before the refresh, on the thread that delivers
                    // publishResults, which for a Filter is the UI thread.
                    EventBus.getDefault().post(searchBaseEvent);

                    notifyDataSetChanged();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                // Runs on the filter's worker thread and builds a new list, so allEntities is
                // never modified.
                ArrayList<SearchBaseEntity> searchData = new ArrayList<>();
                for (SearchBaseEntity data : allEntities) {
                    // Either the pinyin must start with the keyword or the name must contain it,
                    // and both checks are case-sensitive. For the keyword "ab", pinyin "abc"
                    // matches. An empty keyword matches every entity. The keyword must not be
                    // null, and every entity needs a non-null pinyin and name.
                    if (data.getPinyin().startsWith(keyword.toString()) || data.getName().contains(keyword)) {
                        searchData.add(data);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = searchData.size();
                filterResults.values = searchData;
                return filterResults;
            }
        };
    }

    class SchoolViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            iconView = (ImageView) itemView.findViewById(R.id.imgSchoolIcon);
        }
    }
}

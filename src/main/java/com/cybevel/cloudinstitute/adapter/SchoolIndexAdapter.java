/*
 * Binds a school list grouped under index headings, using the indexable RecyclerView adapter from
 * me.yokeyword.indexablerv. Heading rows get an item_index_school view that shows the index title.
 * Content rows get an item_school view with a name, an optional icon and a divider line. Two
 * setters shape binding: setShowIcon turns icons on for non-header entities, and
 * setHiddenPositions names positions whose preceding row hides its divider. Both values are read
 * on each bind, so rows already on screen only follow a change once they are bound again.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.HashSet;

import me.yokeyword.indexablerv.IndexableAdapter;

public class SchoolIndexAdapter extends IndexableAdapter<SearchBaseEntity> {

    private LayoutInflater inflater;
    private boolean showIcon;
    private Context context;
    /**
     * Adapter positions checked against the row after the one being bound. While this is null or
     * empty, binding never touches divider visibility.
     */
    private HashSet<Integer> hidePositions;


    /**
     * The set is kept by reference, not copied, so later edits to the caller's set take effect on
     * the next bind.
     */
    public void setHiddenPositions(HashSet<Integer> hidePositions) {
        this.hidePositions = hidePositions;
    }

    public SchoolIndexAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setShowIcon(boolean b) {
        this.showIcon = b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_school, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_school, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexViewHolder indexHolder = (IndexViewHolder) holder;
        // A blank title sets no text, so a recycled heading view keeps whatever it showed before.
        if (!StringUtils2.isBlank(indexTitle)) {
            indexHolder.indexView.setText(indexTitle);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final SearchBaseEntity entity) {
        SchoolViewHolder schoolHolder = (SchoolViewHolder) holder;
        if (hidePositions != null && hidePositions.size() > 0) {
            int currentPos = holder.getAdapterPosition();
            // The lookup adds one to the bound position: a set holding 5 hides the line of the row
            // at adapter position 4, the row just above it.
            if (hidePositions.contains(currentPos + 1)) {
                schoolHolder.lineView.setVisibility(View.GONE);
            } else {
                schoolHolder.lineView.setVisibility(View.VISIBLE);
            }
        }
        if (entity != null) {
            String name = entity.getName();
            if (!StringUtils2.isBlank(name)) {
                schoolHolder.nameView.setText(name);
            }
            // Visibility is set on every path through this block, so a recycled row never keeps
            // another entity's icon state.
            if (showIcon) {
                schoolHolder.iconView.setVisibility(View.VISIBLE);
                //标题项不显示图标
                if (entity.isHeader()) {
                    schoolHolder.iconView.setVisibility(View.GONE);
                } else {
                    schoolHolder.iconView.setVisibility(View.VISIBLE);
                    String picUrl = entity.getUrl();
                    if (!StringUtils2.isBlank(picUrl)) {
                        // Paths that StringUtils2.isLocalApiPath accepts get ApiUrls.baseUrl put
                        // in front; a path p is loaded as baseUrl + p.
                        if (StringUtils2.isLocalApiPath(picUrl)) {
                            picUrl = ApiUrls.baseUrl + picUrl;
                        }
                        ImageLoader.load(context, picUrl, schoolHolder.iconView);
                    } else {
                        // With no picture URL, a fixed literal is handed to the loader instead, so
                        // the loader still runs for this view.
                        ImageLoader.load(context, "cuowuurl", schoolHolder.iconView);
                    }
                }
            } else {
                schoolHolder.iconView.setVisibility(View.GONE);
            }
        }
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        private IndexViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tvIndex);
        }
    }

    /**
     * Holds the three views looked up once per inflated item_school row, so binding does no
     * repeated findViewById calls.
     */
    private class SchoolViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
        View lineView;

        private SchoolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            iconView = (ImageView) itemView.findViewById(R.id.imgSchoolIcon);
            lineView = itemView.findViewById(R.id.viewSchoolLine);
        }
    }
}

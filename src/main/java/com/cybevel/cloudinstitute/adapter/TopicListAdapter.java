/*
 * Renders a mixed topic list in which each item's getViewType selects one of three row kinds.
 * Types 0 and 2 are topic cards with a background image, name and comment count, and type 1 is a
 * text-only indicator row. getView inflates by type when no recycled view is supplied, then takes
 * the holder from the view tag or builds one of the matching class, and finally binds the topic.
 * Card images are sized to the screen width at a 3:8 height ratio. Tapping a card image opens
 * TopicDetailActivity with the topic id, the resolved image URL and the topic itself.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    private List<TopicListBean.TopicListBeanInner> topics;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The screen width is read once, when the adapter is built, and is reused as the width of
     * every card.
     */
    private int itemWidth = ScreenUtils.getScreenWidth();

    public TopicListAdapter(List<TopicListBean.TopicListBeanInner> topics, Context context) {
        this.topics = topics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to lie in 0..2, so getViewType
        // must return only 0, 1 or 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data item itself, not from its position.
        return topics.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final TopicListBean.TopicListBeanInner topic = topics.get(position);
        // The holder is typed Object because its class depends on the row type; the switches below
        // cast it back.
        Object holder = null;

        // ListView recycles views per view type, so a non-null convertView already has the layout
        // and holder class for this type.
        if(convertView == null) {
            switch(type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_topic_list, null);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_search_user_indicate, null);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.item_topic_list, null);
                    break;
            }
        }

        if(convertView != null) {
            holder = convertView.getTag();
        }
        // A null holder means the view was just inflated; the new holder is stored as the tag so
        // later binds can reuse it.
        if(holder == null) {
            switch(type) {
                case 0:
                    holder = new TopicViewHolder();
                    TopicViewHolder viewHolder1 = (TopicViewHolder) holder;
                    viewHolder1.nameView = (TextView) convertView.findViewById(R.id.item_tv_topic_name);
                    viewHolder1.talksView = (TextView) convertView.findViewById(R.id.item_tv_topic_talks);
                    viewHolder1.imageView = (ImageView) convertView.findViewById(R.id.item_img_background);
                    viewHolder1.shadowView = convertView.findViewById(R.id.item_view_img_shadow);
                    convertView.setTag(holder);
                    break;
                case 1:
                    holder = new IndicateViewHolder();
                    IndicateViewHolder viewHolder2 = (IndicateViewHolder) holder;
                    viewHolder2.indicateView = (TextView) convertView.findViewById(R.id.item_tv_indicate);
                    convertView.setTag(holder);
                    break;
                case 2:
                    holder = new TopicSecondViewHolder();
                    TopicSecondViewHolder viewHolder3 = (TopicSecondViewHolder) holder;
                    viewHolder3.nameView = (TextView) convertView.findViewById(R.id.item_tv_topic_name);
                    viewHolder3.talksView = (TextView) convertView.findViewById(R.id.item_tv_topic_talks);
                    viewHolder3.imageView = (ImageView) convertView.findViewById(R.id.item_img_background);
                    viewHolder3.shadowView = convertView.findViewById(R.id.item_view_img_shadow);
                    convertView.setTag(holder);
                    break;
            }
        }

        if(topic != null) {
            switch(type) {
                case 0:
                    final String name = topic.getName();
                    final int msgCount = topic.getMsg_count();
                    final int topicId = topic.getId();
                    String imgUrl = topic.getImg();

                    TopicViewHolder viewHolder1 = (TopicViewHolder) holder;
                    // This cast requires the image's parent in item_topic_list to be a
                    // RelativeLayout. The params object is modified in place.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder1.imageView.getLayoutParams();
                    params.width = itemWidth;
                    // Integer division happens first: a width of 1080 gives 1080 / 8 = 135, and
                    // 135 * 3 = 405; a width of 1085 also gives 405.
                    params.height = itemWidth / 8 * 3;
                    // The shadow and the image receive the same params object, so the shadow
                    // always covers the image exactly.
                    viewHolder1.shadowView.setLayoutParams(params);
                    viewHolder1.imageView.setLayoutParams(params);
                    // A blank name leaves the previous text in place.
                    if(!StringUtils2.isBlank(name)) {
                        viewHolder1.nameView.setText(name);
                    }
                    // The count is followed by a fixed suffix; for example 12 becomes 12条评论.
                    viewHolder1.talksView.setText(msgCount + "条评论");
                    // The image path gets ApiUrls.baseUrl prepended only when isLocalApiPath
                    // accepts it; other values are loaded unchanged.
                    if(StringUtils2.isLocalApiPath(imgUrl)) {
                        imgUrl = ApiUrls.baseUrl + imgUrl;
                    }
                    ImageLoader.load(context, imgUrl, viewHolder1.imageView, R.drawable.topic_detail_background);
                    // Copied into a final local so that the anonymous listener can capture the
                    // resolved URL.
                    final String imgUrlFinal = imgUrl;
                    viewHolder1.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TopicDetailActivity.class);
                            intent.putExtra("topicId", topicId);
                            intent.putExtra("img", imgUrlFinal);
                            // The topic itself is sent as an extra, so TopicListBeanInner must fit
                            // one of Intent's putExtra overloads, such as Serializable.
                            intent.putExtra("topicListBeanItem", topic);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // An indicator row shows only the item's name and is not clickable.
                case 1:
                    String indicate = topic.getName();
                    if(!StringUtils2.isBlank(indicate)) {
                        IndicateViewHolder viewHolder2 = (IndicateViewHolder) holder;
                        viewHolder2.indicateView.setText(indicate);
                    }
                    break;
                case 2:
                    final String name2 = topic.getName();
                    final int msgCount2 = topic.getMsg_count();
                    final int topicId2 = topic.getId();
                    String imgUrl2 = topic.getImg();

                    TopicSecondViewHolder viewHolder3 = (TopicSecondViewHolder) holder;
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) viewHolder3.imageView.getLayoutParams();
                    params2.width = itemWidth;
                    params2.height = itemWidth / 8 * 3;
                    // setMargins takes pixels, so these 15/8 margins are raw pixels. They are the
                    // only layout difference between type 2 and type 0 cards.
                    params2.setMargins(15, 8, 15, 8);
                    viewHolder3.shadowView.setLayoutParams(params2);
                    viewHolder3.imageView.setLayoutParams(params2);
                    if(!StringUtils2.isBlank(name2)) {
                        viewHolder3.nameView.setText(name2);
                    }
                    viewHolder3.talksView.setText(msgCount2 + "条评论");
                    if(StringUtils2.isLocalApiPath(imgUrl2)) {
                        imgUrl2 = ApiUrls.baseUrl + imgUrl2;
                    }
                    ImageLoader.load(context, imgUrl2, viewHolder3.imageView, R.drawable.topic_detail_background);
                    final String imgUrlFinal2 = imgUrl2;
                    viewHolder3.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TopicDetailActivity.class);
                            intent.putExtra("topicId", topicId2);
                            intent.putExtra("img", imgUrlFinal2);
                            intent.putExtra("topicListBeanItem", topic);
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
        }

        return convertView;
    }

    /**
     * Holder for type 0 cards.
     */
    static class TopicViewHolder {
        TextView nameView;
        TextView talksView;
        ImageView imageView;
        View shadowView;
    }

    /**
     * Has the same fields as TopicViewHolder but is a separate class used for type 2 rows.
     */
    static class TopicSecondViewHolder {
        TextView nameView;
        TextView talksView;
        ImageView imageView;
        View shadowView;
    }

    /**
     * Holder for type 1 indicator rows.
     */
    static class IndicateViewHolder {
        TextView indicateView;
    }

}

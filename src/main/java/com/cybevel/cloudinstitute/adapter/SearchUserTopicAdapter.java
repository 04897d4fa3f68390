/*
 * Shows topic search results in a ListView and lets the user pick an existing topic or create a
 * new one. Ids of 0 or above become topic rows and negative ids become text-only indicator rows.
 * Among topic rows, a positive id is an existing topic and 0 is the create row. Picking an
 * existing topic returns a TopicModel to SearchUserActivity and closes it, while the create row
 * posts an AddTopicEvent on the default EventBus.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.SearchUserTopicData;
import com.cybevel.cloudinstitute.event.AddTopicEvent;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import com.shuyu.textutillib.model.TopicModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchUserTopicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<SearchUserTopicData.DataBean> dataList;

    public SearchUserTopicAdapter(Context context, ArrayList<SearchUserTopicData.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they aren't stable across changes to the list.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind numbers run opposite to the user adapter: an id of 0 or more gives kind 1
        // (topic row), and a negative id such as -1 gives kind 0 (indicator row).
        if (dataList.get(position).getId() >= 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final SearchUserTopicData.DataBean data = dataList.get(position);
        if (convertView == null) {
            switch (type) {
                case 1:
                    convertView = inflater.inflate(R.layout.item_search_user_content, null);
                    break;
                case 0:
                    convertView = inflater.inflate(R.layout.item_search_user_indicate, null);
                    break;
            }
        }

        Object holder = null;
        if (convertView != null) {
            holder = convertView.getTag();
        }
        // A holder is built only for a freshly inflated view; a recycled view of the same kind
        // already carries one.
        if (holder == null) {
            switch (type) {
                case 1:
                    holder = new ContentHolder();
                    if (convertView != null) {
                        ((ContentHolder) holder).contentLayout = (LinearLayout) convertView.findViewById(R.id.linear_item_search_content);
                        ((ContentHolder) holder).nicknameView = (TextView) convertView.findViewById(R.id.tv_search_user_nickname);
                        ((ContentHolder) holder).headerView = (ImageView) convertView.findViewById(R.id.img_search_user_header);
                        convertView.setTag(holder);
                    }
                    break;
                case 0:
                    holder = new IndicateHolder();
                    if (convertView != null) {
                        ((IndicateHolder) holder).indicateView = (TextView) convertView.findViewById(R.id.item_tv_indicate);
                        convertView.setTag(holder);
                    }
                    break;
            }
        }

        if (data != null) {
            switch (type) {
                case 1:
                    final String name = data.getName();
                    if (!StringUtils2.isBlank(name)) {
                        ((ContentHolder) holder).nicknameView.setText(name);
                    }

                    final int id = data.getId();
                    // For an existing topic the header is hidden, because a recycled row may have
                    // shown the add icon. The click listener is replaced on each bind.
                    if (id > 0) {
                        ((ContentHolder) holder).headerView.setVisibility(View.GONE);
                        ((ContentHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String uid = data.getId() + "";
                                String userName = data.getName();
                                // The first and last characters of the name are dropped, e.g. a
                                // five-character name keeps its middle three. The name needs at
                                // least two characters or substring throws.
                                String userNameProcessed = userName.substring(1, userName.length() - 1);
                                TopicModel topicData = new TopicModel(userNameProcessed, uid);

                                // The context must be SearchUserActivity. The result goes to its
                                // caller under the "data" extra, and then the screen closes.
                                Intent intent = new Intent();
                                intent.putExtra("data", topicData);
                                ((SearchUserActivity) context).setResult(Activity.RESULT_OK, intent);
                                ((SearchUserActivity) context).finish();
                            }
                        });
                    } else if (id == 0) {
                        // On the create row the header becomes the add icon at its natural size.
                        // The header's parent must be a LinearLayout for this cast to hold.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ContentHolder) holder).headerView.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                        ((ContentHolder) holder).headerView.setVisibility(View.VISIBLE);
                        ((ContentHolder) holder).headerView.setLayoutParams(layoutParams);
                        ((ContentHolder) holder).headerView.setImageResource(R.drawable.icon_topic_add);
                        ((ContentHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int length = name.length();
                                // The first four characters of the name are dropped to get the new
                                // topic's text, so a name shorter than four characters makes
                                // substring throw. E.g. a 40-character name leaves 36 characters.
                                String topicName = name.substring(4, length);

                                if (!StringUtils2.isBlank(topicName)) {
                                    int length2 = topicName.length();
                                    // Only 1 to 32 characters are posted as a new topic; longer
                                    // text, e.g. 36 characters, shows a toast instead. A blank
                                    // remainder does nothing.
                                    if (length2 > 0 && length2 <= 32) {
                                        // Unlike picking an existing topic, this sets no result
                                        // and leaves the screen open.
                                        EventBus.getDefault().post(new AddTopicEvent(topicName));
                                    } else {
                                        ToastUtil.showCustomToast(context, "话题不能超过30个字");
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 0:
                    String indicateString = data.getName();
                    // Indicator rows show the entry's name; a blank name leaves the old text.
                    if (!StringUtils2.isBlank(indicateString)) {
                        ((IndicateHolder) holder).indicateView.setText(indicateString);
                    }
                    break;
            }
        }

        return convertView;
    }

    /**
     * Holds a topic row's views, which are found once per inflated view.
     */
    private static class ContentHolder {
        LinearLayout contentLayout;
        TextView nicknameView;
        ImageView headerView;
    }

    private static class IndicateHolder {
        TextView indicateView;
    }
}

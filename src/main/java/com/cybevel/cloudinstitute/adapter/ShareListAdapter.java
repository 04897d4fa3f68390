/*
 * Adapter for the share posts under a topic that is also its own item-click listener. getView
 * fills each row with the avatar, nick name, time and content of a TimelineBean. onItemClick opens
 * TimelineDetailActivity with the clicked post's id as "askId". The clicked parent must be a
 * ListView because of the cast in onItemClick, and the activity both inflates the rows and starts
 * the detail page.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 话题下的分享列表, 点击打开帖子详情
 */
public class ShareListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Activity activity;
    private List<TimelineDataBean.TimelineBean> items;

    public ShareListAdapter(Activity activity, List<TimelineDataBean.TimelineBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_share_list, parent, false);
        }
        TimelineDataBean.TimelineBean bean = items.get(position);
        // Every view in the row is set on every bind, so a recycled row shows nothing left from
        // its last item.
        ImageLoader.load(activity, bean.getAvatar(), (ImageView) convertView.findViewById(R.id.iv_avatar), R.drawable.answer_img_user_answer_user);
        ((TextView) convertView.findViewById(R.id.user_name)).setText(bean.getNick_name());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getCreate_time());
        ((TextView) convertView.findViewById(R.id.content)).setText(bean.getContent());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带有头部, 位置要减去头部数量
        position -= ((ListView) parent).getHeaderViewsCount();
        // Example: with one header, a tap on the header gives -1 and a tap on a footer after the
        // last item gives items.size(); both are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Intent intent = new Intent(activity, TimelineDetailActivity.class);
        // The extra keeps whatever type getId returns, so the detail page must read it with the
        // same type.
        intent.putExtra("askId", items.get(position).getId());
        activity.startActivity(intent);
    }
}

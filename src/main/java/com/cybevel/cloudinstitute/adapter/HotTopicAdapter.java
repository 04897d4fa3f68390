/*
 * Renders hot topics as grid cells sized to half the screen width minus margins. Each cell shows a
 * cover image, the topic name ending in "#", and a comment count. A tap opens the topic detail
 * screen and sends a tracking event. Every bind recomputes the cell's layout params from the
 * screen width, so the cell size does not depend on the layout XML.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotTopicAdapter extends CommonListAdapter<HomeTopicData.TopicListBean> {

    public HotTopicAdapter(Context context, List<HomeTopicData.TopicListBean> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void convert(CommonViewHolder holder, final HomeTopicData.TopicListBean data) {
        RoundedImageView rounderImage = (RoundedImageView) holder.findView(R.id.imgHomeTopicItem);
        String imgUrl = data.getImg();
        // A blank URL skips loading, so the view keeps whatever image it already had.
        if (!StringUtils2.isBlank(imgUrl)) {
            ImageLoader.load(mContext, imgUrl, rounderImage, R.drawable.topic_detail_background);
        }
        // Two columns share the screen width minus 40dp. For example, a 1080 px screen at density
        // 3 gives (1080 - 120) / 2 = 480 px wide and 480 / 1.8666667 ≈ 257 px tall.
        double width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40)) / 2.0;
        View convertView = holder.getConvertView();
        // The cast requires the cell to live inside an AbsListView such as a GridView, and
        // requires layout params to already be set; otherwise this throws.
        AbsListView.LayoutParams param = (AbsListView.LayoutParams) convertView.getLayoutParams();
        param.width = (int) width;
        param.height = (int) (width / 1.8666667f);
        convertView.setLayoutParams(param);

        TextView tvTopic = (TextView) holder.findView(R.id.tvHomeTopicItem);
        TextView tvMsgCount = (TextView) holder.findView(R.id.tvHomeTopicItemMsgCount);

        // The name is fitted to the cell width less 20 px using the title view's paint, then "#"
        // is appended unless it is already last. For example, "考研" becomes "考研#" while "考研#" stays
        // as is.
        String topicTitle = (String) TextUtils.ellipsize(data.getName(), tvTopic.getPaint(),
                (float) width - 20, TextUtils.TruncateAt.END);
        StringBuilder stringBuilder;
        if (!topicTitle.endsWith("#")) {
            stringBuilder = new StringBuilder().append(topicTitle);
            topicTitle = stringBuilder.append("#").toString();
        }

        tvTopic.setText(topicTitle);

        int msgCount = data.getMsg_count();
        // The count appears only when positive, e.g. 5 gives "5评论"; zero or less hides it.
        if (msgCount > 0) {
            tvMsgCount.setText(msgCount + "评论");
            tvMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as "topicId" together with type=true, and the tracking event is
                // sent after the activity is started.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topicId", data.getId());
                intent.putExtra("type", true);
                mContext.startActivity(intent);
                StudyEventTracker.sendPlainEvent(mContext, "bkt_homepaget_hottopic_click");
            }
        });
    }
}

/*
 * Binds system notification entries to rows with a title, content, relative creation time and an
 * optional image, and routes a tap on the row to a destination chosen by the item's
 * look_detail_type. convert first fills the text and layout, deciding whether the detail row shows
 * and how the content is spaced. It then installs a click listener that opens a web page, posts a
 * MainIndexEvent and opens the main screen, or starts one of several activities. clearItems and
 * addItems edit the inherited list and refresh the view.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class InformationAdapter extends CommonListAdapter<InformationData> {

    public InformationAdapter(Context context, List<InformationData> mList, int mItemLayoutId) {
        super(context, mList, mItemLayoutId);
    }

    /**
     * Both edit the inherited mList in place and call notifyDataSetChanged so the list redraws;
     * addItems throws on a null list because addAll does.
     */
    public void clearItems() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<InformationData> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void convert(CommonViewHolder holder, InformationData data) {
        holder.setText2(R.id.title, data.getTitle());
        holder.setText2(R.id.content, data.getContent());
        holder.setText2(R.id.create_time, StringUtils2.formatRelativeTime(data.getCreate_time()));

        final TextView contentTv = (TextView) holder.findView(R.id.content);
        final RelativeLayout item = (RelativeLayout) holder.findView(R.id.rl_info_detail);
        RoundedImageView headImg = (RoundedImageView) holder.findView(R.id.imgItem);
        LinearLayout llInfoItem = (LinearLayout) holder.findView(R.id.ll_sysInfo_item);

        String url = data.getUrl();
        // Blankness is tested on the raw URL, before any base URL is prepended; the click handler
        // relies on this flag.
        boolean urlEmpty = StringUtils2.isBlank(url);
        // Relative API paths become absolute with this module's base URL, so the type 1 visibility
        // check below sees the prefixed value.
        if(StringUtils2.isLocalApiPath(url)){
            url = ApiUrls.baseUrl + url;
        }
        String fullUrl = url + "?uid=" + BaseApplication.getInstance().getUid() + "&category_id=" + BaseApplication.getInstance().getCategoryId();

        String img = data.getImg();
        final int lookDetailType = data.getLook_detail_type();
        // Type 0 hides the detail row and lets the content wrap onto several lines; type 1 shows
        // the row only when a URL exists; type 2 always shows it. Any other type leaves the row's
        // visibility as it was for this view before.
        if (lookDetailType == 0) {
            item.setVisibility(View.GONE);
            contentTv.setSingleLine(false);
        } else if (lookDetailType == 1) {
            if (!StringUtils2.isBlank(url)) {
                item.setVisibility(View.VISIBLE);
            }else {
                item.setVisibility(View.GONE);
            }
        } else if (lookDetailType == 2) {
            item.setVisibility(View.VISIBLE);
        }

        // Without an image, the last margin argument is 20dp so the content keeps its spacing;
        // with an image it is 0, and the image is loaded with a placeholder drawable.
        if (StringUtils2.isBlank(img)) {
            headImg.setVisibility(View.GONE);
            ResourceUtil.setMargins2(contentTv, ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(12.0F), ScreenUtils.dpToPx(28.0F), ScreenUtils.dpToPx(20.0F));
        } else {
            headImg.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, img, headImg, R.drawable.topic_detail_background);
            ResourceUtil.setMargins2(contentTv, ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(12.0F), ScreenUtils.dpToPx(28.0F), 0);
        }

        llInfoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens a web page only when the raw URL was not blank. A local API path is
                // prefixed with the base URL from the yidian config before opening; otherwise the
                // URL is passed unchanged.
                if (lookDetailType == 1) {
                    if (!urlEmpty) {
                        String url = data.getUrl();
                        if(StringUtils2.isLocalApiPath(url)){
                            url = com.cybevel.yidian.config.ApiUrls.baseUrl + url;
                            CommonWebViewActivity.start(mContext,"VIP购买页","系统通知", url, true);
                        }else{
                            CommonWebViewActivity.start(mContext, "VIP购买页", "系统通知", data.getUrl(), true);
                        }
                    }
                } else if (lookDetailType == 2) {
                    // The event is posted before MainActivity is started and carries index 3 and
                    // child index 1 for its subscribers.
                    MainIndexEvent event = new MainIndexEvent();
                    event.index = 3;
                    event.childIndex = 1;
                    EventBus.getDefault().post(event);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);

                } else if (lookDetailType == 4) {
                    Intent intent = new Intent(mContext, UserCashActivity.class);
                    mContext.startActivity(intent);
                } else if (lookDetailType == 6) {
                    // Type 6 passes the raw URL with empty strings for the other two arguments.
                    // Types 8 and 9 open the same publish screen with position extras 2 and 1, and
                    // any other type does nothing on tap.
                    YidianMatchActivity.launch(mContext, "", "", data.getUrl());
                } else if (lookDetailType == 8) {
                    Intent intent = new Intent(mContext, PublishGoodsActivity.class);
                    intent.putExtra("position", 2);
                    mContext.startActivity(intent);
                } else if (lookDetailType == 9) {
                    Intent intent = new Intent(mContext, PublishGoodsActivity.class);
                    intent.putExtra("position", 1);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}

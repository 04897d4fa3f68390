/*
 * Binds rows of a curated post list. Each row shows a title built from audit status and ranking,
 * the post text, the first picture from the item's JSON picture list and a bottom bar. Taps on the
 * text or on the whole row open the post's detail screen. The text tap also reports an analytics
 * event whose name depends on whether the item has a ranking.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.ui.activity.EssentialDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.LoginTracker;
import com.cybevel.cloudinstitute.view.EssentialItemBottomView;
import com.cybevel.cloudinstitute.view.text.EssentialItemTextView;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class EssentialListAdapter extends CommonListAdapter<EssentialListData.DataBean.ListBean> {

    public EssentialListAdapter(Context context, List<EssentialListData.DataBean.ListBean> mList, int viewLayoutId) {
        super(context, mList, viewLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, EssentialListData.DataBean.ListBean item) {
        // A null item leaves the row as it was.
        if (item == null) {
            return;
        }

        bindItem(holder, item);
    }

    private void bindItem(CommonViewHolder holder, final EssentialListData.DataBean.ListBean item) {
        EssentialItemTextView essentialTextView = (EssentialItemTextView) holder.findView(R.id.essentialTextView);
        TextView tvEssentialContent = (TextView) holder.findView(R.id.tvEssentialContent);
        ImageView imgEssential = (ImageView) holder.findView(R.id.imgEssential);

        int auditStatus = item.getAudit_status();
        String title = item.getTitle();
        String content = item.getContent();
        String imgInfo = item.getImg_info();
        String imgPath = "";
        final int ranking = item.getRanking();
        // Ranking also picks the analytics event below; a positive value reports the weekly-list
        // event.
        essentialTextView.setTitleString(auditStatus, ranking, title);

        if (!StringUtils2.isBlank(content)) {
            tvEssentialContent.setText(content);
            // Only non-blank content sets the text and the tap listener.
            tvEssentialContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ranking > 0) {
                        LoginTracker.reportEvent("bkt_community_weeklylist_whole_communitycontent_click");
                    } else {
                        LoginTracker.reportEvent("bkt_community_finequality_whole_communitycontent_click");
                    }
                    int id = item.getId();
                    EssentialDetailActivity.start(mContext, id, item);
                }
            });
        }

        // img_info is a JSON array that Gson parses into FileWidthHeightData. A blank value or
        // "[]" skips parsing, and only the first entry's path is used.
        if (!StringUtils2.isBlank(imgInfo) && !imgInfo.equals("[]")) {
            List<FileWidthHeightData> imgList = GsonUtil.getGson().fromJson(imgInfo, new TypeToken<List<FileWidthHeightData>>() {
            }.getType());
            if (imgList != null && imgList.size() > 0) {
                imgPath = imgList.get(0).getPath();
            }
        }

        // Paths that StringUtils2 treats as local API paths get the base URL; other paths load as
        // given.
        if (StringUtils2.isLocalApiPath(imgPath)) {
            imgPath = ApiUrls.baseUrl + imgPath;
        }

        if (StringUtils2.isBlank(imgPath)) {
            imgEssential.setVisibility(View.GONE);
        } else {
            imgEssential.setVisibility(View.VISIBLE);
        }
        // The loader runs even when the path is blank and the view is hidden, with img_bg as the
        // placeholder.
        ImageLoader.loadWithPlaceholder(mContext, imgPath, R.drawable.img_bg, imgEssential);

        EssentialItemBottomView essentialBottom = (EssentialItemBottomView) holder.findView(R.id.essentialBottom);
        essentialBottom.setData(item);
        // The row click opens the same detail screen as the text tap but reports no event.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = item.getId();
                EssentialDetailActivity.start(mContext, id, item);
            }
        });
    }
}

/*
 * Binds one goods record per list row: the cover image, title, sale price, sold count and an
 * optional college and major pair. Tapping the row opens the goods detail screen. Views are looked
 * up through the shared holder on every bind, so each call fully redraws the row from the given
 * record.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 类描述：商品列表
 */
public class GoodsListAdapter extends CommonListAdapter<GoodsListData.GoodsBean.ListBean> {

    public GoodsListAdapter(Context context, List<GoodsListData.GoodsBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Builds the detail Intent from the adapter's context. The id is sent as a string under
     * "goods_id" only when a record exists, so a null record still opens the screen, just without
     * an id.
     */
    private void openDetail(GoodsListData.GoodsBean.ListBean data) {
        Intent intent = new Intent(this.mContext, MerchandiseDetailActivity.class);
        if (data != null) {
            intent.putExtra("goods_id", String.valueOf(data.getId()));
        }
        this.mContext.startActivity(intent);
    }

    @Override
    public void convert(CommonViewHolder holder, final GoodsListData.GoodsBean.ListBean data) {
        ImageView imgCover = (ImageView) holder.findView(R.id.imgCover);
        TextView tvDataTitle = (TextView) holder.findView(R.id.tvDataTitle);
        TextView tvSalePrice = (TextView) holder.findView(R.id.tvSalePrice);

        TextView tvSoldQuantity = (TextView) holder.findView(R.id.tv_sold_quantity);

        // The title is cut with a trailing ellipsis when it does not fit instead of wrapping.
        tvDataTitle.setEllipsize(TextUtils.TruncateAt.END);
        //销量
        int soldCount = data.getSold_quantity();
        // A zero count hides the label; any other value is shown, e.g. 12 gives "已售12".
        if (soldCount != 0) {
            tvSoldQuantity.setVisibility(View.VISIBLE);
            tvSoldQuantity.setText("已售" + soldCount);
        } else {
            tvSoldQuantity.setVisibility(View.GONE);
        }
        String collegeName = data.getCollege_name();
        String majorName = data.getProfessional();
        // College and major are shown only as a pair: if either is blank both views are hidden, so
        // one never appears without the other.
        if (StringUtils2.isBlank(collegeName) || StringUtils2.isBlank(majorName)) {
            holder.findView(R.id.tv_college_name).setVisibility(View.GONE);
            holder.findView(R.id.tv_major_name).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.tv_college_name).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_major_name).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_college_name)).setText(collegeName);
            ((TextView) holder.findView(R.id.tv_major_name)).setText(majorName);
        }

        ((RelativeLayout) holder.findView(R.id.relRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's record, so a recycled row opens the record it
                // currently shows.
                openDetail(data);
            }
        });

        if (data != null) {
            String imgUrl = data.getCover_img();
            if (!StringUtils2.isBlank(imgUrl)) {
                // Only the last dot of the final path segment is replaced, e.g.
                // "/api/a.b/c.jpg" becomes "/api/a.b/c_s.jpg".
                int dot = imgUrl.lastIndexOf('.');
                // With no dot in the final segment the URL is left as is: in "/api/a.b/c" the last
                // dot is at 6 and the last slash at 8, so no "_s" is added.
                if (dot > imgUrl.lastIndexOf('/')) {
                    imgUrl = imgUrl.substring(0, dot) + "_s" + imgUrl.substring(dot);
                }
                // Paths starting with "/api/" are relative to the server and get ApiUrls.baseUrl
                // in front. Any other value is loaded unchanged, with book_occupying_img as the
                // placeholder.
                if (imgUrl.startsWith("/api/")) {
                    ImageLoader.load(mContext, ApiUrls.baseUrl + imgUrl, imgCover, R.drawable.book_occupying_img);
                } else {
                    ImageLoader.load(mContext, imgUrl, imgCover, R.drawable.book_occupying_img);
                }
            }

            String title = data.getTitle();
            if (!StringUtils2.isBlank(title)) {
                tvDataTitle.setText(title);
            }
            double fee = data.getSale_price();

            // The double is appended directly, so 19.9 shows as "¥19.9" and 20 as "¥20.0". A
            // negative price leaves the text untouched.
            if (fee >= 0) {
                tvSalePrice.setText("¥" + fee);
            }
        }
    }
}

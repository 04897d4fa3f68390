/*
 * Binds a seller's goods rows: title, price, stock, cover, a review status label, and up to three
 * action buttons whose visibility and text follow goods_status. The first action opens
 * PostTradeDynamicActivity to share the goods, and the second opens EditGoodsDetailActivity. The
 * third either notifies an OnItemActionListener or opens the rejection-reason web page. Tapping
 * the row opens MerchandiseDetailActivity. Every click listener captures the item being bound and
 * is set again on each bind, so recycled rows act on their current goods.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.EditGoodsDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeDynamicActivity;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class PublishChildAdapter extends CommonRecyclerAdapter {
    /**
     * Set through setOnItemActionListener; when null, the third action for approved goods does
     * nothing.
     */
    private OnItemActionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires every list item to be a SoldGoodsData.GoodsBean.ListBean.
        bindItem(helper, (SoldGoodsData.GoodsBean.ListBean)item);
    }

    public PublishChildAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, final SoldGoodsData.GoodsBean.ListBean item) {
        super.convert(holder, item);
        if (holder == null) {
            return;
        }

        // A null item stops after the base binding, leaving the row's views and listeners as they
        // were.
        if (item == null){
            return;
        }

        holder.setText(R.id.tvDataTitle, item.getTitle());
        // The price is shown as "￥" followed by String.valueOf of the sale price.
        holder.setText(R.id.tvSalePrice, "￥" + String.valueOf(item.getSale_price()));
        // goods_status is final so that the third action's click handler can read this bind's
        // status.
        final int goods_status = item.getGoods_status();
        final int stock = item.getStock();

        TextView tvPostClick1 = (TextView) holder.getView(R.id.tvPostClick1);
        TextView tvPostClick2 = (TextView) holder.getView(R.id.tvPostClick2);
        TextView tvPostClick3 = (TextView) holder.getView(R.id.tvPostClick3);
        // The first bind saves the layout's original third-button text as a tag keyed by that
        // view's own id. Status 5 relabels the button, so status 1 and the default case restore
        // the saved text; a row reused from a rejected item gets its original label back.
        if (tvPostClick3.getTag(R.id.tvPostClick3) == null) {
            tvPostClick3.setTag(R.id.tvPostClick3, tvPostClick3.getText());
        }

        // Status 1 shows all three actions, 4 hides all, 5 hides the first and relabels the third
        // "查看原因". Any other status (0 and 3 are off sale) shows what a new row shows: no
        // status label and all three actions.
        switch (goods_status) {
            case 1: //已通过
                holder.setText(R.id.tvDataStatus, "已通过");
                holder.setTextColor(R.id.tvDataStatus, ResourceUtil.getColor(R.color.stroke_review_success_color));
                holder.setBackgroundRes(R.id.tvDataStatus, R.drawable.shape_stroke_review_success);
                holder.setVisible(R.id.tvPostClick1, true);
                holder.setVisible(R.id.tvPostClick2, true);
                holder.setVisible(R.id.tvPostClick3, true);
                holder.setText(R.id.tvPostClick3, (CharSequence) tvPostClick3.getTag(R.id.tvPostClick3));
                break;
            case 4: //审核中
                holder.setText(R.id.tvDataStatus, "审核中");
                holder.setTextColor(R.id.tvDataStatus, ResourceUtil.getColor(R.color.stroke_review_color));
                holder.setBackgroundRes(R.id.tvDataStatus, R.drawable.shape_stroke_review);
                holder.setVisible(R.id.tvPostClick1, false);
                holder.setVisible(R.id.tvPostClick2, false);
                holder.setVisible(R.id.tvPostClick3, false);
                break;
            case 5: //不通过
                holder.setText(R.id.tvDataStatus, "不通过");
                holder.setTextColor(R.id.tvDataStatus, ResourceUtil.getColor(R.color.red));
                holder.setBackgroundRes(R.id.tvDataStatus, R.drawable.shape_stroke_review_faild);
                holder.setVisible(R.id.tvPostClick1, false);
                holder.setVisible(R.id.tvPostClick2, true);
                holder.setVisible(R.id.tvPostClick3, true);
                holder.setText(R.id.tvPostClick3, "查看原因");
                break;
            default:
                // Clears the status text and background so a recycled row shows no earlier label.
                holder.setText(R.id.tvDataStatus, null);
                holder.setBackgroundRes(R.id.tvDataStatus, 0);
                holder.setVisible(R.id.tvPostClick1, true);
                holder.setVisible(R.id.tvPostClick2, true);
                holder.setVisible(R.id.tvPostClick3, true);
                holder.setText(R.id.tvPostClick3, (CharSequence) tvPostClick3.getTag(R.id.tvPostClick3));
                break;
        }

        // Positive stock shows "库存3" for a stock of 3; zero or negative stock clears the text.
        if (stock > 0) {
            holder.setText(R.id.tv_type, "库存" + stock);
        } else {
            holder.setText(R.id.tv_type, "");
        }

        // Shares the goods with shareType 8, the title and the id as extras. Cover image, sale
        // price and original price are bundled in a PublishSuccessEvent under shareSummary, which
        // putExtra accepts only because it is Serializable or Parcelable.
        tvPostClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishSuccessEvent successEvent = new PublishSuccessEvent(item.getCover_img(), String.valueOf(item.getSale_price()), String.valueOf(item.getOrig_price()));
                Intent intent = new Intent(PublishChildAdapter.this.mContext, PostTradeDynamicActivity.class);
                intent.putExtra("shareType", 8);
                intent.putExtra("shareTitle", item.getTitle());
                intent.putExtra("shareId", item.getId());
                intent.putExtra("shareSummary", successEvent);
                PublishChildAdapter.this.mContext.startActivity(intent);
            }
        });

        tvPostClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the row tap, which sends the id as a String, this sends goods_id with the
                // id's own type.
                Intent intent = new Intent(PublishChildAdapter.this.mContext, EditGoodsDetailActivity.class);
                if(item!=null){
                    intent.putExtra("goods_id",item.getId());
                }
                PublishChildAdapter.this.mContext.startActivity(intent);
            }
        });

        tvPostClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 passes the item to the listener with isEdit false. Status 5 opens the
                // rejection reason in CommonWebViewActivity at goodsNoPassUrl plus "?goods_id=",
                // so id 42 gives "…?goods_id=42". Every other status ignores the tap.
                if(goods_status==1){  //审批通过
                    if (listener != null) {
                        if (goods_status == 3 || goods_status == 0) {
                            listener.onItemAction(item, true);
                        } else {
                            listener.onItemAction(item, false);
                        }
                    }
                }else if(goods_status==5){
                    String url = ApiUrls.goodsNoPassUrl + "?goods_id=" + item.getId();
                    CommonWebViewActivity.start(PublishChildAdapter.this.mContext, "", "不通过原因", url , false);
                }


            }
        });
        ImageView imgCover = (ImageView) holder.getView(R.id.imgCover);
        // Non-blank covers that isLocalApiPath rejects get ApiUrls.baseUrl prepended, while
        // accepted ones load unchanged. A blank cover skips loading.
        String path = item.getCover_img();
        if (!StringUtils2.isBlank(path)) {
            if (!StringUtils2.isLocalApiPath(path)) {
                path = ApiUrls.baseUrl + path;
            }
            ImageLoader.load(mContext, path, imgCover);
        }

        RelativeLayout relRoot = (RelativeLayout) holder.getView(R.id.relRoot);
        // The row tap opens the goods detail with goods_id as a String, so id 42 becomes "42".
        relRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情
                Intent gotoIntent = new Intent(PublishChildAdapter.this.mContext, MerchandiseDetailActivity.class);
                if (item != null) {
                    gotoIntent.putExtra("goods_id", String.valueOf(item.getId()));
                }
                PublishChildAdapter.this.mContext.startActivity(gotoIntent);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped goods and the isEdit flag computed in the third action's click handler.
     */
    public interface OnItemActionListener {
        void onItemAction(SoldGoodsData.GoodsBean.ListBean item, boolean isEdit);
    }
}

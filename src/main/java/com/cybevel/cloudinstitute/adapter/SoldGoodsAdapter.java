/*
 * Binds a seller's goods or orders to rows showing a cover, title, sale price, sold count and
 * college/major, and fits the action buttons to the current mode. Modes 1 and 2 label the row with
 * the order status and show buttons for shipping, logistics, receipt or order detail. Mode 3 shows
 * the stock count with edit and more buttons, and the more button hands the item and an activated
 * flag to the listener. Tapping the row opens the order detail or the goods detail, depending on
 * goods status and mode, and the helper methods each start one screen or copy the logistics number
 * after checking ids.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.EditGoodsDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SendGoodsActivity;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * @description 商品列表适配器
 */

public class SoldGoodsAdapter extends CommonListAdapter<SoldGoodsData.GoodsBean.ListBean> {

    /**
     * Receives the item and whether it counts as activated, which mode 3 derives from goods status
     * 3 or 0.
     */
    public interface OnGoodsActionListener {
        void onActionSelected(SoldGoodsData.GoodsBean.ListBean item, boolean isActivated);
    }

    private OnGoodsActionListener listener;
    /**
     * Defaults to 1. convert reads it at bind time, but the row click handler reads it when
     * tapped, so a later setMode also changes where taps on rows already shown go.
     */
    private int mode = 1;
    private GoodsOperationModel operationModel = new GoodsOperationModel();
    private ClipboardManager clipboardManager;

    public SoldGoodsAdapter(Context context, List<SoldGoodsData.GoodsBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);

        // Obtained once from the context; copyLogisticsNumber writes to it.
        clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * 不同的状态
     *
     * @param mode 1、2 按订单状态显示操作，3 显示库存与编辑
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Maps goods status -2 and -1 and order status 1 to 3 to labels; any other value leaves the
     * TextView's text unchanged.
     */
    private void setStatusText(TextView tv, int status) {
        switch (status) {
            case -2:
                tv.setText("已下架");
                break;
            case -1:
                tv.setText("已上架");
                break;
            case 1:
                tv.setText("待发货");
                break;
            case 2:
                tv.setText("已发货");
                break;
            case 3:
                tv.setText("交易完成");
                break;
        }
    }

    /**
     * Copies a non-blank logistics number as plain text, then shows a dialog whose positive button
     * opens a logistics query web page and dismisses the dialog; a blank number only shows a
     * toast.
     */
    private void copyLogisticsNumber(SoldGoodsData.GoodsBean.ListBean data) {
        String logisticNum = data.getLogistics_num();
        if (!StringUtils2.isBlank(logisticNum)) {
            ClipData clipData = ClipData.newPlainText("text", logisticNum);
            clipboardManager.setPrimaryClip(clipData);

            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("复制成功");
            builder.setMessage("点击【立即查询】前往页面粘贴链接至输入框即可查询");
            builder.setPositiveButton("立即查询", (dialog, which) -> {
                CommonWebViewActivity.start(mContext, "", "查询物流", "https://m.kuaidi100.com/");
                dialog.dismiss();
            });
            builder.create().show();
        } else {
            ToastUtil.showCustomToast(mContext, "没有拿到物流单号");
        }
    }

    /**
     * Does nothing for a null item; with a blank order id it shows a toast instead of starting the
     * shipping screen.
     */
    private void openSendGoods(SoldGoodsData.GoodsBean.ListBean data) {
        if (data != null) {
            String orderID = data.getOrder_id();
            Intent intent = new Intent(mContext, SendGoodsActivity.class);
            if (!StringUtils2.isBlank(orderID)) {
                intent.putExtra("order_id", orderID);
                mContext.startActivity(intent);
            } else {
                ToastUtil.showCustomToast(mContext, "无法获取到商品订单号");
            }
        }
    }

    /**
     * Passes the goods id as a String; a null item still starts the detail screen, only without
     * the extra.
     */
    private void openMerchandiseDetail(SoldGoodsData.GoodsBean.ListBean data) {
        Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
        if (data != null) {
            intent.putExtra("goods_id", String.valueOf(data.getId()));
        }
        mContext.startActivity(intent);
    }

    /**
     * Unlike the goods-detail helper, a null item starts nothing here, and a blank order id shows
     * a toast instead of opening the screen.
     */
    private void openOrderDetail(SoldGoodsData.GoodsBean.ListBean data) {
        Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
        if (data != null) {
            String oderID = data.getOrder_id();
            if (!StringUtils2.isBlank(oderID)) {
                intent.putExtra("order_id", oderID);
                mContext.startActivity(intent);
            } else {
                ToastUtil.showCustomToast(mContext, "无法获取到商品订单号");
            }
        }
    }

    /**
     * Here the goods id goes in as the raw value returned by getId, not as a String, and a null
     * item still starts the screen without it.
     */
    private void openEditGoods(SoldGoodsData.GoodsBean.ListBean data) {
        Intent intent = new Intent(mContext, EditGoodsDetailActivity.class);
        if (data != null) {
            intent.putExtra("goods_id", data.getId());

        }
        mContext.startActivity(intent);
    }

    @Override
    public void convert(CommonViewHolder holder, SoldGoodsData.GoodsBean.ListBean data) {
        if (data != null) {
            holder.findView(R.id.linearSpace).setVisibility(View.VISIBLE);
            int status = data.getGoods_status();
            int orderStatus = data.getOrder_status();
            String collegeName = data.getCollege_name();
            String majorName = data.getProfessional();
            // College and major are shown only when both are non-blank; if either is missing, both
            // views are hidden.
            if (StringUtils2.isBlank(collegeName) || StringUtils2.isBlank(majorName)) {
                holder.findView(R.id.tv_college_name).setVisibility(View.GONE);
                holder.findView(R.id.tv_major_name).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.tv_college_name).setVisibility(View.VISIBLE);
                holder.findView(R.id.tv_major_name).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.tv_college_name)).setText(collegeName);
                ((TextView) holder.findView(R.id.tv_major_name)).setText(majorName);
            }
            String dataTitle = data.getTitle();
            double origPrice = data.getOrig_price();
            double salePrice = data.getSale_price();
            String imgUrl = data.getCover_img();

            ((RelativeLayout) holder.findView(R.id.relRoot)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goods status 2 opens the order detail except in mode 3; every other status
                    // opens the goods detail. status is captured at bind time, while mode is read
                    // when tapped.
                    if (status == 2) {
                        if (mode == 3) {
                            openMerchandiseDetail(data);
                        } else {
                            openOrderDetail(data);
                        }
                    } else {
                        openMerchandiseDetail(data);
                    }
                }
            });

            TextView tvNickName = (TextView) holder.findView(R.id.tvNickName);
            TextView tvDataTitle = (TextView) holder.findView(R.id.tvDataTitle);
            // A blank title leaves the view's previous text in place.
            if (!StringUtils2.isBlank(dataTitle)) {
                tvDataTitle.setText(dataTitle);
            }
            TextView tvSalePrice = (TextView) holder.findView(R.id.tvSalePrice);
            // The price is appended as a double, so a sale price of 12 shows as ¥12.0.
            tvSalePrice.setText("¥" + salePrice);
            ImageView imgCover = (ImageView) holder.findView(R.id.imgCover);
            if (!StringUtils2.isBlank(imgUrl)) {
                // Relative API paths get the base URL; a blank cover URL skips loading and leaves
                // the ImageView as it was.
                if (StringUtils2.isLocalApiPath(imgUrl)) {
                    imgUrl = ApiUrls.baseUrl + imgUrl;
                }
                ImageLoader.load(mContext, imgUrl, imgCover);
            }

            TextView tvType = (TextView) holder.findView(R.id.tv_type);
            TextView tv0 = (TextView) holder.findView(R.id.tvPostClick0);
            TextView tv1 = (TextView) holder.findView(R.id.tvPostClick1);
            TextView tv2 = (TextView) holder.findView(R.id.tvPostClick2);
            TextView tv3 = (TextView) holder.findView(R.id.tvPostClick3);
            TextView tvSold = (TextView) holder.findView(R.id.tv_sold_quantity);
            int sold = data.getSold_quantity();
            // The sold label appears only for a positive count, for example 5 shows the sold
            // prefix followed by 5; zero or less hides it.
            if (sold > 0) {
                tvSold.setVisibility(View.VISIBLE);
                tvSold.setText("已售" + sold);
            } else {
                tvSold.setVisibility(View.GONE);
            }

            // Mode 1 keeps only tv3 visible and sets its text and action by order status: 1 ships,
            // 2 copies the logistics number, 3 opens order detail. For other statuses, tv3 keeps
            // its previous text and listener.
            if (mode == 1) {
                tv0.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
                setStatusText(tvType, orderStatus);
                if (orderStatus == 1) {
                    tv3.setText("发货");
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSendGoods(data);
                        }
                    });
                } else if (orderStatus == 2) {
                    tv3.setText("物流信息");
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyLogisticsNumber(data);
                        }
                    });
                } else if (orderStatus == 3) {
                    tv3.setText("订单详情");
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOrderDetail(data);
                        }
                    });
                }
            } else if (mode == 2) {
                // In mode 2, order status 2 shows tv0 and tv1 and hides tv2 and tv3.
                setStatusText(tvType, orderStatus);
                // Order status 1 hides all four buttons in this mode.
                if (orderStatus == 1) {
                    tv0.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                } else if (orderStatus == 2) {
                    tv0.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    tv0.setText("物流信息");
                    tv0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyLogisticsNumber(data);
                        }
                    });
                    // The receipt button only opens the order detail; no confirmation is sent from
                    // this adapter.
                    tv1.setText("确认收货");
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOrderDetail(data);
                        }
                    });
                } else if (orderStatus == 3) {
                    tv0.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText("订单详情");
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOrderDetail(data);
                        }
                    });
                }
            } else if (mode == 3) {
                // Mode 3 sets only tv2 and tv3 and replaces the status label with the stock count;
                // the visibility of tv0 and tv1 is not touched here.
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv2.setText("编辑");
                tv3.setText("更多");

                tvType.setText("库存" + data.getStock());

                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEditGoods(data);
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Goods status 3 or 0 is reported as activated (true), and any other
                            // status as false; with no listener the tap does nothing.
                            if (status == 3 || status == 0) {
                                listener.onActionSelected(data, true);
                            } else {
                                listener.onActionSelected(data, false);
                            }
                        }
                    }
                });
            }


        }
    }
}

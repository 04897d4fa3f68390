/*
 * Binds purchased orders into rows. convert uses the order type to choose the cover, the status
 * icon, the title and whether a comment button appears. The price text and icon come from
 * bindPrice, and the comment button's look comes from bindCommentButton. Types 1, 2, 4, 5 and 6
 * are handled. A comment click first requires login and then a bound mobile number. It then opens
 * the paper's comment list for type 2, or the VIP purchase or group buying page for type 4. The
 * first entry of the order's detail list supplies the title and the ids used on click.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BoughtOrderData;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.util.analysis.QuizTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * <p/>
 * 买过的套餐 适配器
 */
public class BoughtOrderAdapter extends CommonListAdapter<BoughtOrderData> {

    /**
     * Overwritten on every convert call, these hold the views of the row currently being bound.
     */
    private ImageView coverView;
    private ImageView statusView;

    public BoughtOrderAdapter(Context context, List<BoughtOrderData> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
    }


    @Override
    public void convert(CommonViewHolder holder, final BoughtOrderData order) {
        coverView = (ImageView) holder.findView(R.id.imgCover);
        statusView = (ImageView) holder.findView(R.id.tvOrderStatus);

        // Read before the listener is created so the click handler can use them for the VIP branch
        // of type 4.
        String vip_group_url = order.getVip_group_url();
        final int is_vip_group = order.getIs_vip_group();

        // get(0) throws on an empty detail list, so each order needs at least one detail.
        holder.setText2(R.id.tvDataTitle, order.getOrderDetailList().get(0).getDetail_name());
        switch (order.getOrderType()) {
            // Type 5 loads its cover from the server path and has no comment button.
            case 5:
                statusView.setVisibility(View.GONE);
                ImageLoader.loadWithPlaceholder(mContext, ApiUrls.baseUrl + order.getCoverImg(), R.drawable
                    .icon_group_center, coverView);
                bindPrice(holder, order);
                holder.findView(R.id.btn_comment).setVisibility(View.GONE);
                break;
            // Type 4 uses the bundled purchase cover for VIP groups and hides the status icon.
            // Other group buys show the status icon and load their own cover, prefixing
            // ApiUrls.baseUrl when the path starts with "/api/".
            case 4:
                String cover_img = order.getCoverImg();
                if (is_vip_group == 1) {
                    statusView.setVisibility(View.GONE);
                    ImageLoader.load(mContext, R.drawable.pic_purchase_cover, coverView);
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    if (cover_img.startsWith("/api/")) {
                        cover_img = ApiUrls.baseUrl + cover_img;
                        ImageLoader.load(mContext, cover_img, coverView, R.drawable
                            .book_occupying_img);
                    } else {
                        ImageLoader.load(mContext, cover_img, coverView, R.drawable
                            .book_occupying_img);
                    }
                }
                bindPrice(holder, order);
                bindCommentButton(holder, order);
                break;
            // Type 2 uses a fixed paper icon and shows the comment button.
            case 2:  // 试卷
                statusView.setVisibility(View.GONE);
                ImageLoader.load(mContext, R.drawable.icon_group_paper3, coverView);
                bindPrice(holder, order);
                bindCommentButton(holder, order);
                break;
            // Type 6 overrides the title with the first detail name and the detail count, e.g.
            // three details give "<first name>等3个考点".
            case 6:
                statusView.setVisibility(View.GONE);
                ImageLoader.load(mContext, R.drawable.icon_group_center, coverView);
                int size = order.getOrderDetailList().size();
                holder.setText2(R.id.tvDataTitle, order.getOrderDetailList().get(0).getDetail_name()
                    + "等" + size + "个考点");
                bindPrice(holder, order);
                holder.findView(R.id.btn_comment).setVisibility(View.GONE);
                break;
            // Type 1 uses the group icon and has no comment button.
            case 1:
                statusView.setVisibility(View.GONE);
                ImageLoader.load(mContext, R.drawable.icon_group_center, coverView);
                bindPrice(holder, order);
                holder.findView(R.id.btn_comment).setVisibility(View.GONE);
                break;
        }

        // The handler is reattached on every bind. Only types 2 and 4, the ones that show the
        // button, act on a click.
        holder.findView(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login the user is sent to sign in. With login but no bound mobile
                // number, the user goes to phone binding, and the click is reported only after
                // both checks pass.
                boolean isLogin = BaseApplication.getInstance().isLoggedIn();
                switch (order.getOrderType()) {

                    case 2:  // 试卷
                        if (isLogin) {
                            if (!UserInfoModel.isBindedMobile()) {
                                ActivityNavigator.startAssociatedPhoneActivity(mContext);
                            } else {
                                QuizTracker.reportEvent("bkt_mine_purchaserecord_coment_click");
                                // The paper id comes from the first detail entry.
                                int paper_id = order.getOrderDetailList().get(0).getTestpaper_id();
                                Intent intent = new Intent(mContext, CommentPaperListActivity.class);
                                intent.putExtra("testpaperId", paper_id);
                                mContext.startActivity(intent);
                            }
                        } else {
                            ActivityNavigator.startSignInActivity(mContext);
                        }
                        break;

                    case 4:
                        if (isLogin) {
                            if (!UserInfoModel.isBindedMobile()) {
                                ActivityNavigator.startAssociatedPhoneActivity(mContext);
                            } else {
                                QuizTracker.reportEvent("bkt_mine_purchaserecord_coment_click");
                                int group_buying_id = order.getOrderDetailList().get(0).getGroup_buying_id();
                                // VIP groups open VipBuyActivity with the group id and URL; other
                                // groups open GroupBuyingActivity with only the id.
                                if (is_vip_group == 1) {
                                    VipBuyActivity.start(mContext, group_buying_id, vip_group_url);
                                } else {
                                    Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                                    intent.putExtra("groupBuyingId", group_buying_id);
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            ActivityNavigator.startSignInActivity(mContext);
                        }
                        break;


                }
            }
        });
    }

    /**
     * Price priority is points, then invite count, then money; the first nonzero one is shown with
     * its icon. If all three are zero the zero money price is shown with no icon.
     */
    private void bindPrice(CommonViewHolder holder, BoughtOrderData order) {
        int price = order.getIntegral();
        int inviteCount = order.getInvite_count();
        double orderPrice = order.getPrice();
        // Each branch sets both icons, because a recycled row may still show the icon of an
        // earlier order. For example, integral 0 and invite count 3 show "3" with the invite icon.
        if (price != 0) {
            holder.setText2(R.id.tvSalePrice, String.valueOf(price));
            holder.findView(R.id.iv_yao).setVisibility(View.GONE);
            holder.findView(R.id.iv_gold).setVisibility(View.VISIBLE);
        } else {
            if (inviteCount != 0) {
                holder.setText2(R.id.tvSalePrice, String.valueOf(inviteCount));
                holder.findView(R.id.iv_yao).setVisibility(View.VISIBLE);
                holder.findView(R.id.iv_gold).setVisibility(View.GONE);
            } else {
                // The nonzero and zero money branches set the same text and icons; both show the
                // price prefixed with "¥".
                if (orderPrice != 0) {
                    String pricString = "¥" + StringUtils2.stripTrailingZeros(String.valueOf(orderPrice));
                    holder.setText2(R.id.tvSalePrice, pricString);
                    holder.findView(R.id.iv_yao).setVisibility(View.GONE);
                    holder.findView(R.id.iv_gold).setVisibility(View.GONE);
                } else {
                    holder.setText2(R.id.tvSalePrice, "¥" + StringUtils2.stripTrailingZeros(String.valueOf(orderPrice)));
                    holder.findView(R.id.iv_yao).setVisibility(View.GONE);
                    holder.findView(R.id.iv_gold).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The button is made visible explicitly because rows of types 1, 5 and 6 hide it. hadMsg 1
     * shows a plain link style with the background cleared by resource 0; otherwise the gradient
     * button style is used.
     */
    private void bindCommentButton(CommonViewHolder holder, BoughtOrderData order) {
        holder.findView(R.id.btn_comment).setVisibility(View.VISIBLE);

        if (order.getOrderDetailList().get(0).getHadMsg() == 1) {
            holder.setText2(R.id.btn_comment, "查看评论 >");
            holder.findView(R.id.btn_comment).setBackgroundResource(0);
            holder.setTextColor2(R.id.btn_comment, ResourceUtil.getColor(R.color.black));
        } else {
            holder.setText2(R.id.btn_comment, "评论");
            holder.findView(R.id.btn_comment).setBackgroundResource(R.drawable.shape_gradient_blue);
            holder.setTextColor2(R.id.btn_comment, ResourceUtil.getColor(R.color.shape_text_color));
        }

    }
}

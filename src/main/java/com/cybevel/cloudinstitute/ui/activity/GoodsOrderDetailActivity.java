/*
 * Shows one goods order, chosen by the order_id intent extra, and offers actions based on the
 * order's status and on who owns it. onCreate wires the buttons and calls loadOrderDetail, whose
 * successful response goes to bindOrderData. bindOrderData fills the views and stores the
 * logistics number, expedite limit and ownership flag in fields that the click handlers read
 * later. The action button's default listener confirms receipt, but bindOrderData replaces it for
 * paid orders awaiting shipment. urgeDelivery limits reminders with a per-order, per-user counter
 * kept in CacheManager.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.GoodsOrderDataBean;
import com.cybevel.cloudinstitute.databinding.OrderDetailBinding;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 订单详情 Activity
 */

public class GoodsOrderDetailActivity extends DataBindingBaseActivity<OrderDetailBinding> {
    /**
     * Obtained once in onCreate and used only by copyLogisticsNumber.
     */
    private ClipboardManager clipboardManager;
    /**
     * Taken from the intent and sent with the detail request, the receipt confirmation and the
     * reminder, and passed on to SendGoodsActivity.
     */
    private String orderId;
    /**
     * Reminder limit from the server, set in bindOrderData and compared with the cached count in
     * urgeDelivery; it stays 0 until data has loaded.
     */
    private int expediteMax;
    /**
     * Filled by bindOrderData; both logistics buttons put this value on the clipboard.
     */
    private String logisticsNumber;
    private String goodsTel;
    private String telephone;
    private GoodsOrderDataBean.GoodsOrderBean goodsOrder;
    /**
     * True when the order's user_id equals the logged-in user id; it decides between the buyer's
     * reminder action and the ship action.
     */
    private boolean isOwnOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        orderId = getIntent().getStringExtra("order_id");
        // The error layout's reset callback repeats the same request, so a failed load can be
        // retried without leaving the screen.
        binding.errorLayout.setOnResetListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                loadOrderDetail();
            }
        });
        loadOrderDetail();
        binding.copyNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLogisticsNumber();
            }
        });
        // The check-logistics button behaves the same as the copy button: it copies the number,
        // then offers the lookup page.
        binding.checkLogisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLogisticsNumber();
            }
        });
        // The default action confirms receipt through a two-button dialog, where OK calls
        // confirmReceiving and then dismisses. bindOrderData may later replace this listener when
        // the order status is 1.
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_receiving);
                dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceiving();
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceiving() {
        showWaitDialog("");
        GoodsOperationModel model = new GoodsOperationModel();
        // On success the screen is updated in place instead of reloaded. The action button hides,
        // the status switches to the completed label with shape__4, and the receive time is set
        // from the device clock. Two EventBus events let other screens refresh. On failure a
        // network toast appears, and both paths hide the wait dialog.
        model.confirmGoods(orderId, new GoodsOperationModel.ConfirmGoodsListener() {
            @Override
            public void confirmGoodsSuccess() {
                binding.actionButton.setVisibility(View.GONE);
                EventBus.getDefault().post(new SoldGoodsStatusRefresh());
                EventBus.getDefault().post(new UpdateGoodsDetailEvent());
                binding.statusText.setText("已完成");
                binding.statusText.setBackgroundResource(R.drawable.shape__4);
                binding.receiveTimeText.setText("收货时间：" + TimeUtils.millis2String(System.currentTimeMillis()));
                binding.receiveTimeText.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }

            @Override
            public void confirmGoodsFailure() {
                ToastUtil.showCustomToast(activity, "请求失败,请检查网络!");
                hideWaitDialog();
            }
        });
    }

    /**
     * 复制快递单号
     */
    private void copyLogisticsNumber() {
        // Copies the number and then shows a dialog whose positive button opens
        // CommonWebViewActivity on an external tracking page titled 查询物流, where the user can paste
        // the number.
        ClipData clip = ClipData.newPlainText("text", logisticsNumber);
        clipboardManager.setPrimaryClip(clip);
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("复制成功");
        builder.setMessage("点击【立即查询】前往页面粘贴链接至输入框即可查询");
        builder.setPositiveButton("立即查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                CommonWebViewActivity.start(activity, "", "查询物流", "https://m.kuaidi100.com/");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 绑定数据
     */
    private void bindOrderData(GoodsOrderDataBean data) {
        // Only the first detail entry is shown. With a null or empty list the goods section keeps
        // its layout defaults, and only the order part below is bound.
        List<GoodsOrderDataBean.GoodsOrderDetailBean> detail = data.getGoods_order_detail();
        if (detail != null && detail.size() > 0) {
            final GoodsOrderDataBean.GoodsOrderDetailBean goodsBean = detail.get(0);
            String college = goodsBean.getCollege_name();
            goodsTel = goodsBean.getGoods_tel();
            binding.goodsNameText.setText(goodsBean.getDetail_name());
            binding.salePriceText.setText("￥" + goodsBean.getSale_price());
            binding.originalPriceText.setText("￥" + goodsBean.getOrig_price());
            // Sets the paint flags to strike-through plus anti-aliasing, replacing any other
            // flags, so the original price appears crossed out.
            binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(college)) {
                binding.collegeNameText.setText(college);
            } else {
                binding.collegeNameText.setVisibility(View.GONE);
                binding.collegeLogo.setVisibility(View.GONE);
            }
            String logoPath = goodsBean.getLogo_path();
            // Relative logo paths get the API base URL in front, and other logo paths load as
            // given. The cover image always gets the prefix.
            if (StringUtils2.isLocalApiPath(logoPath)) {
                logoPath = ApiUrls.baseUrl + logoPath;
            }
            ImageLoader.load(activity, logoPath, binding.collegeLogo);
            ImageLoader.load(activity, ApiUrls.baseUrl + goodsBean.getCover_img(), binding.coverImage);
            binding.orderNumberText.setText("订单号：" + goodsBean.getOrder_id());
            binding.goodsNameText.setText(goodsBean.getDetail_name());
            // Tapping the goods area opens MerchandiseDetailActivity with the goods id passed as a
            // string extra.
            binding.goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MerchandiseDetailActivity.class);
                    intent.putExtra("goods_id", String.valueOf(goodsBean.getGoods_id()));
                    activity.startActivity(intent);
                }
            });
        }
        goodsOrder = data.getGoods_order();
        if (goodsOrder != null) {
            int orderUserId = goodsOrder.getUser_id();
            String logisticsTime = goodsOrder.getLogistics_time();
            String note = goodsOrder.getNote();
            String receiveTime = goodsOrder.getReceive_time();
            expediteMax = goodsOrder.getExpedite_max();
            logisticsNumber = goodsOrder.getLogistics_num();
            telephone = goodsOrder.getTelephone();
            binding.noteText.setText(TextUtils.isEmpty(note) ? "无" : note);
            binding.createTimeText.setText("下单时间：" + goodsOrder.getCreate_time());
            binding.payTimeText.setText("付款时间：" + goodsOrder.getPay_time());
            binding.sendTimeText.setText("发货时间：" + (logisticsTime == null ? "" : logisticsTime));
            binding.receiveTimeText.setText("收货时间：" + (receiveTime == null ? "" : receiveTime));
            String sellerName = goodsOrder.getReceiver_name();
            binding.receiverText.setText("收货人：" + sellerName);
            String area = goodsOrder.getArea();
            String location = goodsOrder.getLocation();
            String address = "";
            // Joins area and location with no separator and skips blank parts. For example, area
            // "A" and location "B" give "AB", and two blank parts give an empty address.
            address = StringUtils2.isBlank(area) ? address : address + area;
            address = StringUtils2.isBlank(location) ? address : address + location;
            binding.addressText.setText("收货地址：" + address);
            binding.phoneText.setText(goodsOrder.getTelephone());

            binding.logisticsCompanyText.setText(goodsOrder.getLogistics_company());
            binding.logisticsNumberText.setText(logisticsNumber);
            ImageLoader.load(activity, goodsOrder.getLogistics_icon(), binding.logisticsIcon);

            // Holds the label shown in statusText. Statuses 0 to 3 each map to a label and a
            // background, and any other value leaves an empty label on shape__1.
            String price = "";
            int status = goodsOrder.getStatus();
            int drawable = R.drawable.shape__1;
            switch (status) {
                case 0:
                    price = "待付款";
                    break;
                case 1:
                    price = "待发货";
                    drawable = R.drawable.shape__2;
                    // Nothing has shipped yet, so the logistics company, its icon and the copy
                    // button are hidden.
                    binding.logisticsCompanyText.setVisibility(View.GONE);
                    binding.logisticsIcon.setVisibility(View.GONE);
                    binding.copyNumberButton.setVisibility(View.GONE);
                    break;
                case 2:
                    price = "已发货";
                    drawable = R.drawable.shape__3;
                    break;
                case 3:
                    price = "已完成";
                    drawable = R.drawable.shape__4;
                    break;
            }

            int payStatus = goodsOrder.getPay_status();
            isOwnOrder = orderUserId == BaseApplication.getInstance().getUserId();

            // Visibility depends on payment and status together. For a paid order, status 1 hides
            // the send time, receive time and check-logistics button, while statuses 2 and 3 hide
            // the pre-ship view. A paid order with status 0 changes nothing here. Unpaid orders
            // hide all four timestamps.
            if (payStatus == 1) {
                if (status == 1) {
                    binding.sendTimeText.setVisibility(View.GONE);
                    binding.receiveTimeText.setVisibility(View.GONE);
                    binding.checkLogisticsButton.setVisibility(View.GONE);
                    // The buyer gets a reminder button, which is hidden when expediteMax is 0 or
                    // less; anyone else gets a ship button that opens SendGoodsActivity for this
                    // order. The label and listener are set even when the button is hidden.
                    if (isOwnOrder) {
                        if (expediteMax <= 0) {
                            binding.actionButton.setVisibility(View.GONE);
                        }
                        binding.actionButton.setText("催促发货");
                        binding.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                urgeDelivery();
                            }
                        });
                    } else {
                        binding.actionButton.setText("发货");
                        binding.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, SendGoodsActivity.class);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                            }
                        });
                    }
                } else if (status == 2) {
                    // After shipping, only the buyer keeps the action button, and it still carries
                    // the receipt-confirmation listener from onCreate.
                    if (!isOwnOrder) {
                        binding.actionButton.setVisibility(View.GONE);
                    }
                    binding.receiveTimeText.setVisibility(View.GONE);
                    binding.preShipView.setVisibility(View.GONE);
                } else if (status == 3) {
                    binding.actionButton.setVisibility(View.GONE);
                    binding.receiveTimeText.setVisibility(View.VISIBLE);
                    binding.preShipView.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE keeps the space of the timestamp rows, so the layout does not shift.
                binding.receiveTimeText.setVisibility(View.INVISIBLE);
                binding.sendTimeText.setVisibility(View.INVISIBLE);
                binding.payTimeText.setVisibility(View.INVISIBLE);
                binding.createTimeText.setVisibility(View.INVISIBLE);
            }

            binding.statusText.setText(price);
            binding.statusText.setBackgroundResource(drawable);
        }
    }

    /**
     * Shows the loading state, then requests the order with uid and order_id. Only a non-null
     * response with code 1 hides the layout and binds the data. Any other code, or a transport
     * error, shows the network-error state, from which the reset callback retries.
     */
    private void loadOrderDetail() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("order_id", String.valueOf(orderId));
        HttpClient.request(ApiUrls.goodsOrderItemUrl, params, new HttpClient.ResponseListener<GoodsOrderDataBean>() {
            @Override
            public void onResponse(GoodsOrderDataBean goodsOrderDataBean) {
                if (goodsOrderDataBean != null && goodsOrderDataBean.getCode() == 1) {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    bindOrderData(goodsOrderDataBean);
                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 催促发货
     */
    private void urgeDelivery() {
        showWaitDialog("");
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("order_id", orderId);
        params.put("uid", String.valueOf(userId));
        // The key combines order and user. For example, order "88" and user 5 give
        // "orderId88uid5", so each user has a separate count for each order.
        final String cacheKey = "orderId" + orderId + "uid" + userId;
        String expediteCountStr = CacheManager.get(activity).getAsString(cacheKey);
        int expediteCount = 0;
        // If the cached text cannot be parsed as an integer, for example when nothing is cached,
        // the exception is swallowed and the count stays 0.
        try {
            expediteCount = Integer.parseInt(expediteCountStr);
        } catch (Exception e) {

        }
        // Example: with expediteMax 3 and a cached "2", 2 < 3, so the request goes out and "3" is
        // stored on success. The next tap finds 3 >= 3 and only shows the limit toast.
        if (expediteCount >= expediteMax) {
            ToastUtil.showCustomToast(activity, "每天最多催促" + expediteMax + "次");
            hideWaitDialog();
            return;
        }
        // The raised count is stored only after the server answers with code 1, so failed or
        // rejected requests leave the cached count unchanged.
        expediteCount++;  //+1
        final int finalExpediteCount = expediteCount;
        HttpClient.request(ApiUrls.goodsExpediteUrl, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg cloudResponse) {
                // The count is saved with a lifetime argument of 86400, the number of seconds in a
                // day, which matches the daily limit named in the toast.
                if (cloudResponse != null && cloudResponse.getCode() == 1) {
                    //缓存数据
                    CacheManager.get(activity).put(cacheKey, String.valueOf(finalExpediteCount), 24 * 60 * 60);
                    ToastUtil.showCustomToast(activity, "催促成功");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showCustomToast(activity, "获取信息失败,请检查网络!");
            }

            // The wait dialog is hidden here, in one place, instead of in both the response and
            // the error branch.
            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }
}

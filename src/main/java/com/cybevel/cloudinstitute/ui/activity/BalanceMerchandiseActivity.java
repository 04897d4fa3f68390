/*
 * Shows a confirm-order screen for one goods item and starts its payment. onCreate reads goods_id
 * and asks BalanceMerchandiseModel for the order. The model's success or failure callback switches
 * the page between loading, content, no-data and error states, and on content bindGoods fills the
 * price, freight and address views. The stored GoodsConfirmOrder is shared by submitOrder, which
 * builds the pay request from its address, and by two EventBus handlers: one replaces the address
 * after the user edits it, the other opens the success page once payment completes. EventBus
 * registration happens in onCreate and is undone in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingHwBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsConfirmOrder;
import com.cybevel.cloudinstitute.databinding.ConfirmOrderBinding;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.BalanceMerchandiseModel;
import com.cybevel.cloudinstitute.model.HuaWeiPayModel.HuaWeiPayModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

public class BalanceMerchandiseActivity extends DataBindingHwBaseActivity<ConfirmOrderBinding> implements BalanceMerchandiseModel.GetComfirmOrderCallBack {


    private BalanceMerchandiseModel model;
    private int defaultIndex = -1;
    private String goodsId;
    /**
     * Last response from the model, kept even when its code is not 1; submitOrder and both event
     * handlers read it.
     */
    private GoodsConfirmOrder goodsConfirmOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before loading lets an address or payment event posted while this screen is
        // open reach the handlers below.
        EventBus.getDefault().register(this);
        initIntent();
        // initModel must run before loadOrder, which calls model.comfirmOrder.
        initModel();
       loadOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initIntent() {
        goodsId = getIntent().getStringExtra("goods_id");
        if (StringUtils2.isBlank(goodsId)) {
            finish();
        }
    }
    private void loadOrder() {
        setTitle("确认订单");
        // Content and the bottom pay bar stay hidden until getComfirmOrderSucced receives code 1.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.scrollView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        model.comfirmOrder(goodsId, this);
    }
    private void initModel() {
        model = new BalanceMerchandiseModel();
    }

    private void bindGoods(GoodsConfirmOrder goodsConfirmOrder) {
        // The cover path is prefixed with ApiUrls.baseUrl to form the full image address.
        ImageLoader.load(this, ApiUrls.baseUrl+goodsConfirmOrder.getGoods().getCover_img(), binding.merchandisePic);
        binding.goodsTitle.setText(goodsConfirmOrder.getGoods().getTitle());
        binding.origPrice.setText("￥"+String.valueOf(goodsConfirmOrder.getGoods().getOrig_price()));
        // setFlags replaces the paint flags with only the strike-through flag, so the original
        // price is drawn crossed out.
        binding.origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.salePrice.setText("￥"+goodsConfirmOrder.getGoods().getSale_price());
        binding.address.setOnClickListener(this);
        // When the response has no address, nothing is written to the address view here; onClick
        // checks that view's text before submitting.
        if (goodsConfirmOrder.getUser_address() != null) {
           // Receiver and phone are separated by spaces, while province, city, region and location
           // are joined with no separator, e.g. "R T ProvCityRegionLoc".
           String s = goodsConfirmOrder.getUser_address().getReceiver() + " " +
                    goodsConfirmOrder.getUser_address().getTelephone() + " " +
                    goodsConfirmOrder.getUser_address().getProvince() +
                    goodsConfirmOrder.getUser_address().getCity() +
                    goodsConfirmOrder.getUser_address().getRegion() +
                    goodsConfirmOrder.getUser_address().getLocation();

            binding.address.setText(s);
        }
        binding.freight.setText("￥"+goodsConfirmOrder.getGoods().getTransport_fee());
        // The parentheses make the sum happen before the currency sign is prepended; with numeric
        // getters, a sale price of 99 and a fee of 10 give the label ￥109.
        binding.totalPrice.setText("￥"+(goodsConfirmOrder.getGoods().getSale_price()+goodsConfirmOrder.getGoods().getTransport_fee()));
        binding.btnConfirm.setOnClickListener(this);
    }
    @Override
    public void getComfirmOrderSucced(GoodsConfirmOrder goodsConfirmOrder) {
        this.goodsConfirmOrder = goodsConfirmOrder;
        if (goodsConfirmOrder.getCode() == 1) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            bindGoods(goodsConfirmOrder);
        }
        // Code 1 shows the content and 20004 shows the no-data state; any other code leaves the
        // loading indicator in place.
        if (goodsConfirmOrder.getCode() == 20004) {
          binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
          binding.scrollView.setVisibility(View.GONE);
          binding.bottomLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void getComfirmOrderFaild(GoodsConfirmOrder goodsConfirmOrder) {
        // Only the error layout changes; the content views were already hidden by loadOrder.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_comfirm:
                // In this class the address view is written only from user_address, so non-blank
                // text here is what lets submitOrder read the address fields.
                if (!StringUtils2.isBlank( binding.address.getText().toString())) {
                    submitOrder();
                }else {
                    ToastUtil.showShortToast(activity, "请填写收货地址");
                }
            break;
            case R.id.tv_address:
                // The chosen address comes back through the UpdateAddressEvent handler below
                // rather than through an activity result.
                startActivity(new Intent(this , ManageAddressActivity.class));
            break;
        }
    }
    /**
     * 支付
     */
    private void submitOrder() {

        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        String ip = NetworkUtils2.getLocalIpAddress(activity);
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("goods_id", String.valueOf(goodsId));
        paramsMap.put("spbillCreateIp", ip);
        paramsMap.put("payType", "6");
        paramsMap.put("receiver_name", goodsConfirmOrder.getUser_address().getReceiver());
        paramsMap.put("telephone", goodsConfirmOrder.getUser_address().getTelephone());
        // area joins province, city and region with no separator; location is sent in its own
        // field.
        paramsMap.put("area",
                goodsConfirmOrder.getUser_address().getProvince() +
               goodsConfirmOrder.getUser_address().getCity() +
                goodsConfirmOrder.getUser_address().getRegion());
        paramsMap.put("location", goodsConfirmOrder.getUser_address().getLocation());
        // note is sent only when the user typed something non-blank.
        if (!StringUtils2.isBlank( binding.note.getText().toString())) {
            paramsMap.put("note", binding.note.getText().toString());
        }
        // Within this class, payment completion reaches the screen only through the
        // GoodsPaySuccedEvent handler.
        HuaWeiPayModel huaWeiPayModel = new HuaWeiPayModel(this, ApiUrls.hwpayGroupBuyingUrl, apiClient);

        huaWeiPayModel.getCreatePayOrser(paramsMap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_merchandise;
    }
    /**
     * Opens the success page with the current goods under "goodsBean", then finishes so that back
     * does not return to the paid order.
     */
    public void onEventMainThread(GoodsPaySuccedEvent goodsPaySuccedEvent) {
        if (goodsPaySuccedEvent != null) {
            ToastUtil.showSuccessToast(activity, "支付成功");
            Intent intent = new Intent(this, PaymentSuecssltActivity.class);
            intent.putExtra("goodsBean", goodsConfirmOrder.getGoods());
            startActivity(intent);
            finish();
        }
    }
    public void onEventMainThread(UpdateAddressEvent addressEvent) {
        if (addressEvent != null) {
            // Replacing the address on the stored order makes the next submitOrder send the new
            // one; the label is rebuilt in the same format as bindGoods.
            goodsConfirmOrder.setUser_address(addressEvent.getUserAddress());
            String s = goodsConfirmOrder.getUser_address().getReceiver() + " " +
                    goodsConfirmOrder.getUser_address().getTelephone() + " " +
                    goodsConfirmOrder.getUser_address().getProvince() +
                    goodsConfirmOrder.getUser_address().getCity() +
                    goodsConfirmOrder.getUser_address().getRegion() +
                    goodsConfirmOrder.getUser_address().getLocation();

            binding.address.setText(s);
        }
    }

}

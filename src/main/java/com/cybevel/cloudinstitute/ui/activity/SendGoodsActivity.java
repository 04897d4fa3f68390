/*
 * Shows an order's goods, receiver and address and lets the seller submit a courier company and
 * tracking number. onCreate reads order_id, shows a loading dialog and the title bar, then asks
 * GoodsOperationModel for the order info; the SendGoodsInfoListener callbacks fill the views. The
 * courier is picked in ChooseDeliveryActivity under request code 888 and kept in deliveryCompany.
 * The title bar's right button validates the input and calls sendGoods, whose callbacks dismiss
 * the current dialog. On success two EventBus events are posted and the screen closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.databinding.ActivitySendGoodsBinding;
import com.cybevel.cloudinstitute.event.SendGoodsEvent;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

/**
 * 发货界面
 */
public class SendGoodsActivity extends DataBindingBaseActivity<ActivitySendGoodsBinding> implements GoodsOperationModel.SendGoodsInfoListener, GoodsOperationModel.SendGoodsListener {
    /**
     * Replaced when a send starts, so dismissLoading always acts on the most recently created
     * dialog.
     */
    private WaitDialog loadingDialog;
    private String orderId;
    private GoodsOperationModel goodsModel;
    /**
     * Filled only from the ChooseDeliveryActivity result and sent with sendGoods.
     */
    private String deliveryCompany;//物流公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must come first because loadGoodsInfo needs orderId. initViews shows the
        // dialog that the load callbacks later dismiss.
        readIntent();
        initViews();
        loadGoodsInfo();//初始化发货信息
    }

    /**
     * 获取intent携带数据
     */
    private void readIntent(){
        Intent intent = getIntent();
        if(intent != null){
            orderId = intent.getStringExtra("order_id");
        }
    }

    /**
     * 加载发货信息
     */
    private void loadGoodsInfo(){
        // With a blank or missing id no request is made; the dialog opened in initViews is closed
        // and a toast is shown instead.
        if(!StringUtils2.isBlank(orderId)){
            goodsModel = new GoodsOperationModel();
            // goodsModel is created only for a non-blank orderId; the title button's send
            // handler checks for it before use.
            goodsModel.loadSendGoodsMessage(orderId,this);
        }else{
            dismissLoading();
            ToastUtil.showCustomToast(this, "加载发货信息失败...");
        }
    }

    /**
     * 输入合法判断
     */
    private boolean validateInput(){
        // Both fields are trimmed first. The company is checked before the number, so at most one
        // toast appears.
        String company = binding.companyText.getText().toString().trim();
        String number = binding.trackingNumberInput.getText().toString().trim();
        if(StringUtils2.isBlank(company)){
            ToastUtil.showCustomToast(this, "请输入物流公司");
            return false;
        }
        if(StringUtils2.isBlank(number)){
            ToastUtil.showCustomToast(this, "请输入物流单号");
            return false;
        }
        return true;
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        // Shown before loadGoodsInfo runs, so the load callbacks and the blank-id path all have a
        // dialog to dismiss.
        loadingDialog = LoadingDialog.create(this, "正在加载发货信息...");
        loadingDialog.show();
        TitleBar titleBar = getTitleBar();
        if(titleBar != null){
            titleBar.setVisibility(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);
            titleBar.setTitle("发货");
            titleBar.setRight("发货");
            titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {//发货
                    if(goodsModel == null){
                        ToastUtil.showCustomToast(SendGoodsActivity.this, "发货失败");
                        return;
                    }
                    if(!validateInput()){
                        return;
                    }
                    // The number is read again and trimmed here, because validateInput returns
                    // only a boolean.
                    String number = binding.trackingNumberInput.getText().toString().trim();
                    loadingDialog = LoadingDialog.create(SendGoodsActivity.this, "正在发货");
                    // The company sent is deliveryCompany from the picker result, not the
                    // companyText contents that validateInput checked.
                    goodsModel.sendGoods(orderId, number, deliveryCompany,SendGoodsActivity.this);
                }
            });
        }
        binding.chooseDeliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendGoodsActivity.this, ChooseDeliveryActivity.class);
                // Request code 888 is the only code handled in onActivityResult.
                startActivityForResult(intent, 888);
            }
        });
    }

    /**
     * 关闭加载进度
     */
    private void dismissLoading(){
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void sendGoodsInfoSuccess(SendGoodsInfo result) {
        dismissLoading();
        // A null order shows the failure toast and leaves the views unfilled.
        SendGoodsInfo.OrderBean order = result.getOrder();
        if(order != null){
            String cover = order.getCover_img();
            if(!StringUtils2.isBlank(cover)){
                // The cover path from the server is appended to ApiUrls.baseUrl to form the image
                // URL.
                ImageLoader.load(this, ApiUrls.baseUrl + cover, binding.goodsLayout.coverImage);
            }
            String title = order.getTitle();
            if(!StringUtils2.isBlank(title)){
                binding.goodsLayout.titleText.setText(title);
            }
            double price = order.getSale_price();
            // The double is joined as Java prints it, so 12.5 shows as ¥12.5 and 12 shows as
            // ¥12.0.
            binding.goodsLayout.priceText.setText("¥" + price);
            String name = order.getReceiver_name();
            if(!StringUtils2.isBlank(name)){
                binding.receiverNameText.setText("收货人：" + name);
            }
            String telephone = order.getTelephone();
            if(!StringUtils2.isBlank(telephone)){
                binding.telephoneText.setText(telephone);
            }
            // Area and location are joined with no separator and blank parts are skipped. For
            // example, area A and location B give 收货地址：AB, and both blank leave only the prefix.
            String address = "";
            String area = order.getArea();//地区
            String location = order.getLocation();//地址
            if(!StringUtils2.isBlank(area)){
                address += area;
            }
            if(!StringUtils2.isBlank(location)){
                address += location;
            }
            address = "收货地址：" + address;
            binding.addressText.setText(address);
        }else{
            ToastUtil.showCustomToast(this, "加载发货信息失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the previous company in
        // place.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 888:
                    // The picker returns its choice as a serializable SearchBaseEntity under the
                    // key searchBaseReturn.
                    SearchBaseEntity returnEntity = (SearchBaseEntity) data.getExtras().getSerializable("searchBaseReturn");
                    if(returnEntity != null){
                        deliveryCompany = returnEntity.getName();
                        // The hint is hidden and the text replaced only for a non-blank name, but
                        // deliveryCompany keeps the value even when it is blank.
                        if(!StringUtils2.isBlank(deliveryCompany)){
                            binding.companyHint.setVisibility(View.GONE);
                            binding.companyText.setText(deliveryCompany);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void sendGoodsInfoFailure() {
        dismissLoading();
        ToastUtil.showCustomToast(this, "加载发货信息失败");
    }

    @Override
    public void sendGoodsSuccess() {
        dismissLoading();
        ToastUtil.showCustomToast(this, "发货成功");
        // Both events go out before finish() for any subscribers; the screen closes only on
        // success.
        EventBus.getDefault().post(new SendGoodsEvent());
        EventBus.getDefault().post(new UpdateGoodsDetailEvent());
        finish();
    }

    @Override
    public void sendGoodsFailure() {
        dismissLoading();
        // On failure the screen stays open with the input kept, so the seller can press send
        // again.
        ToastUtil.showCustomToast(this, "发货失败");
    }

    @Override
    protected int getLayoutId() {
        // The layout resource handed to DataBindingBaseActivity through this override.
        return R.layout.activity_send_goods;
    }
}

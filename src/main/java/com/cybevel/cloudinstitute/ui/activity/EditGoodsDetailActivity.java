/*
 * Reuses the publish form from PostTradeActivity to edit a listing that has already been
 * published. On creation it reads the goods id from the intent, shows a loading dialog and asks
 * GoodsDetailModel for the listing, with this activity as the callback. loadGoodsDetailSuccess
 * copies the returned fields into the inherited form state and views, and locks several inputs
 * when the listing's status is 1. Both callbacks close the loading dialog through initListeners.
 * After a successful publish the screen closes and posts RefreshPublishListEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.data.GoodsDetailData;
import com.cybevel.cloudinstitute.databinding.PublishBaseBinding;
import com.cybevel.cloudinstitute.event.RefreshPublishListEvent;
import com.cybevel.cloudinstitute.model.GoodsDetailModel;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

/**
 * @desc: 编辑已经发布商品
 */

public class EditGoodsDetailActivity extends PostTradeActivity implements GoodsDetailModel.LoadGoodsDetailListener {

    /**
     * Kept so the load callbacks can dismiss it. It stays null when no network was available and
     * no request was sent.
     */
    private WaitDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initModels();

        submitGoods();
    }

    private void initModels() {

        Intent intent =  getIntent();
        if (intent != null) {

            // goodsId and the other form fields written below belong to the parent class. A
            // missing extra leaves -1, which is still passed to the model.
            goodsId = intent.getIntExtra("goods_id", -1);
        }
    }

    private void submitGoods() {

        // Without a network connection no request is made and no dialog is shown, so the form
        // stays as the parent built it.
        if (NetworkUtils2.isNetworkAvailable()) {

            loadingDialog = LoadingDialog.createDialog(this, "");
            loadingDialog.show();

            GoodsDetailModel model = new GoodsDetailModel();
            model.loadGoodsDetail(goodsId, this);
        } else {

            ToastUtil.showCustomToast(activity, "");
        }

    }

    /**
     * Only dismisses the loading dialog. The null and isShowing checks make a call do nothing when
     * the dialog was never created or is already closed.
     */
    private void initListeners() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles a successful publish for the edit screen: the editor closes and a
     * RefreshPublishListEvent is posted on the default EventBus.
     */
    @Override
    protected void showPublishSuccess(int id) {

        finish();

        //刷新发布列表
        EventBus.getDefault().post(new RefreshPublishListEvent());
    }

    @Override
    public void loadGoodsDetailSuccess(GoodsDetailData goodsDetailData) {

        GoodsDetailData.GoodsBean goodsBean = goodsDetailData.getGoods();
        if (goodsBean != null) {

            String title = goodsBean.getTitle();
            double originalPrice = goodsBean.getOrig_price();
            double salePrice = goodsBean.getSale_price();
            double transportFee = goodsBean.getTransport_fee();
            String desc = goodsBean.getDesc();
            String cover_img = goodsBean.getCover_img();
            int stock = goodsBean.getStock();
            // A single LocalMedia stands for the cover image, with both its path and compress path
            // set to the cover URL. If the cover is blank, the entry is still added with no path.
            LocalMedia localMedia = new LocalMedia();

            String majorName = goodsBean.getProfessional();
            String schoolName = goodsBean.getCollege_name();

            int labelId = goodsBean.getLabel_type();

            if (!StringUtils2.isBlank(cover_img)) {
                localMedia.setPath(cover_img);
                localMedia.setCompressPath(cover_img);
            }

            // The adapter's list is replaced with exactly this one entry, so any images chosen
            // before the load are dropped.
            selectedMedia.clear();
            selectedMedia.add(localMedia);
            imageAdapter.setMediaList(selectedMedia);
            imageAdapter.notifyDataSetChanged();

            collegeId = goodsBean.getCollege_id();

            //填充页面数据
            if (!StringUtils2.isBlank(title)) {
                binding.titleEdit.setText(title);
            }

            // Each price is stored as a string on the inherited field and shown in both the
            // summary row and the price keyboard. The original price and transport fee are taken
            // only when above zero, while a sale price of 0.0 is accepted. Example: a sale price
            // of 12.0 becomes the text "12.0", and a sale price of 0 shows "0.0".
            if (originalPrice > 0.0) {
                this.originalPrice = String.valueOf(originalPrice);
                binding.countInclude.priceHintText.setVisibility(View.GONE);
                binding.countInclude.salePriceText.setVisibility(View.VISIBLE);
                binding.countInclude.originalPriceText.setText(originalPrice + "");
                binding.keyboardInclude.originalPriceEdit.setText(originalPrice + "");
            }

            if (salePrice >= 0.0) {
                this.salePrice = String.valueOf(salePrice);
                binding.countInclude.priceHintText.setVisibility(View.GONE);
                binding.countInclude.salePriceText.setVisibility(View.VISIBLE);
                binding.countInclude.salePriceText.setText(salePrice + "");
                binding.keyboardInclude.salePriceEdit.setText(salePrice + "");
            }

            if (transportFee > 0.0) {
                this.transportFee = String.valueOf(transportFee);
                binding.countInclude.transportFeeText.setVisibility(View.VISIBLE);
                binding.countInclude.transportFeeText.setText(transportFee + "");
                binding.keyboardInclude.transportFeeEdit.setText(transportFee + "");
            }

            if (!StringUtils2.isBlank(desc)) {
                binding.descEdit.setText(desc);
            }

            // A positive label type shows only the major label. Types 1 to 3 set labelType, and
            // any other positive value shows the label without changing labelType. A school or
            // major name handled below hides the major label again.
            if (labelId > 0) {
                binding.majorLabel.setVisibility(View.VISIBLE);
                binding.titleLabel.setVisibility(View.GONE);
                binding.collegeLabel.setVisibility(View.GONE);

                switch (labelId) {
                    case 1 :

                        binding.majorLabel.setText("");
                        labelType = 1;
                        break;
                    case 2 :

                        binding.majorLabel.setText("");
                        labelType = 2;
                        break;
                    case 3 :
                        binding.majorLabel.setText("");
                        labelType = 3;
                        break;
                }
            }

            if (!StringUtils2.isBlank(schoolName)) {
                collegeName = schoolName;

                binding.majorLabel.setVisibility(View.GONE);
                binding.titleLabel.setVisibility(View.VISIBLE);
                binding.titleLabel.setText(schoolName);
            }

            if (!StringUtils2.isBlank(majorName)) {
                this.majorName = majorName;

                binding.majorLabel.setVisibility(View.GONE);
                binding.collegeLabel.setVisibility(View.VISIBLE);
                binding.collegeLabel.setText(majorName);
            }
            if (stock > 0) {
                this.stock = stock;
                binding.inputInclude.stockText.setText(stock + "");
            }

            // Status 1 also locks the price row and school selection, while both stock buttons
            // stay clickable, so stock is the part that can still change. setKeyListener(null) is
            // what stops typing in the edit fields.
            int status = goodsBean.getStatus();
            //状态为1时，不可修改标题/描述/图片
            if (status == 1) {

                binding.titleEdit.setClickable(false);
                binding.titleEdit.setKeyListener(null);

                binding.descEdit.setClickable(false);
                binding.descEdit.setKeyListener(null);

                imageAdapter.setClickable(false);

                binding.countInclude.priceLayout.setClickable(false);

                binding.inputInclude.stockPlusButton.setClickable(true);
                binding.inputInclude.stockMinusButton.setClickable(true);
                binding.schoolLayout.setClickable(false);

                binding.publicLabel.setText("");

            }

            // The dialog is dismissed only after the form is filled, in both branches, so it
            // covers the whole update.
            initListeners();

        } else {

            initListeners();
        }

    }

    /**
     * On failure the dialog is closed and a toast is shown, and the form is left as it was.
     */
    @Override
    public void loadGoodsDetailFailure() {

        initListeners();

        ToastUtil.showCustomToast(activity, "");
    }
}

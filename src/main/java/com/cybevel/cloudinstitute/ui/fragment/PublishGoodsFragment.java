/*
 * Lists the goods the current user has published, filtered by a status passed to newInstance. A
 * bottom popup lets the user relist, delist or delete a single item. An item action stores that
 * item and its off-shelf flag, then opens MyPublishGoodsPopupWindow with this fragment as the
 * popup's click listener. onClick sends the popup's buttons either to a confirm dialog or straight
 * to GoodsOperationModel. Each operation opens a loading dialog; the model then calls one of this
 * class's success or failure callbacks, which close the dialog and the popup, show a toast and, on
 * success, reload the list. A GoodsListRefreshEvent also triggers a reload.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PublishChildAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.RefreshListFragment;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.MyPublishGoodsPopupWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PublishGoodsFragment extends RefreshListFragment implements PublishChildAdapter.OnItemActionListener,
        GoodsOperationModel.DeleteGoodsListener, GoodsOperationModel.GroundingGoodsListener,
        GoodsOperationModel.UnderCarriageListener{
    /**
     * Sent to the server as the "status" filter. It is read from the fragment arguments in
     * onViewCreated and defaults to 0.
     */
    private int status = 0;
    /**
     * Set on every item action. When true, the popup's putaway button relists the item; when
     * false, it asks to delist it.
     */
    private boolean isOffShelf;
    private MyPublishGoodsPopupWindow goodsPopup;
    private GoodsOperationModel goodsModel;
    /**
     * The item the popup and the dialogs act on. Each onItemAction replaces it, so actions always
     * target the item tapped most recently.
     */
    private SoldGoodsData.GoodsBean.ListBean selectedGoods;
    /**
     * Only the newest loading dialog is kept here; dismissLoading closes that one.
     */
    private WaitDialog waitDialog;

    @Override
    public List parseList(Object response) {
        return getGoodsList((SoldGoodsData) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkGoodsResult((SoldGoodsData) response);
    }

    @Override
    public Object parseResponse(String content) {
        return parseSoldGoodsData(content);
    }

    /**
     * The status is stored in the arguments Bundle, not in a field, so the system can restore it
     * when it recreates the fragment.
     */
    public static PublishGoodsFragment newInstance(int status) {
        PublishGoodsFragment fragment = new PublishGoodsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again on the same instance, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goodsModel = new GoodsOperationModel();
        // Must be read before reload, because buildParams sends this value.
        status = getArguments().getInt("status", 0);
        PublishChildAdapter adapter = new PublishChildAdapter(context, R.layout.item_publish_goods_list, getDataList());
        adapter.setOnItemActionListener(this);
        setAdapter(adapter);
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.goodsMyPublishUrl;
    }

    public List<SoldGoodsData.GoodsBean.ListBean> getGoodsList(SoldGoodsData response) {
        // Assumes the response and its goods object are both present.
        return response.getGoods().getList();
    }

    public SoldGoodsData parseSoldGoodsData(String content) {
        return GsonUtil.getGson().fromJson(content, SoldGoodsData.class);
    }

    @Override
    public HashMap<String, String> buildParams() {
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        map.put("status", String.valueOf(status));
        return map;
    }

    /**
     * Index 0 means success and is true for code 1 or 20002. Index 1 means an empty result and is
     * true only when a response exists but has no goods. For example, code 20002 with no goods
     * gives {true, true}, and a null response gives {false, false}.
     */
    public boolean[] checkGoodsResult(SoldGoodsData response) {
        return new boolean[]{
                response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response != null && response.getGoods() == null};
    }

    @Override
    public void onItemAction(SoldGoodsData.GoodsBean.ListBean bean, boolean isOffShelf) {
        this.isOffShelf = isOffShelf;
        selectedGoods = bean;
        // The popup is built with context cast to Activity, so context must be an Activity at this
        // point. This fragment is passed as the popup's click listener, which makes its buttons
        // arrive in onClick.
        goodsPopup = new MyPublishGoodsPopupWindow((Activity) context, this, isOffShelf);
        // The recycler view only provides the window to attach to; Gravity.BOTTOM with zero
        // offsets pins the popup to the bottom edge.
        goodsPopup.showAtLocation(getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Calls the base class first so that its own click handling still runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_putaway:
                goodsPopup.dismiss();
                // Relisting starts at once, but delisting and deleting both wait for a confirm
                // dialog.
                if (isOffShelf) {
                    groundingGoods(selectedGoods);
                } else {
                    showUndercarriageDialog(selectedGoods);
                }
                break;
            case R.id.tv_delete:
                goodsPopup.dismiss();
                showDeleteDialog(selectedGoods);
                break;
            case R.id.tv_cancel:
                goodsPopup.dismiss();
                break;
        }
    }

    private void showUndercarriageDialog(final SoldGoodsData.GoodsBean.ListBean bean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您确定要下架商品吗？");
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        waitDialog = LoadingDialog.create(context, "正在下架商品...");
                        waitDialog.show();
                        // The id is read when confirm is pressed, from the item captured when the
                        // dialog was built, even if selectedGoods has changed since.
                        int id = bean.getId();
                        // Passing this fragment routes the result to underCarriageSuccess or
                        // underCarriageFailure.
                        goodsModel.undercarriage(id, PublishGoodsFragment.this);
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void showDeleteDialog(final SoldGoodsData.GoodsBean.ListBean bean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("您确定要删除该商品吗？");
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        waitDialog = LoadingDialog.create(context, "正在删除该商品...");
                        waitDialog.show();
                        // The result comes back through deleteGoodsSuccess or deleteGoodsFailure.
                        goodsModel.deleteGoods(bean.getId(), PublishGoodsFragment.this);
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void groundingGoods(SoldGoodsData.GoodsBean.ListBean bean) {
        // With no selected item, no dialog opens and no request is sent.
        if (bean != null) {
            int goodsId = bean.getId();
            waitDialog = LoadingDialog.create(context, "正在上架该商品...");
            waitDialog.show();
            goodsModel.groundingGoods(goodsId, this);
        }
    }

    private void dismissLoading() {
        // Does nothing when no loading dialog was ever created or when it is already closed, so
        // every callback can call it.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void groundingGoodsSuccess() {
        dismissLoading();
        // On success the list is reloaded so it reflects the new shelf state; the failure
        // callbacks keep the current list.
        reload(false);
        ToastUtil.showCustomToast(context, "商品已成功上架");
        goodsPopup.dismiss();
    }

    @Override
    public void groundingGoodsFailure() {
        dismissLoading();
        ToastUtil.showCustomToast(context, "商品上架失败，请重试！");
        goodsPopup.dismiss();
    }

    @Override
    public void deleteGoodsSuccess(BaseCodeMsg bean) {
        dismissLoading();
        ToastUtil.showCustomToast(context, "删除商品成功");
        reload(false);
        goodsPopup.dismiss();
    }

    /**
     * Code 20001 shows the server's own message as a short toast. Any other code, or a null bean,
     * shows a fixed failure text. The popup is closed on all three paths.
     */
    @Override
    public void deleteGoodsFailure(BaseCodeMsg bean) {
        dismissLoading();
        if (bean != null) {
            if (bean.getCode() == 20001) {
                ToastUtil.showShortToast(context, bean.getMsg());
                goodsPopup.dismiss();
            } else {
                ToastUtil.showCustomToast(context, "删除商品失败");
                goodsPopup.dismiss();
            }
        } else {
            ToastUtil.showCustomToast(context, "删除商品失败");
            goodsPopup.dismiss();
        }
    }

    @Override
    public void underCarriageSuccess() {
        dismissLoading();
        reload(false);
        ToastUtil.showCustomToast(context, "下架成功");
        goodsPopup.dismiss();
    }

    @Override
    public void underCarriageFailure() {
        dismissLoading();
        ToastUtil.showCustomToast(context, "下架失败");
        goodsPopup.dismiss();
    }

    /**
     * By EventBus's naming convention, onEventMainThread runs on the main thread, so reload can
     * update the list directly.
     */
    public void onEventMainThread(GoodsListRefreshEvent event) {
        if (event != null) {
            reload(false);
        }
    }
}

/*
 * Reuses the ClassifyActivity pick-from-list screen for delivery companies: loadList fetches them
 * through DeliveryListModel, and the callbacks feed the shared showList or the failure toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.data.DeliveryListData;
import com.cybevel.cloudinstitute.model.DeliveryListModel;

/**
 * 选择物流公司, 选中后以"searchBaseReturn"返回
 */
public class ChooseDeliveryActivity extends ClassifyActivity implements DeliveryListModel.LoadDeliveryListener {

    @Override
    protected String getPageTitle() {
        return "选择物流公司";
    }

    @Override
    protected void loadList() {
        new DeliveryListModel().loadDeliveryList(this);
    }

    @Override
    public void loadDeliverySuccess(DeliveryListData deliveryListData) {
        // A null list shows as empty rather than failing.
        showList(deliveryListData.getLogistics_list());
    }

    @Override
    public void loadDeliveryFailure() {
        showLoadFailure();
    }
}

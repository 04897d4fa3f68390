package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;

/**
 * Reuses SoldGoodsActivity with the bought-goods endpoint and adapter mode 2.
 */
public class BoughtGoodsActivity extends SoldGoodsActivity {

    @Override
    public String getRequestUrl() {
        return ApiUrls.goodsBuyedListUrl;
    }

    @Override
    protected void updateRefreshTime() {
        super.updateRefreshTime();
        // Mode is set after super has created adapter7; calling it earlier would hit a null
        // adapter.
        adapter7.setMode(2);
    }

    /**
     * A status change on any goods item refreshes this list.
     */
    public void onEventMainThread(SoldGoodsStatusRefresh event) {
        if (event != null) {
            reload(false);
        }
    }


    @Override
    protected String getTitleText() {
        return "买到的资料";
    }
}

/*
 * Loads the "my" VIP question list instead of the full list, then hands results to the parent's
 * display methods. A refresh resets paging to page 1 before the request.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.model.TabFragmentVipModel;

/**
 * VIP专区"我的"标签: 我的VIP问答消息
 */
public class VipMyAskFragment extends VipAllAskFragment implements TabFragmentVipModel.LoadMyMsgListListener {

    @Override
    protected void load(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // Passing this as the listener means the model answers through the two callbacks below,
        // with flagDown passed along unchanged.
        model.loadMyVipMsgList(refresh, page, beginTime, this);
    }

    @Override
    public void loadMyMsgListSuccess(boolean flagDown, AskIndexData data) {
        showAsks(flagDown, data);
    }

    @Override
    public void loadMyMsgListFailure(boolean flagDown) {
        showFailure();
    }
}

/*
 * Reuses CoachAskFragment's list and paging, changing only the endpoint to the VIP ask list and
 * the reply type to 1.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;

import com.cybevel.cloudinstitute.config.ApiUrls;

/**
 * 私教页"VIP私教"标签: 该考点下的VIP问答
 */
@SuppressLint("ValidFragment")
public class VipCoachFragment extends CoachAskFragment {

    public VipCoachFragment(String id, String titleName, int index) {
        super(id, titleName, index);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.vipAskListUrl;
    }

    @Override
    protected int getAskType() {
        return 1;
    }
}

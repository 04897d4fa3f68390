/*
 * Wraps one VipUserInfoData, which is passed to the only constructor and can be replaced through
 * the setter.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.VipUserInfoData;

public class VipErrorReloadUserInfoEvent {

    private VipUserInfoData vipUserInfoData;

    public VipErrorReloadUserInfoEvent(VipUserInfoData vipUserInfoData) {
        this.vipUserInfoData = vipUserInfoData;
    }

    public VipUserInfoData getVipUserInfoData() {
        return vipUserInfoData;
    }

    public void setVipUserInfoData(VipUserInfoData vipUserInfoData) {
        this.vipUserInfoData = vipUserInfoData;
    }
}

/*
 * Address change signal; the no-arg form carries a null address for a plain change, and the other
 * form carries the chosen address.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.UserAddressBean;

/**
 * 收货地址变化; 选择地址时带选中的地址
 */
public class UpdateAddressEvent {
    private UserAddressBean.UserAddress userAddress;

    public UpdateAddressEvent() {
    }

    public UpdateAddressEvent(UserAddressBean.UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public UserAddressBean.UserAddress getUserAddress() {
        return userAddress;
    }
}

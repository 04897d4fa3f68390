/*
 * Wraps one TotalCountBean, which is passed to the only constructor and can be replaced through
 * the setter.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TotalCountBean;

/**
 * 推送消息count event
 */

public class MessageCountEvent {
    private TotalCountBean totalCountBean;

    public MessageCountEvent(TotalCountBean totalCountBean) {
        this.totalCountBean = totalCountBean;
    }

    public TotalCountBean getTotalCountBean() {
        return totalCountBean;
    }

    public void setTotalCountBean(TotalCountBean totalCountBean) {
        this.totalCountBean = totalCountBean;
    }
}

/*
 * Wraps one essential list item for receivers to update. The no-argument constructor leaves the
 * item null until setItem is called.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.EssentialListData;

public class EssentialItemUpdateEvent {
    private EssentialListData.DataBean.ListBean item;
    public EssentialItemUpdateEvent() {

    }

    public EssentialItemUpdateEvent(EssentialListData.DataBean.ListBean item) {
        this.item = item;
    }

    public EssentialListData.DataBean.ListBean getItem() {
        return item;
    }

    public void setItem(EssentialListData.DataBean.ListBean item) {
        this.item = item;
    }
}

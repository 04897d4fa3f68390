package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * A page of TimelineDataBean.TimelineBean entries. The list is null until it is set.
 */
public class MsgPageData implements Serializable {
    private List<TimelineDataBean.TimelineBean> list;

    public List<TimelineDataBean.TimelineBean> getList() {
        return list;
    }
}

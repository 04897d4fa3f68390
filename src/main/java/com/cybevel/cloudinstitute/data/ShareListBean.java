/*
 * Pairs a code with a TimelineDataBean.FollowListBean, reusing that nested type as the list
 * payload.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ShareListBean implements Serializable {
    private int code;
    private TimelineDataBean.FollowListBean list;

    public int getCode() {
        return code;
    }

    public TimelineDataBean.FollowListBean getList() {
        return list;
    }
}

/*
 * Public-field payload offering both timeline bean shapes; a field the sender leaves unset stays
 * null.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;

/**
 * 更新动态列表中的一条; userHome 为 true 时只更新个人主页
 */
public class TimelineUpdateItemEvent {
    public boolean userHome;
    public TimeLineNewDataBean.DataBean.ListBean timeNewLineBean;
    public TimelineDataBean.TimelineBean timelineBean;
}

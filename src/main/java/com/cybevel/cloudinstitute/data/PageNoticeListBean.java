/*
 * Response wrapper holding a numeric code and a data object whose ann_list holds a NoticeListData;
 * getData and getAnn_list can each return null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageNoticeListBean implements Serializable {
    private int code;
    private PageNoticeListData data;

    public int getCode() {
        return code;
    }

    public PageNoticeListData getData() {
        return data;
    }

    public static class PageNoticeListData implements Serializable {
        private NoticeListData ann_list;

        public NoticeListData getAnn_list() {
            return ann_list;
        }
    }
}

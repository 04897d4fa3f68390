/*
 * Pairs an int code with a list of logistics entries, both read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DeliveryListData implements Serializable {
    private int code;
    private List<LogisticsListBean> logistics_list;

    public int getCode() {
        return code;
    }

    public List<LogisticsListBean> getLogistics_list() {
        return logistics_list;
    }

    /**
     * Adds nothing to SearchBaseEntity, so every member of an entry comes from that parent.
     */
    public static class LogisticsListBean extends SearchBaseEntity {
    }
}

/*
 * Response made of a code and a nested order page whose only content is a list of BoughtOrderData.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class BoughtOrderBean implements Serializable {
    private int code;
    private OrderPageData orderPage;

    public int getCode() {
        return code;
    }

    public OrderPageData getOrderPage() {
        return orderPage;
    }

    public static class OrderPageData implements Serializable {
        private List<BoughtOrderData> list;

        /**
         * Null until filled; this page carries no size or total.
         */
        public List<BoughtOrderData> getList() {
            return list;
        }
    }
}

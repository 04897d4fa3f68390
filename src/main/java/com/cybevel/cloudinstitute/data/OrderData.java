package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * An order response: a code plus an OrderEntity with an id, detail name and pay_status. getOrder()
 * is null when no order was set, so check it before reading pay_status.
 */
public class OrderData implements Serializable {
    private int code;
    private OrderEntity order;

    public int getCode() {
        return code;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public static class OrderEntity implements Serializable {
        private int id;
        private String detailName;
        private int pay_status;

        public int getId() {
            return id;
        }

        public String getDetailName() {
            return detailName;
        }

        public int getPay_status() {
            return pay_status;
        }
    }
}

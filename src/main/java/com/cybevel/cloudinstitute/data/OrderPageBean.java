package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * One order record: the pay time as text, its OrderDetailList lines, a detail_type int, integral
 * points, a float price and an invite count.
 */
public class OrderPageBean implements Serializable {
    private String pay_time;
    private List<OrderDetailList> orderDetailList;
    private int detail_type;
    private int integral;
    /**
     * A float, not a double, so values keep only about seven significant digits. Round before
     * displaying.
     */
    private float price;
    private int invite_count;

    public String getPay_time() {
        return pay_time;
    }

    public List<OrderDetailList> getOrderDetailList() {
        return orderDetailList;
    }

    public int getDetail_type() {
        return detail_type;
    }

    public int getIntegral() {
        return integral;
    }

    public float getPrice() {
        return price;
    }

    public int getInvite_count() {
        return invite_count;
    }
}

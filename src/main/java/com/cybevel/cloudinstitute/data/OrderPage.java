package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * A page of OrderPageBean entries. The list is null until it is set.
 */
public class OrderPage implements Serializable {
    private List<OrderPageBean> list;

    public List<OrderPageBean> getList() {
        return list;
    }
}

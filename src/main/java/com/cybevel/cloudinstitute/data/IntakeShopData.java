package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Pairs a shop id with its shop_name. Both are read-only and default to 0 and null until set.
 */
public class IntakeShopData implements Serializable {
    private String shop_name;
    private int id;

    public String getShop_name() {
        return shop_name;
    }

    public int getId() {
        return id;
    }
}

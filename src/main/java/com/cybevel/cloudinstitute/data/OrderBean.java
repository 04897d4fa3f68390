package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.util.List;

/**
 * Extends Base and adds a single product name, which can be replaced through its setter, and a
 * read-only list of product names. The two are separate fields, so setting one never updates the
 * other.
 */
public class OrderBean extends Base {
    private String productName;
    private List<String> productNameList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getProductNameList() {
        return productNameList;
    }
}

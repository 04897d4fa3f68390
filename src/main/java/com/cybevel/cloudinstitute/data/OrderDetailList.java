/*
 * Holds one order line's id, name and detail_type as plain fields with accessors.
 */
package com.cybevel.cloudinstitute.data;

public class OrderDetailList {
    private String detail_name;  //包名称  商品名称

    public String getDetail_name() {
        return detail_name;
    }

    public void setDetail_name(String detail_name) {
        this.detail_name = detail_name;
    }

    /**
     * A fresh bean reads 0, which is none of the three types listed on the field.
     */
    public int getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(int detail_type) {
        this.detail_type = detail_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int detail_type;   //1.商品   2.试卷    3.题库
    private int id;
}

/*
 * Gathers the values for a goods listing: id, title, description, images, prices, transport fee,
 * college, label type, stock and a professional field. Every field has a plain getter and setter,
 * and no field is checked or converted.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class GoodsDataDeliver implements Serializable {
    /**
     * id is the only int field; every other value, including college_id and stock, is a String.
     */
    private int id;
    private String title;
    private String desc;
    private String cover_img;
    /**
     * img_ids is a single String, so this class does not split it into separate ids.
     */
    private String img_ids;
    /**
     * Prices and the transport fee are Strings here, while GoodsDetailData holds them as doubles,
     * so moving values between the two needs explicit parsing or formatting.
     */
    private String sale_price;
    private String orig_price;
    private String transport_fee;
    private String college_id;
    private String college_name;
    private String lable_type;
    /**
     * stock as a String means a value like "10" is kept as text, not as a number.
     */
    private String stock;
    private String professional;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public void setImg_ids(String img_ids) {
        this.img_ids = img_ids;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(String transport_fee) {
        this.transport_fee = transport_fee;
    }

    public String getCollege_id() {
        return college_id;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getLable_type() {
        return lable_type;
    }

    public void setLable_type(String lable_type) {
        this.lable_type = lable_type;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }
}

/*
 * Serializable, so it can be put into an Intent or Bundle; image, sale price and original price
 * are Strings fixed at construction.
 */
package com.cybevel.cloudinstitute.event;

import java.io.Serializable;

/**
 * 发布商品的分享摘要: 图片, 折扣价, 原价
 */
public class PublishSuccessEvent implements Serializable {
    private String img;
    private String sale;
    private String price;

    public PublishSuccessEvent(String img, String sale, String price) {
        this.img = img;
        this.sale = sale;
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public String getSale() {
        return sale;
    }

    public String getPrice() {
        return price;
    }
}

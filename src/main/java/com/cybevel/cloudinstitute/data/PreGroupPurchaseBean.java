/*
 * Holds the pre-payment data for a group purchase: support pay status, group name, price, group
 * id, shipping flag and discount. Its six fields match six fields of PayInfo by name and type, so
 * a value moves across by pairing each getter here with the same-named setter there. It declares
 * no constructor, so every field starts at 0, 0.0f or null until set.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 拼团预付信息
 *
 */
public class PreGroupPurchaseBean {
    private int supportPayStatus; //支持的一种支付方式，用于通知该笔订单信息
    private String groupName; //拼团事件名称
    private float sellingPrice; //商品价格原价
    private int groupBuyingId; //拼团id
    private int isHandouts;//是否包邮 0：是 1：否 2：默认
    private DiscountInfo discount;

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(int groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public int getIsHandouts() {
        return isHandouts;
    }

    public void setIsHandouts(int isHandouts) {
        this.isHandouts = isHandouts;
    }

    public int getSupportPayStatus() {
        return supportPayStatus;
    }

    public void setSupportPayStatus(int supportPayStatus) {
        this.supportPayStatus = supportPayStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public DiscountInfo getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountInfo discount) {
        this.discount = discount;
    }
}

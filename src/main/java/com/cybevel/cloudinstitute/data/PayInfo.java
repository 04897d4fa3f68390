/*
 * Gathers the details for one payment request: who pays, by which payment type, plus optional
 * group-buy, shipping, price and discount data. There is no no-argument constructor, so each
 * instance comes from one of the two constructors. Fields that neither constructor fills
 * (supportPayStatus, groupName, sellingPrice, discount) are set afterwards through setters. Every
 * accessor is a plain read or write with no range check, so codes outside the lists in the field
 * comments are stored unchanged.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 支付信息
 *
 */
public class PayInfo {

    private String id; //id

    private int payType; //支付类型 1 -微信 2- 支付宝

    private String mobile; //手机号码

    private String nickname; //昵称

    private int groupType; //拼团类型 0：非拼团 1：发起者 2：参与者

    private int groupBuyingId; //拼团id

    private int isHandouts;//是否包邮 0：是 1：否 2：默认

    private int supportPayStatus; //支持的一种支付方式，用于通知该笔订单信息

    private String groupName; //拼团事件名称

    /**
     * A float keeps about seven significant digits, so 19.9 is held as roughly 19.8999996, and
     * sums of such prices can differ from exact decimal results in the last places.
     */
    private float sellingPrice; //商品价格原价

    private DiscountInfo discount;

    /**
     * Leaves groupType, groupBuyingId and isHandouts at 0. By the field comments, this reads as
     * not a group buy and as isHandouts 0 rather than the default 2, so call setIsHandouts
     * afterwards if another value is meant.
     */
    public PayInfo(String id, int payType, String mobile, String nickname) {
        this.id = id;
        this.payType = payType;
        this.mobile = mobile;
        this.nickname = nickname;
    }

    /**
     * Fills the same four fields as the short constructor plus the three group and shipping
     * values, taken exactly as passed.
     */
    public PayInfo(String id, int payType, String mobile, String nickname, int groupType, int groupBuyingId, int isHandouts) {
        this.id = id;
        this.payType = payType;
        this.mobile = mobile;
        this.nickname = nickname;
        this.groupType = groupType;
        this.groupBuyingId = groupBuyingId;
        this.isHandouts = isHandouts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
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

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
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

/*
 * Combines a status code, the user's gold count and one OrderPage as three independent values.
 * userGold is an int, so it reads 0 when never set, and a zero balance cannot be told apart from a
 * missing one.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 充值信息对象
 *
 */
public class PurchaseHistoryBean {
    private int code;//状态码
    private int userGold;//金币数量
    private OrderPage orderPage;//沿用了订单的返回对象

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    public OrderPage getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(OrderPage orderPage) {
        this.orderPage = orderPage;
    }
}

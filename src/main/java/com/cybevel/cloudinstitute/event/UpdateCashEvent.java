/*
 * Immutable balance snapshot built in one constructor call, so available money, frozen money and
 * the authorization flag always arrive together.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 现金余额更新: 余额, 冻结余额, 是否已绑定支付宝授权
 */
public class UpdateCashEvent {
    /**
     * Both amounts are doubles, passed through unchanged from the constructor.
     */
    private double money;
    private double balanceFrozen;
    private boolean has_authorization_binding;

    public UpdateCashEvent(double money, double balanceFrozen, boolean has_authorization_binding) {
        this.money = money;
        this.balanceFrozen = balanceFrozen;
        this.has_authorization_binding = has_authorization_binding;
    }

    public double getMoney() {
        return money;
    }

    public double getBalanceFrozen() {
        return balanceFrozen;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }
}

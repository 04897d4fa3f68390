/*
 * Holds the data for a withdrawal choice screen: balance, rate text, result code, whether an
 * authorization binding exists, and a list of notice strings.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class WithdrawSelectData implements Serializable {

    /**
     * A double, so amounts such as 0.1 are held only approximately.
     */
    private double balance;
    /**
     * Kept as text; no numeric parsing happens here.
     */
    private String rate;
    private int code;
    /**
     * The boolean getter follows the "is" prefix, giving isHas_authorization_binding.
     */
    private boolean has_authorization_binding;
    /**
     * Null until set; the setter keeps the given list reference rather than a copy.
     */
    private List<String> warm_t;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }

    public void setHas_authorization_binding(boolean has_authorization_binding) {
        this.has_authorization_binding = has_authorization_binding;
    }

    public List<String> getWarm_t() {
        return warm_t;
    }

    public void setWarm_t(List<String> warm_t) {
        this.warm_t = warm_t;
    }

    @Override
    public String toString() {
        // Only rate is wrapped in quotes; the list prints through its own toString.
        return "WithdrawSelectData{" +
                "balance=" + balance +
                ", rate='" + rate + '\'' +
                ", code=" + code +
                ", has_authorization_binding=" + has_authorization_binding +
                ", warm_t=" + warm_t +
                '}';
    }
}

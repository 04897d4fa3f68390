/*
 * Earnings response: a code, the balance and frozen balance as doubles, a binding flag and a
 * nested page of ListBean log entries.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CashProfitLog implements Serializable {
    private int code;
    /**
     * Doubles are approximate for amounts such as 0.1, so display needs fixed-decimal formatting.
     */
    private double balance;
    private double balanceFrozen;
    private boolean has_authorization_binding;
    private CashProfitLogBaen earningsLogPage;

    public int getCode() {
        return code;
    }

    public double getBalance() {
        return balance;
    }

    public double getBalanceFrozen() {
        return balanceFrozen;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }

    public CashProfitLogBaen getEarningsLogPage() {
        return earningsLogPage;
    }

    /**
     * Carries only the list, with no paging fields.
     */
    public static class CashProfitLogBaen implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }
}

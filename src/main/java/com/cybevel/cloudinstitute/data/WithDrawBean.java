/*
 * Nests three levels: the response with an int code, a WithdrawList wrapper, and a List of
 * WithDraw records, each with an int status, a name, out_biz_no, reason and create_time. All
 * fields are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class WithDrawBean implements Serializable {
    private int code;
    private WithdrawList withdraw;

    public int getCode() {
        return code;
    }

    /**
     * Either this getter or getList may return null when a level was not filled, so walking
     * getWithdraw().getList() needs a check at each step.
     */
    public WithdrawList getWithdraw() {
        return withdraw;
    }

    public static class WithdrawList implements Serializable {
        private List<WithDraw> list;

        public List<WithDraw> getList() {
            return list;
        }

        public static class WithDraw implements Serializable {
            private int status;
            private String withdraw_name;
            private String out_biz_no;
            private String reason;
            private String create_time;

            public int getStatus() {
                return status;
            }

            public String getWithdraw_name() {
                return withdraw_name;
            }

            public String getOut_biz_no() {
                return out_biz_no;
            }

            public String getReason() {
                return reason;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}

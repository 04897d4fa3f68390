/*
 * Wraps an earnings log response: an int code and a page whose list holds one ListBean per
 * earnings record. Every field is read-only, so the whole structure keeps the values it was filled
 * with.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class EarningsLogPage implements Serializable {
    private int code;
    private EarningsLogPageBean earningsLogPage;

    public int getCode() {
        return code;
    }

    public EarningsLogPageBean getEarningsLogPage() {
        return earningsLogPage;
    }

    /**
     * The page holds only the list, with no count or page number of its own.
     */
    public static class EarningsLogPageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One earnings record: a name, an int gold amount, a pay time kept as a String and a fee
         * held as a double.
         */
        public static class ListBean implements Serializable {
            private String earningsName;
            private int getGold;
            private String payTime;
            private double fee;

            public String getEarningsName() {
                return earningsName;
            }

            /**
             * The field is named getGold, so its accessor ends up as getGetGold.
             */
            public int getGetGold() {
                return getGold;
            }

            public String getPayTime() {
                return payTime;
            }

            /**
             * fee is a double while the gold amount is an int, so the two are not interchangeable
             * without a conversion.
             */
            public double getFee() {
                return fee;
            }
        }
    }
}

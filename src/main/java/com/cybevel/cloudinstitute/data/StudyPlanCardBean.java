/*
 * Response with a code and a list of StudyPlanCard entries, each holding an order id, an end time,
 * a plan price and two gold counts.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class StudyPlanCardBean implements Serializable {
    private int code;
    private List<StudyPlanCard> list;

    public int getCode() {
        return code;
    }

    public List<StudyPlanCard> getList() {
        return list;
    }

    public static class StudyPlanCard implements Serializable {
        private int id;
        private String order_id;
        private String order_end_time;
        /**
         * plan_price and order_end_time are both Strings, so any numeric or date use needs parsing
         * by the caller.
         */
        private String plan_price;
        /**
         * total_gold and give_gold are separate ints, and nothing here adds them together or
         * checks one against the other.
         */
        private int total_gold;
        private int give_gold;

        public int getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_end_time() {
            return order_end_time;
        }

        public String getPlan_price() {
            return plan_price;
        }

        public int getTotal_gold() {
            return total_gold;
        }

        public int getGive_gold() {
            return give_gold;
        }
    }
}

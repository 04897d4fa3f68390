/*
 * Response for a group-buying order: a code and message, the order identifiers and signed payment
 * string, an int status named aliStatus, the server time as text, and the bought GroupBuying item.
 * GroupBuying stores its prices as floats and its times as strings, so any arithmetic or date
 * handling is left to callers.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BulkPurchasing implements Serializable {
    private int code;
    private String msg;
    /**
     * Kept as a String with no parsing, so its format is whatever the data supplied.
     */
    private String nowTime;
    private int aliStatus;
    /**
     * orderId and outTradeNo are two separate identifiers, both held as text.
     */
    private String orderId;
    private String outTradeNo;
    private String signStr;
    private GroupBuying groupBuying;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getAliStatus() {
        return aliStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSignStr() {
        return signStr;
    }

    public GroupBuying getGroupBuying() {
        return groupBuying;
    }

    public static class GroupBuying implements Serializable {
        private int id;
        private String group_name;
        private int group_type;
        private String categoryName;
        private String content;
        private String cover_img;
        private String groupUrl;
        /**
         * All three prices are floats; float cannot hold most decimal fractions exactly, e.g. 0.1,
         * so sums may show rounding error unless formatted to fixed decimals.
         */
        private float selling_price;
        private float original_price;
        private float timesaver_price;
        /**
         * Int flag that stays 0 unless filled.
         */
        private int is_handouts;
        private int sell_count;
        private int total_comment;
        /**
         * testitemsCount and testitemsEssenceCount are independent ints; nothing here checks that
         * one stays within the other.
         */
        private int testitemsCount;
        private int testitemsEssenceCount;
        /**
         * pay_time and end_time are raw strings like nowTime, so comparing them needs parsing by
         * the caller.
         */
        private String pay_time;
        private String end_time;

        public int getId() {
            return id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getGroup_type() {
            return group_type;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getContent() {
            return content;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getGroupUrl() {
            return groupUrl;
        }

        public float getSelling_price() {
            return selling_price;
        }

        public float getOriginal_price() {
            return original_price;
        }

        public float getTimesaver_price() {
            return timesaver_price;
        }

        public int getIs_handouts() {
            return is_handouts;
        }

        public int getSell_count() {
            return sell_count;
        }

        public int getTotal_comment() {
            return total_comment;
        }

        public int getTestitemsCount() {
            return testitemsCount;
        }

        public int getTestitemsEssenceCount() {
            return testitemsEssenceCount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}

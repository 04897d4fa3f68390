/*
 * Describes one goods order in two parts: a GoodsOrderBean with status, payment, logistics and
 * receiver fields, and a list of GoodsOrderDetailBean lines, each with a goods id, its own
 * order_id and its prices. The header and the detail list are independent fields. Nothing here
 * links a line's order_id to the header or keeps the list non-empty. All times are raw strings, so
 * parsing them is left to callers.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderDataBean implements Serializable {
    private int code;
    private GoodsOrderBean goods_order;
    /**
     * Each element is one ordered goods line. The list may be null or empty, so a caller that
     * shows the first line must guard against both cases.
     */
    private List<GoodsOrderDetailBean> goods_order_detail;

    public int getCode() {
        return code;
    }

    public GoodsOrderBean getGoods_order() {
        return goods_order;
    }

    public List<GoodsOrderDetailBean> getGoods_order_detail() {
        return goods_order_detail;
    }

    public static class GoodsOrderBean implements Serializable {
        private int user_id;
        private int status;
        private int pay_status;
        /**
         * The four time fields stay null until set, so a null can mean the step has not happened
         * or simply that no value was given.
         */
        private String create_time;
        private String pay_time;
        private String logistics_time;
        private String receive_time;
        private String logistics_company;
        private String logistics_icon;
        private String logistics_num;
        /**
         * Stored as an int count, and with no setter the bean never changes it.
         */
        private int expedite_max;
        private String note;
        private String receiver_name;
        private String telephone;
        private String area;
        private String location;

        public int getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getLogistics_time() {
            return logistics_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getLogistics_company() {
            return logistics_company;
        }

        public String getLogistics_icon() {
            return logistics_icon;
        }

        public String getLogistics_num() {
            return logistics_num;
        }

        public int getExpedite_max() {
            return expedite_max;
        }

        public String getNote() {
            return note;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getArea() {
            return area;
        }

        public String getLocation() {
            return location;
        }
    }

    public static class GoodsOrderDetailBean implements Serializable {
        private int goods_id;
        private String order_id;
        private String detail_name;
        private String cover_img;
        private String logo_path;
        /**
         * Both prices are doubles, so a sum such as 0.1 + 0.2 yields 0.30000000000000004; round
         * before showing or comparing prices.
         */
        private double sale_price;
        private double orig_price;
        private String college_name;
        private String goods_tel;

        public int getGoods_id() {
            return goods_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public double getSale_price() {
            return sale_price;
        }

        public double getOrig_price() {
            return orig_price;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getGoods_tel() {
            return goods_tel;
        }
    }
}

/*
 * Wraps a goods detail response: an int code and a GoodsBean with title, prices, transport fee,
 * description, cover, stock, professional field, college, label type and status. All fields are
 * read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class GoodsDetailData implements Serializable {
    private int code;
    private GoodsBean goods;

    public int getCode() {
        return code;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean implements Serializable {
        private String title;
        /**
         * The prices and the transport fee are doubles, unlike the String prices in
         * GoodsDataDeliver.
         */
        private double orig_price;
        private double sale_price;
        private double transport_fee;
        private String desc;
        private String cover_img;
        /**
         * stock, label_type, college_id and status are ints and default to 0 when absent.
         */
        private int stock;
        private String professional;
        private String college_name;
        private int label_type;
        private int college_id;
        /**
         * This class attaches no meaning to particular status values.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public double getOrig_price() {
            return orig_price;
        }

        public double getSale_price() {
            return sale_price;
        }

        public double getTransport_fee() {
            return transport_fee;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getStock() {
            return stock;
        }

        public String getProfessional() {
            return professional;
        }

        public String getCollege_name() {
            return college_name;
        }

        public int getLabel_type() {
            return label_type;
        }

        public int getCollege_id() {
            return college_id;
        }

        public int getStatus() {
            return status;
        }
    }
}

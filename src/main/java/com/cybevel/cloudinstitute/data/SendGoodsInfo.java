/*
 * Response carrying a code and one OrderBean with the goods title, cover image and sale price and
 * the receiver's name, telephone, area and location.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SendGoodsInfo implements Serializable {
    private int code;
    private OrderBean order;

    public int getCode() {
        return code;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Every OrderBean field is read-only and keeps its default, null or 0.0, when it was not
     * filled.
     */
    public static class OrderBean implements Serializable {
        private String title;
        private String cover_img;
        /**
         * sale_price is a double, so it can hold fractions; formatting it for display is left to
         * the caller.
         */
        private double sale_price;
        private String receiver_name;
        private String telephone;
        private String area;
        private String location;

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public double getSale_price() {
            return sale_price;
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
}

/*
 * Holds a goods-item response: a result code, one Goods record, purchase and order state, and
 * title, subtitle, icon and link strings. Every field is private and exposed only through getters,
 * so values are filled from outside this API, for example by reflective mapping. Unset fields keep
 * the Java defaults of 0 or null. Goods is a static nested class, so it serializes on its own
 * without capturing an enclosing GoodsItemBean.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class GoodsItemBean implements Serializable {
    private int code;
    /**
     * May be null when no goods object was filled in, so callers must check it before reading any
     * Goods field.
     */
    private Goods goods;
    /**
     * This is a plain int rather than a boolean, so any value is stored here, not only 0 or 1.
     */
    private int hasBuy;
    /**
     * order_status and order_id are stored separately from hasBuy, and nothing here keeps the
     * three consistent.
     */
    private int order_status;
    private String order_id;
    private String title;
    private String sub_title;
    private String icon_url;
    private String link;

    public int getCode() {
        return code;
    }

    public Goods getGoods() {
        return goods;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLink() {
        return link;
    }

    /**
     * Being static, this class carries no hidden reference to a GoodsItemBean and can be created
     * and serialized by itself.
     */
    public static class Goods implements Serializable {
        private int id;
        private int user_id;
        private String title;
        private String desc;
        private String cover_img;
        private String img_ids;
        private double orig_price;
        private double sale_price;
        private double transport_fee;
        private int sold_quantity;
        private int status;
        private int is_del;
        private String seller_name;
        private String seller_avatar;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * This is the only setter in either class, so user_id is the one value that code can
         * overwrite through the API.
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getImg_ids() {
            return img_ids;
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

        public int getSold_quantity() {
            return sold_quantity;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getSeller_avatar() {
            return seller_avatar;
        }
    }
}

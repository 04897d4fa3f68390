/*
 * Wraps a goods listing: a result code, then a GoodsBean holding a list of ListBean rows, each
 * with an id, title, cover image, sale price, sold count and two text fields. Reading a row means
 * walking getGoods().getList(), and either step can return null when that part was not filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class GoodsListData implements Serializable {
    private int code;
    private GoodsBean goods;

    public int getCode() {
        return code;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean implements Serializable {
        /**
         * A list that is absent stays null rather than empty, so do a null check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String cover_img;
            private double sale_price;
            private int sold_quantity;
            private String college_name;
            private String professional;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_img() {
                return cover_img;
            }

            public double getSale_price() {
                return sale_price;
            }

            public int getSold_quantity() {
                return sold_quantity;
            }

            public String getCollege_name() {
                return college_name;
            }

            public String getProfessional() {
                return professional;
            }
        }
    }
}

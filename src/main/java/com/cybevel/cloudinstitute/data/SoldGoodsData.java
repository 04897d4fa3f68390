/*
 * Response with a code and a GoodsBean whose list holds ListBean rows, each describing one goods
 * item with its prices, stock, sold count and order details. Callers walk getGoods, then getList,
 * then each row, and any step may be null when that part is missing. All fields are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class SoldGoodsData implements Serializable {
    private GoodsBean goods;
    private int code;

    public GoodsBean getGoods() {
        return goods;
    }

    public int getCode() {
        return code;
    }

    public static class GoodsBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String title;
            /**
             * Both prices are doubles, so a discount can be read by comparing them: an orig_price
             * of 25.0 and a sale_price of 20.0 differ by 5.0.
             */
            private double sale_price;
            private String cover_img;
            private int goods_status;
            private String college_name;
            private String professional;
            private double orig_price;
            /**
             * sold_quantity and stock are separate ints, and nothing here keeps them consistent
             * with each other.
             */
            private int sold_quantity;
            private int stock;
            /**
             * logistics_num and order_id are Strings, so they keep leading zeros or letters that
             * an int would lose.
             */
            private String logistics_num;
            private String order_id;
            /**
             * order_status and goods_status are plain ints, and this class attaches no meaning to
             * their values.
             */
            private int order_status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public double getSale_price() {
                return sale_price;
            }

            public String getCover_img() {
                return cover_img;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public String getCollege_name() {
                return college_name;
            }

            public String getProfessional() {
                return professional;
            }

            public double getOrig_price() {
                return orig_price;
            }

            public int getSold_quantity() {
                return sold_quantity;
            }

            public int getStock() {
                return stock;
            }

            public String getLogistics_num() {
                return logistics_num;
            }

            public String getOrder_id() {
                return order_id;
            }

            public int getOrder_status() {
                return order_status;
            }
        }
    }
}

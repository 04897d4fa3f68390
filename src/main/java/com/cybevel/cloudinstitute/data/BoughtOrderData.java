/*
 * Describes one bought order: its type, cover, integral, price, invite count, id, pay time, a list
 * of detail lines and the VIP group fields. The order id and pay time are kept as strings exactly
 * as set, while each detail line is a static nested OrderDetailListData that can be created on its
 * own without an enclosing order. The accessors store and return values directly with no checks;
 * the list is returned by reference and is null until set.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BoughtOrderData {
    private int orderType;//1vip 2送的 3普通
    private String coverImg;//图片网址 ；
    private int integral;
    /**
     * Price is a double while integral is an int; the two are stored separately and never combined
     * here.
     */
    private double price;
    private int invite_count;
    private String id; //订单号
    private String pay_time; //支付时间
    private List<OrderDetailListData> orderDetailList; //详情列表
    /**
     * Unlike the other fields, this starts at 1, so an order built with the no-arg constructor
     * reports the served case until setIs_vip_group is called with 0.
     */
    private int is_vip_group = 1;// 0 不服务 1 服务
    private String vip_group_url;//支持二维码地址

    public int getIs_vip_group() {
        return is_vip_group;
    }

    public void setIs_vip_group(int is_vip_group) {
        this.is_vip_group = is_vip_group;
    }

    public String getVip_group_url() {
        return vip_group_url;
    }

    public void setVip_group_url(String vip_group_url) {
        this.vip_group_url = vip_group_url;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public List<OrderDetailListData> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetailListData> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * Static, so it holds no link to a BoughtOrderData and can be made with new
     * BoughtOrderData.OrderDetailListData().
     */
    public static class OrderDetailListData {
        private String detail_name;
        private int detail_type;
        private int group_buying_id;

        /**
         * Here id is an int, while the outer order id is a String; the two are separate values.
         */
        private int id;
        /**
         * hadMsg, package_id and testpaper_id are plain ints that read 0 when unset.
         */
        private int hadMsg;
        private int package_id;
        private int testpaper_id;

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public int getDetail_type() {
            return detail_type;
        }

        public void setDetail_type(int detail_type) {
            this.detail_type = detail_type;
        }

        public int getGroup_buying_id() {
            return group_buying_id;
        }

        public void setGroup_buying_id(int group_buying_id) {
            this.group_buying_id = group_buying_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHadMsg() {
            return hadMsg;
        }

        public void setHadMsg(int hadMsg) {
            this.hadMsg = hadMsg;
        }

        public int getPackage_id() {
            return package_id;
        }

        public void setPackage_id(int package_id) {
            this.package_id = package_id;
        }

        public int getTestpaper_id() {
            return testpaper_id;
        }

        public void setTestpaper_id(int testpaper_id) {
            this.testpaper_id = testpaper_id;
        }
    }
}

/*
 * Extends Base with one group-buying record and an int pay-status flag, each behind plain
 * accessors. GroupBuingBean is an inner, non-static class, so every instance belongs to an
 * enclosing CallVipBean and is created through one, as in outer.new GroupBuingBean(); its fields,
 * including the float selling_price, are stored as given.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class CallVipBean extends Base {

	private GroupBuingBean group_buying;
	/**
	 * Held on the outer bean, not inside group_buying, and reads 0 until set.
	 */
	private int support_pay_status;

	public GroupBuingBean getGroup_buying() {
		return group_buying;
	}

	public void setGroup_buying(GroupBuingBean group_buying) {
		this.group_buying = group_buying;
	}

	public int getSupport_pay_status() {
		return support_pay_status;
	}

	public void setSupport_pay_status(int support_pay_status) {
		this.support_pay_status = support_pay_status;
	}

	public class GroupBuingBean {

		private String cover_img;
		private String group_name;
		private int id;
		private int is_handouts;
		private int is_vip;
		private float selling_price;

		public String getCover_img() {
			return cover_img;
		}

		public void setCover_img(String cover_img) {
			this.cover_img = cover_img;
		}

		public String getGroup_name() {
			return group_name;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getIs_handouts() {
			return is_handouts;
		}

		public void setIs_handouts(int is_handouts) {
			this.is_handouts = is_handouts;
		}

		public int getIs_vip() {
			return is_vip;
		}

		public void setIs_vip(int is_vip) {
			this.is_vip = is_vip;
		}

		public float getSelling_price() {
			return selling_price;
		}

		public void setSelling_price(float selling_price) {
			this.selling_price = selling_price;
		}
	}
}

/*
 * Pairs a response code with one goods entry and one user address, reusing nested types from
 * GoodsItemBean and UserAddressBean, and its accessors only read or write these fields.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class GoodsConfirmOrder implements Serializable {

	private int code;
	private GoodsItemBean.Goods goods;
	private UserAddressBean.UserAddress user_address;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public GoodsItemBean.Goods getGoods() {
		return goods;
	}

	public void setGoods(GoodsItemBean.Goods goods) {
		this.goods = goods;
	}

	public UserAddressBean.UserAddress getUser_address() {
		return user_address;
	}

	public void setUser_address(UserAddressBean.UserAddress user_address) {
		this.user_address = user_address;
	}
}

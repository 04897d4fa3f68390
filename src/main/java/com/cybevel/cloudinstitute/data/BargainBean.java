/*
 * Models a bargain response: a status code, a bargain flag, a subtract amount, and two nested
 * records, one for group-buying prices and one for share details. Every member is a plain getter
 * or setter with no checks, so any value, including null for the nested objects, is stored as
 * given. The nested types are inner, not static, classes, so each instance is tied to an enclosing
 * BargainBean and must be created through one, as in outer.new BargainShare().
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BargainBean implements Serializable{

	private int code;
	/**
	 * The accessors isBargain and setBargain name this as a bean property called bargain, while
	 * the field itself is isBargain, so tools that read fields and tools that read getters see
	 * different names.
	 */
	private boolean isBargain;
	private int subtract;
	/**
	 * Despite its name, this holds one BargainGroupBuying object, not a map; it is null until
	 * setGroupBuyingMap is called.
	 */
	private BargainGroupBuying groupBuyingMap;
	private BargainShare share;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getSubtract() {
		return subtract;
	}

	public void setSubtract(int subtract) {
		this.subtract = subtract;
	}

	public BargainGroupBuying getGroupBuyingMap() {
		return groupBuyingMap;
	}

	public void setGroupBuyingMap(BargainGroupBuying groupBuyingMap) {
		this.groupBuyingMap = groupBuyingMap;
	}

	public boolean isBargain() {
		return isBargain;
	}

	public void setBargain(boolean bargain) {
		isBargain = bargain;
	}

	public BargainShare getShare() {
		return share;
	}

	public void setShare(BargainShare share) {
		this.share = share;
	}

	/**
	 * Serializing an instance also writes its enclosing BargainBean through the hidden outer
	 * reference; that works because BargainBean is itself Serializable.
	 */
	public class BargainGroupBuying implements Serializable{

		private int groupType;
		private int groupBuyingId;
		private int isHandouts;
		/**
		 * The three prices are floats stored exactly as set; no relation between them is computed
		 * or enforced here.
		 */
		private float bargainPrice;
		private float sellingPrice;
		private float totalPrice;
		private int supportPayStatus;

		private DiscountInfo discount;

		public DiscountInfo getDiscount() {
			return discount;
		}

		public void setDiscount(DiscountInfo discount) {
			this.discount = discount;
		}

		public int getGroupType() {
			return groupType;
		}

		public void setGroupType(int groupType) {
			this.groupType = groupType;
		}

		public int getIsHandouts() {
			return isHandouts;
		}

		public void setIsHandouts(int isHandouts) {
			this.isHandouts = isHandouts;
		}

		public float getSellingPrice() {
			return sellingPrice;
		}

		public void setSellingPrice(float sellingPrice) {
			this.sellingPrice = sellingPrice;
		}

		public int getSupportPayStatus() {
			return supportPayStatus;
		}

		public void setSupportPayStatus(int supportPayStatus) {
			this.supportPayStatus = supportPayStatus;
		}

		public int getGroupBuyingId() {
			return groupBuyingId;
		}

		public void setGroupBuyingId(int groupBuyingId) {
			this.groupBuyingId = groupBuyingId;
		}

		public float getBargainPrice() {
			return bargainPrice;
		}

		public void setBargainPrice(float bargainPrice) {
			this.bargainPrice = bargainPrice;
		}

		public float getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(float totalPrice) {
			this.totalPrice = totalPrice;
		}

	}

	public class BargainShare implements Serializable{

		private String title;
		private String link;
		private String callbackId;
		private String iconUrl;


		private String sinaIconUrl;      //新浪分享的图标地址
		private String subtitle;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getCallbackId() {
			return callbackId;
		}

		public void setCallbackId(String callbackId) {
			this.callbackId = callbackId;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getSinaIconUrl() {
			return sinaIconUrl;
		}

		public void setSinaIconUrl(String sinaIconUrl) {
			this.sinaIconUrl = sinaIconUrl;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
	}
}

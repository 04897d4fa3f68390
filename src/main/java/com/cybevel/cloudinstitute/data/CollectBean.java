package com.cybevel.cloudinstitute.data;

/**
 * 
 * 类描述：试题收藏后的状态返回
 */
public class CollectBean {

	/**
	 * Only a holder for code and isCollect. The numbers those fields can take are set by whatever
	 * fills the bean, not by this class.
	 */
	private int code;
	private int isCollect;
	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}
	/**
	 * @return the isCollect
	 */
	public int getIsCollect() {
		return isCollect;
	}
	/**
	 * @param isCollect the isCollect to set
	 */
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
	
}

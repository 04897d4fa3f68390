/*
 * Holds a status code plus two int flags, isFirst and isGet, as plain read-write fields that start
 * at 0 and take any value without checks.
 */
package com.cybevel.cloudinstitute.data;

public class BigPackageIsGetBean {

	private int code;
	private int isFirst;
	private int isGet;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}

	public int getIsGet() {
		return isGet;
	}

	public void setIsGet(int isGet) {
		this.isGet = isGet;
	}
}

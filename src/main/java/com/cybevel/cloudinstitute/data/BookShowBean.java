/*
 * Pairs a status code with a BookShow payload; code is package-private, so same-package classes
 * can read it directly.
 */
package com.cybevel.cloudinstitute.data;

public class BookShowBean {
	int code;
	private BookShow data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public BookShow getData() {
		return data;
	}

	public void setData(BookShow data) {
		this.data = data;
	}

}

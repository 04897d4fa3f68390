/*
 * Bundles a page number, an optional begin time, a test paper id, a group-buying id and a refresh
 * flag into one object, set through one of two constructors and read back through getters.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluteParameter {

	private int page;

	/**
	 * Neither constructor sets pageSize, so it stays 0 until setPageSize is called.
	 */
	private int pageSize;

	private String beginTime;

	private int testpaperId;

	private int groupBuyingId;

	private boolean flagRrefresh;


	/**
	 * Leaves beginTime null. groupBuyingId comes before testpaperId here, and both are ints, so
	 * passing them in the other order compiles without any error.
	 */
	public EvaluteParameter(int page, int groupBuyingId, int testpaperId, boolean flagRrefresh) {
		this.page = page;
		this.testpaperId = testpaperId;
		this.groupBuyingId = groupBuyingId;
		this.flagRrefresh = flagRrefresh;
	}

	/**
	 * Same as the four-argument form plus beginTime, which is the second argument; the id order is
	 * again groupBuyingId then testpaperId.
	 */
	public EvaluteParameter(int page, String beginTime, int groupBuyingId, int testpaperId, boolean flagRrefresh) {
		this.page = page;
		this.beginTime = beginTime;
		this.groupBuyingId = groupBuyingId;
		this.flagRrefresh = flagRrefresh;
		this.testpaperId = testpaperId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public int getTestpaperId() {
		return testpaperId;
	}

	public void setTestpaperId(int testpaperId) {
		this.testpaperId = testpaperId;
	}

	public int getGroupBuyingId() {
		return groupBuyingId;
	}

	public void setGroupBuyingId(int groupBuyingId) {
		this.groupBuyingId = groupBuyingId;
	}

	public boolean isFlagRrefresh() {
		return flagRrefresh;
	}

	public void setFlagRrefresh(boolean flagRrefresh) {
		this.flagRrefresh = flagRrefresh;
	}
}

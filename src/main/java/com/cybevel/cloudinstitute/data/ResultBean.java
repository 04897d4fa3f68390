/*
 * Bundles what a finished test is shown with: the Result, the list of questions, the list of error
 * categories, and the names of the chapter, item, category and section. It also holds two today
 * counters and a beat-percentage string. All of this is plain state set and read through accessors
 * on top of Base. References and lists are stored as passed, with no copying.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.util.List;

/**
 * 测试结果
 *
 */
public class ResultBean extends Base {
	private String chapter_title;
	private String testitems_name;
	/**
	 * The Result is null until setResult is called, so readers of getResult must handle null.
	 */
	private Result result;
	/**
	 * This list is held by reference. Changes made through the returned list change this object.
	 */
	private List<Question> questionList;
	private String category_name;
	private List<ErrorCategory> errorCategoryList;
	/**
	 * 是否显示超越了多少同学
	 * */
	private int isShowRightCount;
	/**
	 * 今天一共刷了多少符合条件题目
	 * */
	private int todayRightCount;
	/**
	 * This is independent of Result.beatPercent; setting either one leaves the other unchanged.
	 */
	private String beatPercent;
	/**
	 * 专项名称
	 * */
	private String sectionName;
	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getBeatPercent() {
		return beatPercent;
	}

	public void setBeatPercent(String beatPercent) {
		this.beatPercent = beatPercent;
	}

	public int getTodayRightCount() {
		return todayRightCount;
	}

	public void setTodayRightCount(int todayRightCount) {
		this.todayRightCount = todayRightCount;
	}

	public int getIsShowRightCount() {
		return isShowRightCount;
	}

	public void setIsShowRightCount(int isShowRightCount) {
		this.isShowRightCount = isShowRightCount;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public List<ErrorCategory> getErrorCategoryList() {
		return errorCategoryList;
	}

	public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
		this.errorCategoryList = errorCategoryList;
	}

	public String getChapter_title() {
		return chapter_title;
	}

	public void setChapter_title(String chapter_title) {
		this.chapter_title = chapter_title;
	}

	public String getTestitems_name() {
		return testitems_name;
	}

	public void setTestitems_name(String testitems_name) {
		this.testitems_name = testitems_name;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public List<Question> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<Question> questionList) {
		this.questionList = questionList;
	}

	@Override
	public String toString() {
		// Nested result and lists print through their own toString, and null fields print as null.
		return "ResultBean{" +
				"chapter_title='" + chapter_title + '\'' +
				", testitems_name='" + testitems_name + '\'' +
				", result=" + result +
				", questionList=" + questionList +
				", category_name='" + category_name + '\'' +
				", errorCategoryList=" + errorCategoryList +
				'}';
	}
}

/*
 * Carries one test result: how many questions were done, right, wrong and not done; a right rate
 * and a score stored as floats; timing values; and the ids of the user, paper, item, chapter and
 * category it belongs to. It has no logic of its own. Setters store what they are given, so
 * counts, rates and totals are never derived or checked against each other here. ResultBean holds
 * one of these as its result.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 测试结果
 *
 */
public class Result implements Serializable {
	/**
	 * Nothing here ties done_count, right_count, error_count and not_count to totalNum. Any rule
	 * such as the counts summing to the total is left to whoever fills the object.
	 */
	private int done_count;
	private int totalNum;
	/**
	 * This is kept as text rather than a number, so any formatting it carries is whatever the
	 * producer supplied. ResultBean has its own beatPercent field that is not linked to this one.
	 */
	private String beatPercent;
	private String testpaperName;
	private int category_id;
	private int chapter_id;
	private int error_count;
	private int id;
	private int not_count;//  未做题数量
	private int right_count;//  正确题目数量
	/**
	 * The rate is a float with no stated scale. Whether it is a fraction or a percentage is set by
	 * the producer, and nothing here computes it from right_count.
	 */
	private float right_rate;
	private int status;
	private int testitems_id;
	
	private String create_time;
	/**
	 * recommend_time and recommend_time_second are two separate ints, and neither is computed from
	 * the other.
	 */
	private int recommend_time;
	private int recommend_time_second;
	/**
	 * score is a float. A whole number set here, for example 80, prints in toString as 80.0.
	 */
	private float score;
	private int testpaper_id;
	/**
	 * use_time is a plain int and no unit is fixed by this class. It defaults to 0 when absent.
	 */
	private int use_time;
	private int user_id;

	public int getDone_count() {
		return done_count;
	}

	public void setDone_count(int done_count) {
		this.done_count = done_count;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getBeatPercent() {
		return beatPercent;
	}

	public void setBeatPercent(String beatPercent) {
		this.beatPercent = beatPercent;
	}

	public String getTestpaperName() {
		return testpaperName;
	}

	public void setTestpaperName(String testpaperName) {
		this.testpaperName = testpaperName;
	}

	public int getTestitems_id() {
		return testitems_id;
	}

	public void setTestitems_id(int testitems_id) {
		this.testitems_id = testitems_id;
	}

	public int getRecommend_time_second() {
		return recommend_time_second;
	}

	public void setRecommend_time_second(int recommend_time_second) {
		this.recommend_time_second = recommend_time_second;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getRecommend_time() {
		return recommend_time;
	}

	public void setRecommend_time(int recommend_time) {
		this.recommend_time = recommend_time;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getTestpaper_id() {
		return testpaper_id;
	}

	public void setTestpaper_id(int testpaper_id) {
		this.testpaper_id = testpaper_id;
	}

	public int getUse_time() {
		return use_time;
	}

	public void setUse_time(int use_time) {
		this.use_time = use_time;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public int getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}

	public int getError_count() {
		return error_count;
	}

	public void setError_count(int error_count) {
		this.error_count = error_count;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNot_count() {
		return not_count;
	}

	public void setNot_count(int not_count) {
		this.not_count = not_count;
	}

	public int getRight_count() {
		return right_count;
	}

	public void setRight_count(int right_count) {
		this.right_count = right_count;
	}

	public float getRight_rate() {
		return right_rate;
	}

	public void setRight_rate(float right_rate) {
		this.right_rate = right_rate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Builds a one-line summary in square brackets. Float fields use Java's default
		// float-to-string form, so a right_rate of 0.5f prints as 0.5.
		return "Result [category_id=" + category_id + ", chapter_id=" + chapter_id + ", error_count=" + error_count
				+ ", id=" + id + ", not_count=" + not_count + ", right_count=" + right_count + ", right_rate="
				+ right_rate + ", status=" + status + ", testitems_id=" + testitems_id + ", create_time=" + create_time
				+ ", recommend_time=" + recommend_time + ", score=" + score + ", testpaper_id=" + testpaper_id
				+ ", use_time=" + use_time + ", user_id=" + user_id + "]";
	}
	
}

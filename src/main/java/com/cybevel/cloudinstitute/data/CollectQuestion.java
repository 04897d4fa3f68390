/*
 * Holds one favorited question for a personal-center list: its own id, the question_id it points
 * to, names for the question type and the paper, optional material items, image strings, cover
 * pictures and the full QuestionData. Values go in through the setters and come back out through
 * the getters. Nothing is derived or checked, so unset ints read 0 and unset references read null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：个人中心收藏试题数据
 */
public class CollectQuestion implements Serializable {
	private int id;
	private int question_id;
	//题目类型
	private String testitemsName;
	//试卷名称
	private String testpaperName;
	//材料
	private List<TestItems> testitemsList;
	//图片
	private String pic_title;
	//答案解析
	private String pic_explain;
	//解析
	private String pic_standpoint;
	//试题配图
	private ArrayList<String> coverImg;
	//题目内容
	private QuestionData question;
	public String getPic_title() {
		return pic_title;
	}
	public void setPic_title(String pic_title) {
		this.pic_title = pic_title;
	}

	public String getPic_explain() {
		return pic_explain;
	}

	public void setPic_explain(String pic_explain) {
		this.pic_explain = pic_explain;
	}
	public String getPic_standpoint() {
		return pic_standpoint;
	}

	public void setPic_standpoint(String pic_standpoint) {
		this.pic_standpoint = pic_standpoint;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object.
	 */
	public ArrayList<String> getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(ArrayList<String> coverImg) {
		this.coverImg = coverImg;
	}

	public List<TestItems> getTestitemsList() {
		return testitemsList;
	}
	public void setTestitemsList(List<TestItems> testitemsList) {
		this.testitemsList = testitemsList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getTestitemsName() {
		return testitemsName;
	}

	public void setTestitemsName(String testitemsName) {
		this.testitemsName = testitemsName;
	}

	public String getTestpaperName() {
		return testpaperName;
	}

	public void setTestpaperName(String testpaperName) {
		this.testpaperName = testpaperName;
	}

	public QuestionData getQuestion() {
		return question;
	}
	public void setQuestion(QuestionData question) {
		this.question = question;
	}
	/**
	 * The text covers id, question_id, both names, testitemsList and question. The pic_ strings
	 * and coverImg are not printed. The list and the question appear through their own toString.
	 */
	@Override
	public String toString() {
		return "CollectQuestion [id=" + id + ", question_id=" + question_id
				+ ", testitemsName=" + testitemsName + ", testpaperName="
				+ testpaperName + ", testitemsList=" + testitemsList
				+ ", question=" + question + "]";
	}
	
}

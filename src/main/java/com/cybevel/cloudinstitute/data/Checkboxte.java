package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Question bean that adds the fields of one test item to MyAnswerBean. The getters for title,
 * explain and standpoint return the pic_ fields, not the fields their setters write.
 */
public class Checkboxte extends MyAnswerBean implements Serializable{

	private String answer;
	private int category_id;
	private int chapter_id;
	//试题创建时间
	private String create_time;
	//试题解析
	private String explain;
	//试题立场
	private String standpoint;
	private int isCollect;//是否收藏
	private String mark;
	//状态
	private int status; 
	//题目id
	private int testitems_id;
	private int testpaper_id;
	private String title;
	private int type;
	private int testpaper_pid;
	/**
	 * Starts as null, and no default list is set. Callers must check for null before they iterate.
	 */
	private List<Opts> opts;//选项
	//试卷
	private Testpaper testpaper; 
	//题目类型
	private TestItems testitems; 
	private IntakeShopData intakeShop; 
	//图片
	private String pic_title;
	//答案解析
	private String pic_explain;
	//解析
	private String pic_standpoint;
	//材料
	private List<TestItems> testitemsList;
	//试题配图
	private ArrayList<String> coverImg;

	public String getPic_title() {
		return pic_title;
	}

	public void setPic_title(String pic_title) {
		this.pic_title = pic_title;
	}

	public List<TestItems> getTestitemsList() {
		return testitemsList;
	}

	public void setTestitemsList(List<TestItems> testitemsList) {
		this.testitemsList = testitemsList;
	}

	/**
	 * @return the answer
	 */
	public String getAnswer() {
		return answer;
	}

	/**
	 * @param answer the answer to set
	 */
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * @return the category_id
	 */
	public int getCategory_id() {
		return category_id;
	}

	/**
	 * @param category_id the category_id to set
	 */
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	/**
	 * @return the chapter_id
	 */
	public int getChapter_id() {
		return chapter_id;
	}

	/**
	 * @param chapter_id the chapter_id to set
	 */
	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}

	/**
	 * @return the create_time
	 */
	public String getCreate_time() {
		return create_time;
	}

	/**
	 * @param create_time the create_time to set
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * @return the picture version of the explanation
	 */
	public String getExplain() {
		// This returns pic_explain, not explain, so setExplain has no effect on what this getter
		// gives back. Callers that need the value passed to setExplain can only see it through
		// toString.
		return pic_explain;
	}

	/**
	 * @param explain the explain to set
	 */
	public void setExplain(String explain) {
		this.explain = explain;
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

	/**
	 * @return the mark
	 */
	public String getMark() {
		return mark;
	}

	/**
	 * @param mark the mark to set
	 */
	public void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * @return the picture version of the standpoint
	 */
	public String getStandpoint() {
		// This returns pic_standpoint, so a value passed to setStandpoint is never returned here.
		// It is null until setPic_standpoint is called.
		return pic_standpoint;
	}

	/**
	 * @param standpoint the standpoint to set
	 */
	public void setStandpoint(String standpoint) {
		this.standpoint = standpoint;
	}

	/**
	 * @return the testitems_id
	 */
	public int getTestitems_id() {
		return testitems_id;
	}

	/**
	 * @param testitems_id the testitems_id to set
	 */
	public void setTestitems_id(int testitems_id) {
		this.testitems_id = testitems_id;
	}

	/**
	 * @return the testpaper_id
	 */
	public int getTestpaper_id() {
		return testpaper_id;
	}

	/**
	 * @param testpaper_id the testpaper_id to set
	 */
	public void setTestpaper_id(int testpaper_id) {
		this.testpaper_id = testpaper_id;
	}

	/**
	 * @return the picture version of the title
	 */
	public String getTitle() {
		// This returns pic_title, so getTitle and getPic_title always give the same value.
		// Whatever setTitle stores is left out of it.
		return pic_title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the testpaper
	 */
	public Testpaper getTestpaper() {
		return testpaper;
	}

	/**
	 * @param testpaper the testpaper to set
	 */
	public void setTestpaper(Testpaper testpaper) {
		this.testpaper = testpaper;
	}

	/**
	 * @return the testitems
	 */
	public TestItems getTestitems() {
		return testitems;
	}

	/**
	 * @param testitems the testitems to set
	 */
	public void setTestitems(TestItems testitems) {
		this.testitems = testitems;
	}
	
	public List<Opts> getOpts() {
		return opts;
	}

	public void setOpts(List<Opts> opts) {
		this.opts = opts;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getTestpaper_pid() {
		return testpaper_pid;
	}

	public void setTestpaper_pid(int testpaper_pid) {
		this.testpaper_pid = testpaper_pid;
	}

	public IntakeShopData getIntakeShop() {
		return intakeShop;
	}

	public void setIntakeShop(IntakeShopData intakeShop) {
		this.intakeShop = intakeShop;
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
	 * The same list instance is returned, not a copy, so a change by the caller alters this bean.
	 */
	public ArrayList<String> getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(ArrayList<String> coverImg) {
		this.coverImg = coverImg;
	}

	/**
	 * This prints the plain fields title, explain and standpoint, which the getters of the same
	 * names never return. myanswer and id come from MyAnswerBean.
	 */
	@Override
	public String toString() {
		return "Checkboxte{" +
				"myanswer='" + myanswer + '\'' +
				", answer='" + answer + '\'' +
				", category_id=" + category_id +
				", chapter_id=" + chapter_id +
				", create_time='" + create_time + '\'' +
				", explain='" + explain + '\'' +
				", standpoint='" + standpoint + '\'' +
				", id=" + id +
				", isCollect=" + isCollect +
				", mark='" + mark + '\'' +
				", status=" + status +
				", testitems_id=" + testitems_id +
				", testpaper_id=" + testpaper_id +
				", title='" + title + '\'' +
				", type=" + type +
				", testpaper=" + testpaper +
				", testitems=" + testitems +
				", opts=" + opts +
				", testpaper_pid=" + testpaper_pid +
				", intakeShop=" + intakeShop +
				", pic_title='" + pic_title + '\'' +
				", pic_explain='" + pic_explain + '\'' +
				", pic_standpoint='" + pic_standpoint + '\'' +
				", testitemsList=" + testitemsList +
				'}';
	}
}

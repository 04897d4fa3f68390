/*
 * Carries one course as a flat record: descriptive text, SEO page strings, counters, two float
 * prices, flag-like int fields, media strings and the list of its chapters. Every field is read
 * and written through a plain getter and setter, with no checks or conversions. toString prints
 * all 25 fields in declaration order, which makes it a full dump for logging.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：课程的信息
 */
public class Course implements Serializable{
	
	/**课程简介*/
	private String about;
	/**课程当前学习人数*/
	private int autherized;
	/**课程浏览的次数*/
	private int browse;
	/**课程下的章节信息*/
	private List<Chapter> chapterList = new ArrayList<Chapter>();
	/**课程类型*/
	private int class_type;
	/**课程属于此种类型*/
	private int course_type;
	/**课程创建的时间*/
	private String create_time;
	/**课程的id*/
	private int id;
	/**课程的简介*/
	private String intro;
	/**课程是否为直播*/
	private int is_live;
	/**课程是会员免费*/
	private int is_vip;
	/**在seo中的页面描述*/
	private String  page_description;
	/**在seo中的关键词*/
	private String page_keywords;
	/**在seo中页面的标题*/
	private String page_title;
	/**课程的会员价格*/
	private float preferential_price;
	/**课程的原价*/
	private float price;
	/**课程是否为推荐*/
	private int recommended;
	/**课程的小图*/
	private String small_cover_image;
	/**状态*/
	private int status;
	/**课程名称副标题*/
	private String subtitle;
	/**讲师id*/
	private int teacher_id;
	/**课程的标题*/
	private String title;
	/**课程更新时间*/
	private String update_time;
	/**课程的视频*/
	private String video;
	/**课程的视频封面图*/
	private String video_cover_image;
	
	
	/**
	 * Starts as an empty ArrayList created with the object, so callers can iterate or add without
	 * a null check; only setChapterList(null) makes it null. The returned list is the stored one,
	 * so adding a Chapter here changes the course.
	 */
	public List<Chapter> getChapterList() {
		return chapterList;
	}
	/**
	 * Replaces the list reference outright. The earlier list is not merged or copied, and a list
	 * passed in stays shared with the caller.
	 */
	public void setChapterList(List<Chapter> chapterList) {
		this.chapterList = chapterList;
	}
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	/**
	 * Like every int field here, this reads 0 when never set, so 0 cannot tell an unset count from
	 * a real zero.
	 */
	public int getAutherized() {
		return autherized;
	}
	public void setAutherized(int autherized) {
		this.autherized = autherized;
	}
	public int getBrowse() {
		return browse;
	}
	public void setBrowse(int browse) {
		this.browse = browse;
	}
	public int getClass_type() {
		return class_type;
	}
	public void setClass_type(int class_type) {
		this.class_type = class_type;
	}
	public int getCourse_type() {
		return course_type;
	}
	public void setCourse_type(int course_type) {
		this.course_type = course_type;
	}
	/**
	 * create_time and update_time are kept as the raw strings given; no date parsing or format
	 * check happens in this class.
	 */
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	/**
	 * is_live and is_vip are plain ints. Nothing here limits them to 0 or 1, so any value set is
	 * returned unchanged.
	 */
	public int getIs_live() {
		return is_live;
	}
	public void setIs_live(int is_live) {
		this.is_live = is_live;
	}
	public int getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}
	public String getPage_description() {
		return page_description;
	}
	public void setPage_description(String page_description) {
		this.page_description = page_description;
	}
	public String getPage_keywords() {
		return page_keywords;
	}
	public void setPage_keywords(String page_keywords) {
		this.page_keywords = page_keywords;
	}
	public String getPage_title() {
		return page_title;
	}
	public void setPage_title(String page_title) {
		this.page_title = page_title;
	}
	/**
	 * Both prices are float, so decimal amounts are kept only approximately: 19.9 set here is
	 * stored as about 19.8999996. This matters if the value is compared for equality or summed.
	 */
	public float getPreferential_price() {
		return preferential_price;
	}
	public void setPreferential_price(float preferential_price) {
		this.preferential_price = preferential_price;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public int getRecommended() {
		return recommended;
	}
	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}
	public String getSmall_cover_image() {
		return small_cover_image;
	}
	public void setSmall_cover_image(String small_cover_image) {
		this.small_cover_image = small_cover_image;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public int getTeacher_id() {
		return teacher_id;
	}
	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	public String getVideo_cover_image() {
		return video_cover_image;
	}
	public void setVideo_cover_image(String video_cover_image) {
		this.video_cover_image = video_cover_image;
	}
	/**
	 * chapterList is printed through the list's own toString, which calls toString on each
	 * Chapter, so a course with many chapters yields a long line.
	 */
	@Override
	public String toString() {
		return "Course [about=" + about + ", autherized=" + autherized
				+ ", browse=" + browse + ", chapterList=" + chapterList
				+ ", class_type=" + class_type + ", course_type=" + course_type
				+ ", create_time=" + create_time + ", id=" + id + ", intro="
				+ intro + ", is_live=" + is_live + ", is_vip=" + is_vip
				+ ", page_description=" + page_description + ", page_keywords="
				+ page_keywords + ", page_title=" + page_title
				+ ", preferential_price=" + preferential_price + ", price="
				+ price + ", recommended=" + recommended
				+ ", small_cover_image=" + small_cover_image + ", status="
				+ status + ", subtitle=" + subtitle + ", teacher_id="
				+ teacher_id + ", title=" + title + ", update_time="
				+ update_time + ", video=" + video + ", video_cover_image="
				+ video_cover_image + "]";
	}

}

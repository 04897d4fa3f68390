/*
 * Bundles what a course detail view reads into one object: the Course, its CourseType, the polyv_
 * values, several user-related objects, the current chapter, a live flag, a video string, a pay
 * status and private-message paging data. Every object-typed field except the polyv_ strings and
 * showVideo starts as a fresh instance. A new CourseData therefore returns non-null sub-objects
 * until a setter is passed null. The class only stores these values and calls no methods on the
 * objects it holds.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 
 * 类描述：课程详情
 */
public class CourseData implements Serializable{
	/**课程的相关信息*/
	private Course course = new Course();
	/**课程的相关类型*/
	private CourseType coursetype = new CourseType();
	/**保利威视频相关签名和vid*/
	private String polyv_sign;
	/**
	 * polyv_ts is a long, so it can hold values beyond the int range. Like payStatus, it stays 0
	 * until set.
	 */
	private long polyv_ts;
	private String polyv_vid;
	
	/**用户相关信息*/
	private Usergood usergood = new Usergood();
	private Usercollect usercollect = new Usercollect();
	private UserInfo user = new UserInfo();

	private Curchapter curchapter = new Curchapter();

	/**
	 * Defaults to false, so a CourseData that never had setNowLiving called reports not living.
	 */
	private boolean nowLiving;

	private String showVideo;

	//课程状态是否已经支付
	private int payStatus;

	//私信用户相关信息
	private UserMessagePage userMessagePage = new UserMessagePage();

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}


	public String getShowVideo() {
		return showVideo;
	}

	public void setShowVideo(String showVideo) {
		this.showVideo = showVideo;
	}

	public Curchapter getCurchapter() {
		return curchapter;
	}

	/**
	 * Accepts null and replaces the pre-built Curchapter, after which getCurchapter returns null.
	 * The same holds for every object setter in this class.
	 */
	public void setCurchapter(Curchapter curchapter) {
		this.curchapter = curchapter;
	}

	public boolean isNowLiving() {
		return nowLiving;
	}

	public void setNowLiving(boolean nowLiving) {
		this.nowLiving = nowLiving;
	}

	/**
	 * Returns the Course held here, not a copy, so edits through it change this CourseData.
	 */
	public Course getCourse() {
		return course;
	}
	public void setCourse(Course course) {
		this.course = course;
	}
	public CourseType getCoursetype() {
		return coursetype;
	}
	public void setCoursetype(CourseType coursetype) {
		this.coursetype = coursetype;
	}
	public String getPolyv_sign() {
		return polyv_sign;
	}
	public void setPolyv_sign(String polyv_sign) {
		this.polyv_sign = polyv_sign;
	}
	public long getPolyv_ts() {
		return polyv_ts;
	}
	public void setPolyv_ts(long polyv_ts) {
		this.polyv_ts = polyv_ts;
	}
	public String getPolyv_vid() {
		return polyv_vid;
	}
	public void setPolyv_vid(String polyv_vid) {
		this.polyv_vid = polyv_vid;
	}
	public UserMessagePage getUserMessagePage() {
		return userMessagePage;
	}
	public void setUserMessagePage(UserMessagePage userMessagePage) {
		this.userMessagePage = userMessagePage;
	}
	public Usergood getUsergood() {
		return usergood;
	}
	public void setUsergood(Usergood usergood) {
		this.usergood = usergood;
	}
	public Usercollect getUsercollect() {
		return usercollect;
	}
	public void setUsercollect(Usercollect usercollect) {
		this.usercollect = usercollect;
	}
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}


	/**
	 * As a static nested class, a CourseType holds no reference to an enclosing CourseData, so it
	 * can be built, passed and serialized on its own.
	 */
	public static class CourseType implements Serializable{
		/**课程的类型属于哪一级*/
		private int parentid;
		/**课程类型的创建时间*/
		private String create_time;
		/**课程类型的id*/
		private int id;
		/**课程类型的名称*/
		private String name;
		/**课程类型的描述*/
		private String about;

		/**图片*/
		private String icon;
		/**英文名字*/
		private String e_name;
		private String page_description;
		private String page_keywords;
		private String page_title;

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getAbout() {
			return about;
		}

		public void setAbout(String about) {
			this.about = about;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getE_name() {
			return e_name;
		}

		public void setE_name(String e_name) {
			this.e_name = e_name;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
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
		 * parentid is an int and reads 0 when unset; no lookup of the parent happens here.
		 */
		public int getParentid() {
			return parentid;
		}

		public void setParentid(int parentid) {
			this.parentid = parentid;
		}
	}
	
}

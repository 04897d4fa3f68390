/*
 * Carries check-in state: counts and gold values for the streak, a platform visibility flag, a
 * plan picture, and a list of StudyCheckIn records. It extends Base, and StudyCheckIn is an inner
 * class, so each record is created through an enclosing CheckInData instance. The accessors store
 * and return values with no checks, so the -1 everyday_gold case and any other value are left for
 * callers to interpret.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;
import java.util.List;

public class CheckInData extends Base{
	/**
	 * checkInCount and check_in_gold are separate from check_in_day and check_in_lastday; nothing
	 * here computes one from another.
	 */
	private int checkInCount;
	private int check_in_gold;
	private int check_in_day;  //已连续签到天数
	private int check_in_lastday; //距离下次有金币的天数
	private int everyday_gold; //每天增加的金币数  -1不显示
	private int android_show;  //android是否可见
	private String plan_pic;  //计划图片
	
	/**
	 * Null until set; the getter returns this same list, not a copy.
	 */
	private List<StudyCheckIn> study_check_in_list;

	public int getCheck_in_day() {
		return check_in_day;
	}

	public void setCheck_in_day(int check_in_day) {
		this.check_in_day = check_in_day;
	}

	public int getCheck_in_lastday() {
		return check_in_lastday;
	}

	public void setCheck_in_lastday(int check_in_lastday) {
		this.check_in_lastday = check_in_lastday;
	}


	public int getAndroid_show() {
		return android_show;
	}

	public void setAndroid_show(int android_show) {
		this.android_show = android_show;
	}
	
	public int getEveryday_gold() {
		return everyday_gold;
	}

	public void setEveryday_gold(int everyday_gold) {
		this.everyday_gold = everyday_gold;
	}

	public String getPlan_pic() {
		return plan_pic;
	}

	public void setPlan_pic(String plan_pic) {
		this.plan_pic = plan_pic;
	}

	public int getCheckInCount() {
		return checkInCount;
	}

	public void setCheckInCount(int checkInCount) {
		this.checkInCount = checkInCount;
	}

	public int getCheck_in_gold() {
		return check_in_gold;
	}

	public void setCheck_in_gold(int check_in_gold) {
		this.check_in_gold = check_in_gold;
	}

	public List<StudyCheckIn> getStudy_check_in_list() {
		return study_check_in_list;
	}

	public void setStudy_check_in_list(List<StudyCheckIn> study_check_in_list) {
		this.study_check_in_list = study_check_in_list;
	}


	public class StudyCheckIn implements Serializable{
		/**
		 * order_id and create_time are strings kept as given, with no parsing or format check.
		 */
		private String order_id;
		/**
		 * Gold for this record, an int that reads 0 when unset; status and user_id are likewise
		 * plain ints.
		 */
		private int actual_everyday_gold;
		private int status;
		private String create_time;
		private int user_id;
		
		public String getOrder_id() {
			return order_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public int getActual_everyday_gold() {
			return actual_everyday_gold;
		}
		public void setActual_everyday_gold(int actual_everyday_gold) {
			this.actual_everyday_gold = actual_everyday_gold;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public int getUser_id() {
			return user_id;
		}
		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
	}
}

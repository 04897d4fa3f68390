/*
 * Wraps one response: a msg and an int code beside an EvaluateDetailData payload that groups a
 * begin time, a total count, user, test paper, group-buying and message-list objects.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluateDetailBean {

	private String msg;

	private int code;

	private EvaluateDetailData data;


	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public EvaluateDetailData getData() {
		return data;
	}

	public void setData(EvaluateDetailData data) {
		this.data = data;
	}

	/**
	 * EvaluateDetailData is a non-static inner class, so each instance keeps a reference to an
	 * enclosing EvaluateDetailBean, and code outside this class must create it as bean.new
	 * EvaluateDetailData().
	 */
	public class EvaluateDetailData {
		private String begin_time;

		/**
		 * A primitive int, so a count that is never set reads as 0.
		 */
		private int total_count;

		private UserMsgPaperComment user_msg;

		private TestPaperComment testpaper;

		private BulkPurchasing.GroupBuying group_buying;

		private EvaluateMsg msg_list;


		public String getBegin_time() {
			return begin_time;
		}

		public void setBegin_time(String begin_time) {
			this.begin_time = begin_time;
		}

		public int getTotal_count() {
			return total_count;
		}

		public void setTotal_count(int total_count) {
			this.total_count = total_count;
		}

		public UserMsgPaperComment getUser_msg() {
			return user_msg;
		}

		public void setUser_msg(UserMsgPaperComment user_msg) {
			this.user_msg = user_msg;
		}

		public TestPaperComment getTestpaper() {
			return testpaper;
		}

		public void setTestpaper(TestPaperComment testpaper) {
			this.testpaper = testpaper;
		}

		public BulkPurchasing.GroupBuying getGroup_buying() {
			return group_buying;
		}

		public void setGroup_buying(BulkPurchasing.GroupBuying group_buying) {
			this.group_buying = group_buying;
		}

		public EvaluateMsg getMsg_list() {
			return msg_list;
		}

		public void setMsg_list(EvaluateMsg msg_list) {
			this.msg_list = msg_list;
		}
	}
}

/*
 * Holds the parsed timeline feed response. The top-level bean carries a topic, guidance flags,
 * recommended users, one page of followed posts and a list of posts from users not followed.
 * Nested types describe each post, its share card and summary, its likers and its mentioned users.
 * The SerializedName annotations mark these as Gson targets: JSON keys map onto field names, and
 * callers read the results through getters. No method computes anything, and each accessor stores
 * or returns the field reference as is, so a list obtained from a getter is the bean's own list.
 * Every type here implements Serializable.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level feed result; the followed posts sit inside list as a FollowListBean page, while
 * notFollowList is a plain list with no paging fields of its own.
 */
public class TimelineDataBean implements Serializable {
	private TimelineTopicBean topic;
	private int rankingRedDot; // 排行红点标记
	private int followBtn; // 关注引导按钮状态
	private List<TimelineRecommendUserBean> userList; // 推荐关注的用户列表
	private FollowListBean list; // 关注列表
	/**
	 * Stored exactly as received; nothing in this file reads or checks it.
	 */
	private int code;
	public List<NotFollowTimelineBean> getNotFollowList() {
		return notFollowList;
	}

	public void setNotFollowList(List<NotFollowTimelineBean> notFollowList) {
		this.notFollowList = notFollowList;
	}

	/**
	 * Declared after its accessors; Gson matches by field name, so the JSON key is notFollowList
	 * wherever the field sits.
	 */
	private List<NotFollowTimelineBean> notFollowList;

	public TimelineTopicBean getTopic() {
		return topic;
	}

	public void setTopic(TimelineTopicBean topic) {
		this.topic = topic;
	}

	/**
	 * Adds no members, so Gson fills it from the same keys as TimelineBean, and its instances can
	 * be passed anywhere a TimelineBean is expected.
	 */
	public static class NotFollowTimelineBean extends TimelineBean implements Serializable {

	}


	public int getRankingRedDot() {
		return rankingRedDot;
	}

	public void setRankingRedDot(int rankingRedDot) {
		this.rankingRedDot = rankingRedDot;
	}

	public int getFollowBtn() {
		return followBtn;
	}

	public void setFollowBtn(int followBtn) {
		this.followBtn = followBtn;
	}

	public List<TimelineRecommendUserBean> getUserList() {
		return userList;
	}

	public void setUserList(List<TimelineRecommendUserBean> userList) {
		this.userList = userList;
	}

	public FollowListBean getList() {
		return list;
	}

	public void setList(FollowListBean list) {
		this.list = list;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * One page of followed posts with its paging metadata, all copied from the response; no method
	 * here derives one paging value from another.
	 */
	public static class FollowListBean implements Serializable {

		private boolean firstPage;

		private int pageSize;

		private int pageNumber;

		/**
		 * An independent flag; nothing here ties it to pageNumber or totalPage, so they can
		 * disagree if the response does.
		 */
		private boolean lastPage;

		private int totalRow;

		/**
		 * Not computed from totalRow and pageSize: with totalRow 45 and pageSize 20 the expected
		 * count is 3, but this field holds whatever number arrived, and 0 if the key is absent.
		 */
		private int totalPage;

		/**
		 * Elements are the base TimelineBean type, unlike notFollowList, whose elements are
		 * NotFollowTimelineBean.
		 */
		private List<TimelineBean> list;



		/**
		 * Gson maps the field name, so the JSON key is lastPage; the is-prefixed getter name plays
		 * no part in parsing.
		 */
		public boolean isLastPage() {
			return lastPage;
		}

		public void setLastPage(boolean lastPage) {
			this.lastPage = lastPage;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public int getPageNumber() {
			return pageNumber;
		}

		public void setPageNumber(int pageNumber) {
			this.pageNumber = pageNumber;
		}

		public boolean isFirstPage() {
			return firstPage;
		}

		public void setFirstPage(boolean firstPage) {
			this.firstPage = firstPage;
		}

		public int getTotalRow() {
			return totalRow;
		}

		public void setTotalRow(int totalRow) {
			this.totalRow = totalRow;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		public List<TimelineBean> getList() {
			return list;
		}

		public void setList(List<TimelineBean> list) {
			this.list = list;
		}

	}

	/**
	 * Share card attached to a post; TimelineDetailBean.AskBean reuses this type, so feed and
	 * detail responses carry the same share fields.
	 */
	public static class ShareInfoBean implements Serializable{
		private String url;
		/**
		 * Public, unlike most fields here; Gson reads public and private fields alike, since it
		 * works on fields regardless of access.
		 */
		public String msg;
		private int type;
		/**
		 * Has no getter or setter, so other code reads and writes this public field directly.
		 */
		public int timeline_id;
		private String title;
		private int key_id;
		private int tagId;
		private boolean unlock;
		/**
		 * Null when the response has no shareSummary object, so check it before reading img, sale
		 * or price.
		 */
		private ShareInfoSummaryBean shareSummary;
		private int group_type;
		private long time;

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public int getTagId() {
			return tagId;
		}

		public void setTagId(int tagId) {
			this.tagId = tagId;
		}

		public int getGroup_type() {
			return group_type;
		}

		public void setGroup_type(int group_type) {
			this.group_type = group_type;
		}
		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
		public ShareInfoSummaryBean getShareSummary() {
			return shareSummary;
		}

		public void setShareSummary(ShareInfoSummaryBean shareSummary) {
			this.shareSummary = shareSummary;
		}
		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}
		public int getKey_id() {
			return key_id;
		}

		public void setKey_id(int key_id) {
			this.key_id = key_id;
		}
		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		/**
		 * Returns false when the unlock key was absent, since Gson then leaves the field at its
		 * Java default.
		 */
		public boolean getUnlock() {
			return unlock;
		}

		public void setUnlock(boolean unlock) {
			this.unlock = unlock;
		}

	}
	/**
	 * Display data for a share card; sale and price are strings, so they keep whatever text the
	 * response sends and must be parsed before any arithmetic.
	 */
	public static class ShareInfoSummaryBean implements Serializable{
		private String img;
		private String sale;
		private String price;
		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
		public String getSale() {
			return sale;
		}

		public void setSale(String sale) {
			this.sale = sale;
		}
		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

	}

	/**
	 * One feed entry and the base of NotFollowTimelineBean; FollowListBean.list and notFollowList
	 * both hold entries of this shape.
	 */
	public static class TimelineBean implements Serializable {
		/**
		 * Starts true, and Gson builds this class through its implicit no-argument constructor, so
		 * an entry whose JSON lacks a follow key stays true rather than dropping to false.
		 */
		public boolean follow = true;
		/**
		 * With no SerializedName, the JSON key is the field name isAskShare, not askShare as the
		 * accessor names suggest.
		 */
		private boolean isAskShare;// 判断发布动态的内容是不是被分享到了答疑(普通用户发的动态有时也会显示是答疑)

		private ShareInfoBean shareInfo;

		private int id;

		private String nick_name;

		private String levels;

		private int identity_type;

		private int user_id;

		/**
		 * Filled from the JSON key ask_title; renaming the Java field does not change which key is
		 * read.
		 */
		@SerializedName("ask_title")
		private String questionOrContent;// 答疑/动态的详情

		/**
		 * Filled from the JSON key answer, whatever the field is called.
		 */
		@SerializedName("answer")
		private String answerOrComment;// 答疑回复/种子回复的内容

		private int top_status; // 授权状态， 0-无权，1-有权

		private String img;

		private String create_time;// 发布时间

		private int testitems_id;// 答疑科目id

		private int isAssistant; // 是否是小助手--1是0否

		private int isCertifiedTeacher; // 是否是金V,1是0否

		private String testitems_name;// 答疑科目名

		private String avatar;// 用户头像

		private int ask_count;// 答疑回复数

		/**
		 * Kept as a string while praiseCount and ask_count are ints, so counting code must parse
		 * it first and handle null when the key is missing.
		 */
		private String commentCount;

		/**
		 * A String here, whereas TimelineDetailBean.AskBean declares its at field as Object.
		 */
		private String at; // content类型

		private String small_img;

		private String answerUserName; //回答人的名字

		/**
		 * Stored independently of praiseCount; nothing here keeps praiseCount equal to
		 * praiseList.size().
		 */
		private List<FollowUserBean> praiseList;  //赞人的集合

		private int praiseCount;  //赞人的数量

		/**
		 * img_width and img_height default to 0 when absent, so any aspect ratio taken from them
		 * needs a zero check before dividing.
		 */
		private int img_width;  //图片宽

		private int img_height;  //图片高

		/**
		 * Declared as ArrayList, so Gson builds an ArrayList and the setter accepts only that
		 * class, not any List.
		 */
		private ArrayList<TopicModelTemp> topic_list; // 标签 话题 列表

		private String begin_time;

		private int role;

		private String video_info;

		private String img_info;

		private int isVip;

		private String major_name; // 专业名称

		private String second_category; // 二级标签

		private String college_name; // 院校名称

		private String content;

		private int noteId;  //回复文章

		private int dtype;  //动态类型

		public int getRole() {
			return role;
		}

		public void setRole(int role) {
			this.role = role;
		}

		public String getVideo_info() {
			return video_info;
		}

		public void setVideo_info(String video_info) {
			this.video_info = video_info;
		}

		public String getImg_info() {
			return img_info;
		}

		public void setImg_info(String img_info) {
			this.img_info = img_info;
		}

		public String getBegin_time() {
			return begin_time;
		}

		public void setBegin_time(String begin_time) {
			this.begin_time = begin_time;
		}

		public int getNoteId() {
			return noteId;
		}

		public void setNoteId(int noteId) {
			this.noteId = noteId;
		}

		/**
		 * Reads show_status, declared further down with its value meanings.
		 */
		public int getShow_status() {
			return show_status;
		}

		public void setShow_status(int show_status) {
			this.show_status = show_status;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getQuestion_id() {
			return question_id;
		}

		public void setQuestion_id(int question_id) {
			this.question_id = question_id;
		}

		private int show_status; //文章是否显示,0：不显示，1：显示

		private int status; //文章是否被禁用,1：正常，2：禁用

		private int question_id; //问答id（答疑的id）

		//作文-》1400；简评-》1401；精批-》1402；动态-》0
		private int note_type = -1;

		private String note_title;

		public int getNote_type() {
			return note_type;
		}

		public void setNote_type(int note_type) {
			this.note_type = note_type;
		}

		public String getNote_title() {
			return note_title;
		}

		public void setNote_title(String note_title) {
			this.note_title = note_title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCollege_name() {
			return college_name;
		}

		public void setCollege_name(String college_name) {
			this.college_name = college_name;
		}

		public String getMajor_name() {
			return major_name;
		}

		public void setMajor_name(String major_name) {
			this.major_name = major_name;
		}

		public String getSecond_category() {
			return second_category;
		}

		public void setSecond_category(String second_category) {
			this.second_category = second_category;
		}

		public boolean isAskShare() {
			return isAskShare;
		}

		public void setAskShare(boolean askShare) {
			isAskShare = askShare;
		}

		private int essential;

		public int getEssential() {
			return essential;
		}

		public void setEssential(int essential) {
			this.essential = essential;
		}

		public void setShareInfo(ShareInfoBean shareInfo) {
			this.shareInfo = shareInfo;
		}

		public ShareInfoBean getShareInfo() {
			return shareInfo;
		}

		public boolean isFollow() {
			return follow;
		}

		public void setFollow(boolean follow) {
			this.follow = follow;
		}

		public ArrayList<TopicModelTemp> getTopic_list() {
			return topic_list;
		}

		public void setTopic_list(ArrayList<TopicModelTemp> topic_list) {
			this.topic_list = topic_list;
		}

		public int getTop_status() {
			return top_status;
		}

		public void setTop_status(int top_status) {
			this.top_status = top_status;
		}

		// 被@的用户
		public static class AtUser implements Serializable {
			private int id;
			private String nick_name;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getNick_name() {
				return nick_name;
			}

			public void setNick_name(String nick_name) {
				this.nick_name = nick_name;
			}
		}

		/**
		 * Null when the response carries no atsUserList key, as Gson leaves absent fields
		 * untouched.
		 */
		private List<AtUser> atsUserList;

		public List<AtUser> getAtsUserList() {
			return atsUserList;
		}

		public void setAtsUserList(List<AtUser> atsUserList) {
			this.atsUserList = atsUserList;
		}

		public int getIsVip() {
			return isVip;
		}

		public void setIsVip(int isVip) {
			this.isVip = isVip;
		}

		public String getAt() {
			return at;
		}

		public void setAt(String at) {
			this.at = at;
		}

		public String getSmall_img() {
			return small_img;
		}

		public void setSmall_img(String small_img) {
			this.small_img = small_img;
		}

		public String getAnswerUserName() {
			return answerUserName;
		}

		public void setAnswerUserName(String answerUserName) {
			this.answerUserName = answerUserName;
		}

		public List<FollowUserBean> getPraiseList() {
			return praiseList;
		}

		public void setPraiseList(List<FollowUserBean> praiseList) {
			this.praiseList = praiseList;
		}

		public int getPraiseCount() {
			return praiseCount;
		}

		public void setPraiseCount(int praiseCount) {
			this.praiseCount = praiseCount;
		}

		public int getImg_height() {
			return img_height;
		}

		public void setImg_height(int img_height) {
			this.img_height = img_height;
		}

		public String getCommentCount() {
			return commentCount;
		}

		public void setCommentCount(String commentCount) {
			this.commentCount = commentCount;
		}

		public String getTestitems_name() {
			return testitems_name;
		}

		public void setTestitems_name(String testitems_name) {
			this.testitems_name = testitems_name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public int getAsk_count() {
			return ask_count;
		}

		public void setAsk_count(int ask_count) {
			this.ask_count = ask_count;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getLevels() {
			return levels;
		}

		public void setLevels(String levels) {
			this.levels = levels;
		}

		public int getIdentity_type() {
			return identity_type;
		}

		public void setIdentity_type(int identity_type) {
			this.identity_type = identity_type;
		}

		public int getUser_id() {
			return user_id;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public int getDtype() {
			return dtype;
		}

		public void setDtype(int dtype) {
			this.dtype = dtype;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public int getTestitems_id() {
			return testitems_id;
		}

		public void setTestitems_id(int testitems_id) {
			this.testitems_id = testitems_id;
		}

		public int getImg_width() {
			return img_width;
		}

		public void setImg_width(int img_width) {
			this.img_width = img_width;
		}

		public int getIsAssistant() {
			return isAssistant;
		}

		public void setIsAssistant(int isAssistant) {
			this.isAssistant = isAssistant;
		}

		public int getIsCertifiedTeacher() {
			return isCertifiedTeacher;
		}

		public void setIsCertifiedTeacher(int isCertifiedTeacher) {
			this.isCertifiedTeacher = isCertifiedTeacher;
		}

		public String getAnswerOrComment() {
			return answerOrComment;
		}

		public void setAnswerOrComment(String answerOrComment) {
			this.answerOrComment = answerOrComment;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getQuestionOrContent() {
			return questionOrContent;
		}

		public void setQuestionOrContent(String questionOrContent) {
			this.questionOrContent = questionOrContent;
		}
	}

	/**
	 * One liker in TimelineBean.praiseList; user_id and id are separate fields, and note_id is
	 * kept alongside them as sent.
	 */
	public static class FollowUserBean implements Serializable {

		private int user_id;
		private int id;
		private String user_name;
		private String avatar;
		private String create_time;
		private int note_id;

		public int getNote_id() {
			return note_id;
		}

		public void setNote_id(int note_id) {
			this.note_id = note_id;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getUser_id() {
			return user_id;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}

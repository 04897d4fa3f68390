/*
 * Holds the parsed detail response for one post or question: top-level counters and states, the
 * entry itself as an AskBean, its reply list and its liker list. Gson fills the fields from JSON,
 * and SerializedName remaps the key state onto follow_state. Callers read values through getters,
 * which return the stored references unchanged. AskBean borrows TimelineDataBean's ShareInfoBean
 * and TimelineBean.AtUser, so share cards and mentions have the same shape here as in the feed.
 * Unlike the feed types, neither class in this file implements Serializable.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线详情数据包装类
 */
public class TimelineDetailBean {

    /**
     * Stored as received; no method in this file branches on it.
     */
    private int video_activity_switch;
    /**
     * commentSum and msgSum are two separate counters; nothing here relates either one to
     * msgPage.size().
     */
    private int commentSum;
    private int msgSum;
    /**
     * Copied from the response and never checked here.
     */
    private int code;
    /**
     * topSum is held independently of topPage, and nothing here keeps it equal to topPage.size().
     */
    private int topState;
    private int topSum;
    private AskBean ask; // 答疑详情信息
    /**
     * Elements reuse the reply entry type nested in TimelineUpdatingCommentBean, so a reply parsed
     * here has the same fields as one parsed there.
     */
    private List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> msgPage; // 回复列表信息
    /**
     * Null when topPage is missing from the response, so guard before iterating.
     */
    private List<TimelineLikeUserBean> topPage; // 点赞用户列表

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public int getVideo_activity_switch() {
        return video_activity_switch;
    }

    public void setVideo_activity_switch(int video_activity_switch) {
        this.video_activity_switch = video_activity_switch;
    }

    public int getMsgSum() {
        return msgSum;
    }

    public void setMsgSum(int msgSum) {
        this.msgSum = msgSum;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AskBean getAsk() {
        return ask;
    }

    public void setAsk(AskBean ask) {
        this.ask = ask;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public int getTopSum() {
        return topSum;
    }

    public void setTopSum(int topSum) {
        this.topSum = topSum;
    }

    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> getMsgPage() {
        return msgPage;
    }

    public void setMsgPage(List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> msgPage) {
        this.msgPage = msgPage;
    }

    public List<TimelineLikeUserBean> getTopPage() {
        return topPage;
    }

    public void setTopPage(List<TimelineLikeUserBean> topPage) {
        this.topPage = topPage;
    }

    /**
     * The main entry of the detail page; fields and accessors are interleaved, which has no effect
     * because Gson matches JSON keys to field names, not to declaration order.
     */
    public static class AskBean {

        private int id;
        private int user_id;
        private String user_name;
        private String user_img;
        private String content;
        private String create_time;
        /**
         * No SerializedName, so the JSON key is isAskShare itself; setAskShare and isAskShare are
         * the accessors.
         */
        private boolean isAskShare;
        private String img;
        private String app_key;
        private int ask_count;
        private int category_id;
        private int type;
        /**
         * An int, distinct from the String field levels declared further down; each maps to its
         * own JSON key.
         */
        private int level;
        private int is_top;
        private int status;
        private int testitems_id;
        private int testpaper_id;
        private int top_status;
        /**
         * reward_gold and reward_status are stored side by side; nothing here requires one to be
         * set when the other is.
         */
        private int reward_gold;
        private int reward_status;
        private int img_height;
        private int img_width;
        /**
         * Read from the JSON key state, so renaming follow_state does not change parsing, and a
         * JSON key literally named follow_state would be ignored.
         */
        @SerializedName("state")
        private int follow_state; //关注状态

        public String getVideo_info() {
            return video_info;
        }

        public void setVideo_info(String video_info) {
            this.video_info = video_info;
        }

        /**
         * Shares TimelineDataBean.TimelineBean.AtUser, so mentions here parse exactly as in feed
         * entries; null when the key is absent.
         */
        private List<TimelineDataBean.TimelineBean.AtUser> atsUserList;

        public String getImg_info() {
                return img_info;
            }

        public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

        /**
         * Returns isVip, declared lower down with the other int flags.
         */
        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        /**
         * No initializer, so an absent key leaves 0, whereas TimelineBean starts note_type at -1
         * to tell a missing value from 0.
         */
        private int note_type;
        private String second_category; // 二级标签
        private String major_name; // 专业名称
        private String college_name; // 院校名称


        private String note_title; //动态标题
        private int show_status; //文章是否显示,0：不显示，1：显示
        /**
         * top_count and msg_count sit on the entry while the outer bean has topSum and msgSum; the
         * two sets are parsed separately and nothing here reconciles them.
         */
        private int top_count;
        private String levels;
        private int msg_count;
        private String video_info;
        private String img_info;
        private int essential;

        /**
         * Same ShareInfoBean type as feed entries; null when the JSON has no shareInfo key, so
         * check it before reading url or title.
         */
        private TimelineDataBean.ShareInfoBean shareInfo; // 保存分享的信息

        public TimelineDataBean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(TimelineDataBean.ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public int getEssential() {
            return essential;
        }

        public void setEssential(int essential) {
            this.essential = essential;
        }

        public boolean isAskShare() {
            return isAskShare;
        }

        public void setAskShare(boolean askShare) {
            isAskShare = askShare;
        }

        /**
         * Declared as ArrayList, matching TimelineBean.topic_list, so Gson builds an ArrayList and
         * the setter takes only that class.
         */
        private ArrayList<TopicModelTemp> topic_list; // 话题列表

        public ArrayList<TopicModelTemp> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(ArrayList<TopicModelTemp> topic_list) {
            this.topic_list = topic_list;
        }
        /**
         * Returns the value parsed from state; 0 when that key was absent.
         */
        public int getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(int follow_state) {
            this.follow_state = follow_state;
        }
        public List<TimelineDataBean.TimelineBean.AtUser> getAtsUserList() {
            return atsUserList;
        }

        public void setAtsUserList(List<TimelineDataBean.TimelineBean.AtUser> atsUserList) {
            this.atsUserList = atsUserList;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Int flags here, as in TimelineBean; each defaults to 0 when its key is missing.
         */
        private int isAssistant;
        private int isVip;
        private int isCertifiedTeacher;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Declared as Object, so Gson picks the runtime type from the JSON shape: a String for a
         * string, a Double for a number, a map for an object, a list for an array.
         */
        private Object at;

        /**
         * Returns that untyped value; callers need an instanceof check before casting, unlike
         * TimelineBean.getAt, which returns a String.
         */
        public Object getAt() {
            return at;
        }

        public void setAt(Object at) {
            this.at = at;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public int getImg_height() {
            return img_height;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getTestpaper_id() {
            return testpaper_id;
        }

        public void setTestpaper_id(int testpaper_id) {
            this.testpaper_id = testpaper_id;
        }

        public int getTestitems_id() {
            return testitems_id;
        }

        public void setTestitems_id(int testitems_id) {
            this.testitems_id = testitems_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        /**
         * is_top, top_status and top_count are three distinct fields with no link enforced between
         * them.
         */
        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getReward_gold() {
            return reward_gold;
        }

        public void setReward_gold(int reward_gold) {
            this.reward_gold = reward_gold;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getReward_status() {
            return reward_status;
        }

        public void setReward_status(int reward_status) {
            this.reward_status = reward_status;
        }

        public int getTop_status() {
            return top_status;
        }

        public void setTop_status(int top_status) {
            this.top_status = top_status;
        }

        public int getTop_count() {
            return top_count;
        }

        public void setTop_count(int top_count) {
            this.top_count = top_count;
        }

        public int getImg_width() {
            return img_width;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
        }
        public String getLevels() {
            return levels;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }
        public int getShow_status() {
            return show_status;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }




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

        /**
         * A separate id from the entry's own id field; both are stored as received and not
         * cross-checked.
         */
        private int question_id; //问答id（答疑的id）

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        /**
         * Stored next to img; no method here chooses between the two.
         */
        private String small_img;

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

    }
}

/*
 * Describes one timeline feed response: a code, a hasAttentionUser flag and a DataBean whose list
 * holds ListBean posts. Each ListBean carries author details, content strings, counts and int
 * flags, plus an ArrayList of AtUserBean entries, an ArrayList of TopicBean entries and an
 * optional ShareInfoBean that may itself hold a ShareSummaryBean. Most post and share fields have
 * a getter and a setter, so code can change a row in place. localIsFollow, the two
 * FileWidthHeightData lists and ShareInfoBean.timeline_id are public and are read and written
 * directly, without accessors.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.FileWidthHeightData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeLineNewDataBean implements Serializable {
    private int code;
    /**
     * hasAttentionUser reads false whenever the response leaves it out.
     */
    private boolean hasAttentionUser;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * This getter drops the usual is prefix but just returns the stored flag.
     */
    public boolean hasAttentionUser() {
        return hasAttentionUser;
    }

    /**
     * Returns null when data was absent, so getData().getList() needs a null check at each step.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Holds only the list of posts; getList returns the stored list itself, so adding or removing
     * rows changes this bean.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One post in the feed. Nearly every field has a matching getter and setter, while at has
         * a getter only, so code can patch a post after loading instead of rebuilding it.
         */
        public static class ListBean implements Serializable {
            private int id;
            private int user_id;
            private String nick_name;
            private String avatar;
            private String levels;
            /**
             * role, isVip, isCertifiedTeacher and isAssistant are plain ints, and this class gives
             * them no fixed set of values.
             */
            private int role;
            private int isVip;
            private int isCertifiedTeacher;
            private int isAssistant;
            private int identity_type;
            private String college_name;
            private String major_name;
            private String second_category;
            /**
             * note_type, dtype and top_status are ints, and no constants here tie them to
             * meanings.
             */
            private int note_type;
            private int dtype;
            private int top_status;
            /**
             * is_follow is an int from the data, while localIsFollow below is a separate boolean,
             * and nothing here keeps the two in step.
             */
            private int is_follow;
            /**
             * praiseCount is an int but commentCount is a String, so only praiseCount can be
             * incremented directly; a comment count has to be parsed first, e.g. "12" becomes 12.
             */
            private int praiseCount;
            private String commentCount;
            private int showStatus;
            private String ask_title;
            /**
             * img, img_info and video_info are kept as raw strings, and this class does no parsing
             * of them.
             */
            private String img;
            private String img_info;
            private String video_info;
            /**
             * create_time stays a String, so sorting or formatting by time needs parsing outside
             * this class.
             */
            private String create_time;
            /**
             * at has only a getter, unlike its neighbours; atsUserList keeps the AtUserBean
             * entries, each with an id and a nick_name.
             */
            private String at;
            /**
             * Both lists are typed as ArrayList, and their setters and getters store and return
             * them by reference.
             */
            private ArrayList<AtUserBean> atsUserList;
            private ArrayList<TopicBean> topic_list;
            /**
             * shareInfo stays null unless filled, so callers check it before reading its fields.
             */
            private ShareInfoBean shareInfo;
            // filled on this device, not by the server
            public boolean localIsFollow;
            /**
             * Public and typed as ArrayList, these lists have no accessors and stay null until
             * some code assigns them.
             */
            public ArrayList<FileWidthHeightData> fileWidthHeightDataList;
            public ArrayList<FileWidthHeightData> videoFileDataList;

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

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevels() {
                return levels;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public int getIdentity_type() {
                return identity_type;
            }

            public void setIdentity_type(int identity_type) {
                this.identity_type = identity_type;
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

            public int getNote_type() {
                return note_type;
            }

            public void setNote_type(int note_type) {
                this.note_type = note_type;
            }

            public int getDtype() {
                return dtype;
            }

            public void setDtype(int dtype) {
                this.dtype = dtype;
            }

            public int getTop_status() {
                return top_status;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public String getAsk_title() {
                return ask_title;
            }

            public void setAsk_title(String ask_title) {
                this.ask_title = ask_title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImg_info() {
                return img_info;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

            public String getVideo_info() {
                return video_info;
            }

            public void setVideo_info(String video_info) {
                this.video_info = video_info;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAt() {
                return at;
            }

            /**
             * Returns the stored list itself, so a caller that adds entries changes this post.
             */
            public ArrayList<AtUserBean> getAtsUserList() {
                return atsUserList;
            }

            public void setAtsUserList(ArrayList<AtUserBean> atsUserList) {
                this.atsUserList = atsUserList;
            }

            public ArrayList<TopicBean> getTopic_list() {
                return topic_list;
            }

            public void setTopic_list(ArrayList<TopicBean> topic_list) {
                this.topic_list = topic_list;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            /**
             * One user entry with an id and a nick_name, both of which can be set.
             */
            public static class AtUserBean implements Serializable {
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
             * Pairs a topicId with a topicName; these fields use camelCase names, unlike the
             * snake_case topic_list that holds them.
             */
            public static class TopicBean implements Serializable {
                private int topicId;
                private String topicName;

                public int getTopicId() {
                    return topicId;
                }

                public void setTopicId(int topicId) {
                    this.topicId = topicId;
                }

                public String getTopicName() {
                    return topicName;
                }

                public void setTopicName(String topicName) {
                    this.topicName = topicName;
                }
            }

            /**
             * Share details of a post: key_id and type ints, title and msg strings, an unlock
             * boolean and an optional ShareSummaryBean.
             */
            public static class ShareInfoBean implements Serializable {
                private int key_id;
                private int type;
                private String title;
                private String msg;
                /**
                 * unlock defaults to false and can be changed with setUnlock.
                 */
                private boolean unlock;
                /**
                 * timeline_id is public and has no getter or setter, so code reads and writes it
                 * directly; it stays 0 until assigned.
                 */
                public int timeline_id;
                private ShareSummaryBean shareSummary;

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

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public boolean isUnlock() {
                    return unlock;
                }

                public void setUnlock(boolean unlock) {
                    this.unlock = unlock;
                }

                public ShareSummaryBean getShareSummary() {
                    return shareSummary;
                }

                public void setShareSummary(ShareSummaryBean shareSummary) {
                    this.shareSummary = shareSummary;
                }

                /**
                 * sale and price are Strings, so they keep whatever text the data gave and need
                 * parsing before any arithmetic, e.g. "19.9" becomes 19.9.
                 */
                public static class ShareSummaryBean implements Serializable {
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
            }
        }
    }
}

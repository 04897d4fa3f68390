/*
 * Models a paged response: an int code beside an AskMsgPageBean that carries rows, paging values
 * and several optional attachments. Rows are ListBean objects, pariseList holds PraiseBean
 * entries, and GroupBuying, TestPaper and Question each carry one or two values. Every type here
 * implements Serializable, so the whole nested graph can be written by Java serialization. Outer
 * fields and most row fields are read-only; only three ListBean fields have setters, so a row can
 * change after it is loaded.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimelineUpdatingCommentBean implements Serializable {
    /**
     * Plain int status value beside the payload; it is 0 if never set, so 0 cannot be told apart
     * from an absent value.
     */
    private int code;
    private AskMsgPageBean data;

    public int getCode() {
        return code;
    }

    public AskMsgPageBean getData() {
        return data;
    }

    /**
     * Payload for one page. Object fields are null and int fields 0 when not filled, so callers
     * should check list, pariseList, group_buying, testpaper and question for null before use.
     */
    public static class AskMsgPageBean implements Serializable {
        private List<ListBean> list;
        /**
         * totalRow is a separate count and nothing here ties it to list.size(), so for example
         * totalRow 45 with a 20-row list is a valid state.
         */
        private int totalRow;
        private boolean lastPage;
        private String begin_time;
        private int is_comment;
        /**
         * pariseCount is likewise a separate int; nothing keeps it equal to pariseList.size().
         */
        private int pariseCount;
        /**
         * Declared as ArrayList rather than List, so the getter hands back the concrete type and
         * callers may use ArrayList methods on it.
         */
        private ArrayList<PraiseBean> pariseList;
        private int announ_parise_status;
        private int adver_parise_status;
        /**
         * The three attachment objects are independent; any of them may be null in a given
         * response.
         */
        private GroupBuying group_buying;
        private TestPaper testpaper;
        private Question question;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public int getPariseCount() {
            return pariseCount;
        }

        public ArrayList<PraiseBean> getPariseList() {
            return pariseList;
        }

        public int getAnnoun_parise_status() {
            return announ_parise_status;
        }

        public int getAdver_parise_status() {
            return adver_parise_status;
        }

        public GroupBuying getGroup_buying() {
            return group_buying;
        }

        public TestPaper getTestpaper() {
            return testpaper;
        }

        public Question getQuestion() {
            return question;
        }

        /**
         * One row of the page. The row id, first_id, the author's user_id and to_user_id are
         * separate ints; text fields such as content and to_content are strings, as is
         * create_time, so no date parsing happens here.
         */
        public static class ListBean implements Serializable {
            private int id;
            private int first_id;
            private int user_id;
            private String user_name;
            private String user_img;
            private int f_id;
            private String f_avatar;
            private int isVip;
            private int isCertifiedTeacher;
            private int isAssistant;
            /**
             * level is an int while levels is a separate String; neither is derived from the
             * other.
             */
            private int level;
            private String levels;
            private String college_name;
            private String major_name;
            private String second_category;
            private int to_user_id;
            private String to_user_name;
            private String to_content;
            private String content;
            private String create_time;
            private int top_count;
            private int parise_status;
            /**
             * commentCount is kept as a String, unlike the int top_count.
             */
            private String commentCount;
            private int goods_id;
            private int status;

            public int getId() {
                return id;
            }

            public int getFirst_id() {
                return first_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public int getF_id() {
                return f_id;
            }

            public String getF_avatar() {
                return f_avatar;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public int getLevel() {
                return level;
            }

            public String getLevels() {
                return levels;
            }

            public String getCollege_name() {
                return college_name;
            }

            public String getMajor_name() {
                return major_name;
            }

            public String getSecond_category() {
                return second_category;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public String getTo_user_name() {
                return to_user_name;
            }

            public String getTo_content() {
                return to_content;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getTop_count() {
                return top_count;
            }

            /**
             * One of the three setters in the row; with setParise_status it lets a shown row be
             * updated in place, for example top_count 4 set to 5, without reloading the page.
             */
            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            public int getParise_status() {
                return parise_status;
            }

            public void setParise_status(int parise_status) {
                this.parise_status = parise_status;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Minimal entry in pariseList: an int id and an avatar string.
         */
        public static class PraiseBean implements Serializable {
            private int id;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class GroupBuying implements Serializable {
            private String pay_time;

            public String getPay_time() {
                return pay_time;
            }
        }

        public static class TestPaper implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Carries an int type and a title; the meaning of each type value is not defined here.
         */
        public static class Question implements Serializable {
            private int type;
            private String title;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

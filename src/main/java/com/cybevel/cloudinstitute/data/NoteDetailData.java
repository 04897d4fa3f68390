/*
 * Holds one note's detail response in three nested layers: a code and a DataBean, whose NoteBean
 * holds the note's counters, flags, image sizes, author and category text, and a TopCountListBean
 * list. Reaching any note field means calling getData().getNote(). Each step returns null when
 * that layer was not filled, so callers must check both before use. Every nested type is static
 * and Serializable, so a whole NoteDetailData serializes as one object graph.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class NoteDetailData implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private NoteBean note;

        public NoteBean getNote() {
            return note;
        }

        public static class NoteBean implements Serializable {
            /**
             * The int fields below default to 0 when unset, so a 0 flag such as isVip or
             * isAssistant cannot be told apart from a missing value.
             */
            private int note_type;
            private int show_status;
            private int status;
            private int isAssistant;
            /**
             * img_width and img_height are separate ints. For an aspect ratio such as 1080 / 720,
             * cast to float first, because int division gives 1; also guard against a zero height.
             */
            private int img_width;
            private int isCertifiedTeacher;
            private int img_height;
            /**
             * top_count is stored on its own, and nothing here keeps it equal to the size of
             * top_count_list.
             */
            private int top_count;
            private int top_status;
            private int question_id;
            private int isVip;
            private int user_id;
            private int id;
            private int testitems_id;
            private int msg_count;
            /**
             * img_info, small_img and img are independent strings, and the bean never fills one
             * from another when any of them is null.
             */
            private String img_info;
            private String small_img;
            private String levels;
            private String img;
            private String note_title;
            private String user_name;
            /**
             * Kept as raw text, so any parsing or formatting of the time is left to the caller.
             */
            private String create_time;
            private String user_img;
            private String content;
            private String college_name;
            private String major_name;
            private String second_category;
            /**
             * Each entry records a user, a note_id and its own id and time. Nothing here checks
             * that an entry's note_id equals this note's id, and the list may be null.
             */
            private List<TopCountListBean> top_count_list;

            public int getNote_type() {
                return note_type;
            }

            public int getShow_status() {
                return show_status;
            }

            public int getStatus() {
                return status;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public int getImg_width() {
                return img_width;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public int getImg_height() {
                return img_height;
            }

            public int getTop_count() {
                return top_count;
            }

            public int getTop_status() {
                return top_status;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getId() {
                return id;
            }

            public int getTestitems_id() {
                return testitems_id;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public String getImg_info() {
                return img_info;
            }

            public String getSmall_img() {
                return small_img;
            }

            public String getLevels() {
                return levels;
            }

            public String getImg() {
                return img;
            }

            public String getNote_title() {
                return note_title;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getContent() {
                return content;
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

            public List<TopCountListBean> getTop_count_list() {
                return top_count_list;
            }

            /**
             * One user record attached to the note. It holds both a note_id and its own id, plus
             * the user's name, image and creation time as strings.
             */
            public static class TopCountListBean implements Serializable {
                private int user_id;
                private int note_id;
                private String create_time;
                private String user_name;
                private int id;
                private String user_img;

                public int getUser_id() {
                    return user_id;
                }

                public int getNote_id() {
                    return note_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getUser_name() {
                    return user_name;
                }

                public int getId() {
                    return id;
                }

                public String getUser_img() {
                    return user_img;
                }
            }
        }
    }
}

/*
 * Models a response made of msg, code and a DataBean that holds one ShowNoteBean plus a note
 * count. ShowNoteBean carries a note's author, content, image, status and id fields, plus a list
 * of TopCountListBean entries that each tie a user to a note id. The three nested types are
 * static, so each can be built without an outer instance. Every toString concatenates its own
 * fields and calls the next level's toString, so printing the top object prints the whole tree
 * down to each list entry.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ExamPointNoteData {

    private String msg;
    private int code;
    /**
     * Stays null until setData is called; callers reading getData().getShow_note() must check for
     * null at each level.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // With msg "ok", code 0 and no data this returns ExamPointNoteData{msg='ok', code=0,
        // data=null}, because a null data prints as the bare word null.
        return "ExamPointNoteData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so it is created as new ExamPointNoteData.DataBean() with no
     * enclosing instance.
     */
    public static class DataBean {

        private ShowNoteBean show_note;
        /**
         * note_count is stored on its own and is not derived from show_note, which holds a single
         * note, so the count can be larger than the one note present.
         */
        private int note_count;

        public ShowNoteBean getShow_note() {
            return show_note;
        }

        public void setShow_note(ShowNoteBean show_note) {
            this.show_note = show_note;
        }

        public int getNote_count() {
            return note_count;
        }

        public void setNote_count(int note_count) {
            this.note_count = note_count;
        }

        @Override
        public String toString() {
            // With show_note null and note_count 3 this returns DataBean{show_note=null,
            // note_count=3}; a non-null show_note expands into its full ShowNoteBean text.
            return "DataBean{" +
                    "show_note=" + show_note +
                    ", note_count=" + note_count +
                    '}';
        }

        /**
         * A static nested class; one instance describes a single note together with its author
         * fields and its list of top entries.
         */
        public static class ShowNoteBean {

            /**
             * isCertifiedTeacher, isAssistant and isVip are ints, not booleans, so they default to
             * 0 and must be compared as numbers.
             */
            private int isCertifiedTeacher;
            private int type;
            private String user_name;
            private String user_img;
            private String content;
            private String img;
            /**
             * img_height and img_width are separate ints that both read 0 when absent, so any
             * ratio taken from them would divide by zero unless the width is checked first.
             */
            private int img_height;
            private int img_width;
            /**
             * small_img is a separate string from img; neither is derived from the other.
             */
            private String small_img;
            /**
             * id, user_id, note_id, question_id and testitems_id are distinct ints, and nothing in
             * this class links them or checks that they match.
             */
            private int id;
            private int user_id;
            private int top_status;
            /**
             * top_count is a separate number and is not computed from top_count_list.size(), so
             * the two can differ.
             */
            private int top_count;
            private int status;
            private int show_status;
            private String note_title;
            private int isAssistant;
            private int testitems_id;
            private int msg_count;
            private int isVip;
            private int note_id;
            /**
             * levels is held as a String, not a number, so ordering or arithmetic on it would need
             * parsing elsewhere.
             */
            private String levels;
            /**
             * img_info is kept as a raw string; this class never parses it.
             */
            private String img_info;
            private String create_time;
            private int question_id;
            /**
             * Null until set; declared as List, so any List implementation is accepted.
             */
            private List<TopCountListBean> top_count_list;

            public String getImg_info() {
                return img_info;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

            public int getNote_id() {
                return note_id;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            public int getTop_status() {
                return top_status;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            public int getShow_status() {
                return show_status;
            }

            public void setShow_status(int show_status) {
                this.show_status = show_status;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public String getNote_title() {
                return note_title;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public int getImg_width() {
                return img_width;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getImg_height() {
                return img_height;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public int getTop_count() {
                return top_count;
            }

            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public String getSmall_img() {
                return small_img;
            }

            public void setSmall_img(String small_img) {
                this.small_img = small_img;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTestitems_id() {
                return testitems_id;
            }

            public void setTestitems_id(int testitems_id) {
                this.testitems_id = testitems_id;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public void setMsg_count(int msg_count) {
                this.msg_count = msg_count;
            }

            public String getLevels() {
                return levels;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<TopCountListBean> getTop_count_list() {
                return top_count_list;
            }

            public void setTop_count_list(List<TopCountListBean> top_count_list) {
                this.top_count_list = top_count_list;
            }

            @Override
            public String toString() {
                // Prints every one of the 26 fields, in an order that differs from the
                // declarations and starts with img_info. Strings are quoted and ints are bare, and
                // top_count_list prints through List.toString, which calls each
                // TopCountListBean.toString.
                return "ShowNoteBean{" +
                        "img_info='" + img_info + '\'' +
                        ", note_id=" + note_id +
                        ", show_status=" + show_status +
                        ", img='" + img + '\'' +
                        ", isAssistant=" + isAssistant +
                        ", note_title='" + note_title + '\'' +
                        ", img_width=" + img_width +
                        ", create_time='" + create_time + '\'' +
                        ", isCertifiedTeacher=" + isCertifiedTeacher +
                        ", user_name='" + user_name + '\'' +
                        ", img_height=" + img_height +
                        ", top_count=" + top_count +
                        ", type=" + type +
                        ", user_img='" + user_img + '\'' +
                        ", question_id=" + question_id +
                        ", content='" + content + '\'' +
                        ", isVip=" + isVip +
                        ", small_img='" + small_img + '\'' +
                        ", user_id=" + user_id +
                        ", id=" + id +
                        ", testitems_id=" + testitems_id +
                        ", msg_count=" + msg_count +
                        ", levels='" + levels + '\'' +
                        ", status=" + status +
                        ", top_status=" + top_status +
                        ", top_count_list=" + top_count_list +
                        '}';
            }

            /**
             * Each entry pairs a user's id, name and image with a note_id and a create_time, and
             * has an id of its own.
             */
            public static class TopCountListBean {

                private String user_img;
                private String create_time;
                private int note_id;
                private int id;
                private String user_name;
                private int user_id;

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

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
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

                public String getUser_img() {
                    return user_img;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                @Override
                public String toString() {
                    // String fields are wrapped in quotes even when null, so note_id 5 with
                    // create_time null prints TopCountListBean{note_id=5, create_time='null',
                    // ...}, which reads the same as the text "null".
                    return "TopCountListBean{" +
                            "note_id=" + note_id +
                            ", create_time='" + create_time + '\'' +
                            ", user_id=" + user_id +
                            ", user_name='" + user_name + '\'' +
                            ", id=" + id +
                            ", user_img='" + user_img + '\'' +
                            '}';
                }
            }
        }
    }
}

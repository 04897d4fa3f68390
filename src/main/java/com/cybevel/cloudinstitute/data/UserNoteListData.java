/*
 * Holds a note list response: an int code and a DataBean with a begin_time string and a list of
 * UserNoteListBean, each of which has the fields of NoteDetailData.DataBean.NoteBean by
 * inheritance.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class UserNoteListData implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * begin_time stays a String; no parsing into a date happens here.
         */
        private String begin_time;
        private List<UserNoteListBean> user_note_list;

        public String getBegin_time() {
            return begin_time;
        }

        public List<UserNoteListBean> getUser_note_list() {
            return user_note_list;
        }

        /**
         * A note in the user's list; the same fields as a note's detail.
         */
        public static class UserNoteListBean extends NoteDetailData.DataBean.NoteBean {
        }
    }
}

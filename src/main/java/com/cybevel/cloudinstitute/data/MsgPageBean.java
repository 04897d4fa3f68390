package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * The outer class has no fields. Only its static nested MsgData, which holds a question_id,
 * carries data.
 */
public class MsgPageBean implements Serializable {
    public static class MsgData implements Serializable {
        private int question_id;

        public int getQuestion_id() {
            return question_id;
        }
    }
}

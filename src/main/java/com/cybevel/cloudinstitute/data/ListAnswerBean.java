package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Holds an answer submission: a code, a list of answer entries and a useTime int. Each
 * AnswerListBean keeps its answer as text keyed by question_id, so answers are matched to
 * questions through that id.
 */
public class ListAnswerBean implements Serializable {
    private int code;
    private List<AnswerListBean> answerList;
    private int useTime;

    public int getCode() {
        return code;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public int getUseTime() {
        return useTime;
    }

    public static class AnswerListBean implements Serializable {
        private String answer;
        private int question_id;

        public String getAnswer() {
            return answer;
        }

        public int getQuestion_id() {
            return question_id;
        }
    }
}

/*
 * Answer-card adapter whose cells follow cardDatas. The count is the size of the card list. For
 * each cell, getQuestion scans questions for the one whose question_id matches the card's id and
 * returns null when none does; the base class shows such a cell as not done.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.Question;

import java.util.List;

/**
 * 答题卡按试题顺序(cardDatas)排列, 每格的结果取自题号相同的题目
 */
public class QuestionAdapter extends QuestionGridAdapter {
    private List<CardData> cardDatas;

    public QuestionAdapter(Context context, List<CardData> cardDatas, List<Question> questions) {
        super(context, questions);
        this.cardDatas = cardDatas;
    }

    @Override
    public int getCount() {
        return cardDatas.size();
    }

    @Override
    protected Question getQuestion(int position) {
        int id = cardDatas.get(position).getId();
        for (Question question : questions) {
            if (question.getQuestion_id() == id) {
                return question;
            }
        }
        return null;
    }
}

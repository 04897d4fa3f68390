/*
 * Answer-card grid adapter: each cell shows its 1-based number, with a background and text color
 * chosen from the question behind it. getView gets that question from getQuestion, which here
 * returns the question at the same position; a subclass can override it to map cells another way.
 * getItem returns the same object.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

import java.util.List;

/**
 * 答题结果的答题卡: 按题号显示, 答对/答错/未做用不同的底色
 */
public class QuestionGridAdapter extends BaseAdapter {
    protected Context context;
    protected List<Question> questions;

    public QuestionGridAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 格子对应的题目, 没有时返回null, 按未做显示
     */
    protected Question getQuestion(int position) {
        return questions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_card_new, parent, false);
        }
        TextView cardText = (TextView) convertView.findViewById(R.id.tv_item_card);
        // The number comes from the position, not from the question, so the first cell reads 1.
        cardText.setText(String.valueOf(position + 1));
        Question question = getQuestion(position);
        // A missing question, or an is_do of 0, gets the plain style; only questions that were
        // done are judged right or wrong.
        if (question == null || question.getIs_do() == 0) {
            cardText.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
            cardText.setTextColor(ResourceUtil.getColor(R.color.text_0));
        } else if (question.getIs_right() == 1) {
            cardText.setBackgroundResource(R.drawable.btn_do_questions_single_right);
            cardText.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            cardText.setBackgroundResource(R.drawable.btn_do_questions_single_error);
            cardText.setTextColor(ResourceUtil.getColor(R.color.white));
        }
        return convertView;
    }
}

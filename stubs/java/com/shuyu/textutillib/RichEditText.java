/*
 * Stand-in for GSYRickText's RichEditText (com.shuyu:textUtillib, not served here): an EditText
 * that tells its listener when @ or # is typed, inserts users as "@name " and topics as "#name# " in
 * colour (resolveAtResultByEnterAt(..) and resolveTopicResultByEnter(..) after a typed @ or #,
 * resolveAtResult(..) and resolveTopicResult(..) with it), and gives back the users and topics
 * still in its text.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {
    List<UserModel> users = new ArrayList<>();
    List<TopicModel> topics = new ArrayList<>();
    int userColor = Color.BLUE;
    int topicColor = Color.BLUE;
    OnEditTextUtilJumpListener listener;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null && count == 1) {
                    if (s.charAt(start) == '@') {
                        listener.notifyAt();
                    } else if (s.charAt(start) == '#') {
                        listener.notifyTopic();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void insert(String prefix, String name, String suffix, int color) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, prefix + name + suffix + " ");
        int spanStart = prefix.isEmpty() ? Math.max(start - 1, 0) : start;
        text.setSpan(new ForegroundColorSpan(color), spanStart, start + prefix.length() + name.length() + suffix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Inserts the user after the @ just typed. */
    public void resolveAtResultByEnterAt(UserModel user) {
        users.add(user);
        insert("", user.getUser_name(), "", userColor);
    }

    /** Inserts the user with its @. */
    public void resolveAtResult(UserModel user) {
        users.add(user);
        insert("@", user.getUser_name(), "", userColor);
    }

    /** Inserts the topic after the # just typed. */
    public void resolveTopicResultByEnter(TopicModel topic) {
        topics.add(topic);
        insert("", topic.getTopicName(), "#", topicColor);
    }

    /** Inserts the topic with its #s. */
    public void resolveTopicResult(TopicModel topic) {
        topics.add(topic);
        insert("#", topic.getTopicName(), "#", topicColor);
    }

    public String getRealText() {
        return getText().toString();
    }

    public List<UserModel> getRealUserList() {
        ArrayList<UserModel> list = new ArrayList<>();
        for (UserModel user : users) {
            if (getRealText().contains("@" + user.getUser_name()) && !list.contains(user)) {
                list.add(user);
            }
        }
        return list;
    }

    public List<TopicModel> getRealTopicList() {
        ArrayList<TopicModel> list = new ArrayList<>();
        for (TopicModel topic : topics) {
            if (getRealText().contains("#" + topic.getTopicName() + "#") && !list.contains(topic)) {
                list.add(topic);
            }
        }
        return list;
    }
}

/*
 * Stand-in for GSYRickText's RichEditBuilder (com.shuyu:textUtillib, not served here), under the
 * short names its callers use: a(editText), then the topic list b(..), the @ colour a(String), the
 * user list a(..), the topic colour b(String) and the listener a(listener); a() applies them.
 */
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.a.a;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class a_2 {
    private RichEditText editText;
    private List<TopicModel> topics;
    private List<UserModel> users;
    private String userColor;
    private String topicColor;
    private a listener;

    public a_2 a(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public a_2 b(List<TopicModel> topics) {
        this.topics = topics;
        return this;
    }

    public a_2 a(String userColor) {
        this.userColor = userColor;
        return this;
    }

    public a_2 a(List<UserModel> users) {
        this.users = users;
        return this;
    }

    public a_2 b(String topicColor) {
        this.topicColor = topicColor;
        return this;
    }

    public a_2 a(a listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        if (topics != null) {
            editText.topics = topics;
        }
        if (users != null) {
            editText.users = users;
        }
        if (userColor != null) {
            editText.userColor = Color.parseColor(userColor);
        }
        if (topicColor != null) {
            editText.topicColor = Color.parseColor(topicColor);
        }
        editText.listener = listener;
    }
}

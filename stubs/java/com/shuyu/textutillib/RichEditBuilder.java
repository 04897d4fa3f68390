/*
 * Stand-in for GSYRickText's RichEditBuilder (com.shuyu:textUtillib, not served here):
 * setEditText(..), then the topic list setTopicModels(..), the @ colour a(String), the user
 * list setUserModels(..), the topic colour b(String) and the listener
 * setEditTextAtUtilJumpListener(..); builder() applies them. a(String) and b(String) keep the
 * short names its callers use.
 */
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {
    private RichEditText editText;
    private List<TopicModel> topics;
    private List<UserModel> users;
    private String userColor;
    private String topicColor;
    private OnEditTextUtilJumpListener listener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topics) {
        this.topics = topics;
        return this;
    }

    public RichEditBuilder a(String userColor) {
        this.userColor = userColor;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> users) {
        this.users = users;
        return this;
    }

    public RichEditBuilder b(String topicColor) {
        this.topicColor = topicColor;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    public void builder() {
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

/*
 * Bundles a TextView with the text, mentioned-user list and topic list meant for it, plus a topic
 * ID and a dynamic-type number. Every constructor is private, so objects come only from the two
 * createDeliver factories. The view, the text and the lists are fixed once the object is built,
 * while topicId and mDynamicType also have setters.
 */
package com.cybevel.cloudinstitute.data;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DeliverDynamicContentStyle {
    private TextView textView;
    private String content;
    private List<TimelineDataBean.TimelineBean.AtUser> at;
    private ArrayList<TopicModelTemp> topicModels;
    /**
     * Stays 0 when the object comes from the four-argument factory, until setTopicId is called.
     */
    private int topicId;
    /**
     * No constructor takes this value, so it is 0 until setmDynamicType is called.
     */
    private int mDynamicType;
    private DeliverDynamicContentStyle(){}

    private DeliverDynamicContentStyle(TextView textView, String content, List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp> topicModels, int topicId){
        this.textView = textView;
        this.content = content;
        // Stores the caller's list reference itself, as the next line does for topicModels, so
        // later changes to those lists show through getAt and getTopicModels.
        this.at = at;
        this.topicModels = topicModels;
        this.topicId = topicId;
    }

    private DeliverDynamicContentStyle(TextView textView, String content, List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp> topicModels){
        this.textView = textView;
        this.content = content;
        this.at = at;
        this.topicModels = topicModels;
    }

    public static DeliverDynamicContentStyle createDeliver(TextView textView, String content, List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp> topicModels){
        return new DeliverDynamicContentStyle(textView, content, at, topicModels);
    }

    public static DeliverDynamicContentStyle createDeliver(TextView textView, String content, List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp> topicModels, int topicId){
        return new DeliverDynamicContentStyle(textView, content, at, topicModels, topicId);
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public TextView getTextView() {
        return textView;
    }

    public String getContent() {
        return content;
    }

    public List<TimelineDataBean.TimelineBean.AtUser> getAt() {
        return at;
    }

    public ArrayList<TopicModelTemp> getTopicModels() {
        return topicModels;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getmDynamicType() {
        return mDynamicType;
    }

    public void setmDynamicType(int mDynamicType) {
        this.mDynamicType = mDynamicType;
    }
}

/*
 * Narrows the inherited knowledge-ask list request to one answer type: the constructor stores the
 * type and sets the parent's context field, and getParams adds the type to whatever parameters the
 * parent builds.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;

/**
 * 问答标签页: 与知识答疑列表相同, 按问答类型(0~3)请求
 */
@SuppressLint("ValidFragment")
public class AnswerListFragment extends KnowledgeAskFragment {
    private int type;

    public AnswerListFragment(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Starting from the parent's map keeps its parameters; a type of 2 is sent as "type"="2".
        HashMap<String, String> params = super.getParams();
        params.put("type", String.valueOf(type));
        return params;
    }
}

/*
 * Lists the current user's comments by filling the hooks RefreshListFragment declares: the
 * endpoint, the request params, a Gson parse of the reply, extraction of the list and a response
 * check.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentRecyclerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.RefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 用户的课间讨论(试题评论)列表
 */
public class UserDiscussionFragment extends RefreshListFragment<CommentBaseBean, CommentData> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built on getDataList, so items the base class adds to that list show up
        // without copying.
        setAdapter(new CommentRecyclerAdapter(context, R.layout.item_discussions_layout, getDataList()));
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.myQuestionMsgListUrl;
    }

    @Override
    public HashMap<String, String> buildParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    @Override
    public CommentBaseBean parseResponse(String response) {
        return GsonUtil.getGson().fromJson(response, CommentBaseBean.class);
    }

    @Override
    public List<CommentData> parseList(CommentBaseBean response) {
        // A reply without data gives a null list rather than an exception.
        return response.getData() == null ? null : response.getData().getList();
    }

    @Override
    public boolean[] checkResponse(CommentBaseBean response) {
        // The first flag is success for code 1 or 20002; the second is true when a reply arrived
        // but carries no data. A null reply makes both false.
        return new boolean[]{response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response != null && response.getData() == null};
    }
}

/*
 * Shows a refreshable list of the asks a user follows, loaded from the ask attention list URL.
 * onViewCreated picks the user from the optional "userData" argument, attaches a
 * UserAttentionAdapter and reloads. buildParams sends that user's id, or the logged-in user's id.
 * Responses are parsed into an AskAttentionList, checked into success and empty flags, and reduced
 * to their items. A tap sends the whole item to the question detail screen.
 */
package com.cybevel.yidian.ui.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.RefreshListFragment;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.teacher.R;
import com.cybevel.yidian.adapter.UserAttentionAdapter;
import com.cybevel.yidian.config.ApiUrls;
import com.cybevel.yidian.data.AskAttentionList;

import java.util.HashMap;
import java.util.List;

/**
 * 用户关注列表
 */
public class UserAttentionFragment extends RefreshListFragment {
    /**
     * The user whose follows are listed; while null, requests use the logged-in user's id.
     */
    private User user;

    @Override
    public List parseList(Object bean) {
        return getItems((AskAttentionList) bean);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return getStatusFlags((AskAttentionList) bean);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    /**
     * Assigns only a non-null "userData" value, so a missing argument keeps the field as it is.
     */
    private void initUser() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            User thisUser = (User) bundle.getSerializable("userData");
            if (thisUser != null) {
                user = thisUser;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before reload so buildParams already knows which user's id to send.
        initUser();
        UserAttentionAdapter adapter = new UserAttentionAdapter(context,R.layout.item_user_ask_layout, getDataList());
        setAdapter(adapter);
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiUrls.askAttentionListUrl;
    }

    /**
     * Null bean gives null; otherwise the items under its data.
     */
    public List<AskAttentionList.AskAttentionData.AskAttention> getItems(AskAttentionList bean) {
        if (bean == null) {
            return null;
        }
        List<AskAttentionList.AskAttentionData.AskAttention> askAttentions = bean.getData().getItems();
        return askAttentions;
    }

    public AskAttentionList parseBean(String response) {
        return GsonUtil.getGson().fromJson(response, AskAttentionList.class);
    }

    @Override
    public HashMap<String, String> buildParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        if (user == null) {
            paramsMap.put("userId", String.valueOf(userId));
        } else {

            paramsMap.put("userId", String.valueOf(user.getId()));
        }
        return paramsMap;
    }

    /**
     * Yields {success, empty}: code 1 or 20002 is success, and a bean without data is empty. A
     * null bean gives {false, false}.
     */
    public boolean[] getStatusFlags(AskAttentionList mbean) {
        boolean success = mbean != null && (mbean.getCode() == 1 || mbean.getCode() == 20002);
        boolean empty = mbean != null && mbean.getData() == null;
        return new boolean[]{success, empty};
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        AskAttentionList.AskAttentionData.AskAttention askBean = (AskAttentionList.
                AskAttentionData.AskAttention) adapter.getItem(position);
        // Unlike the other lists there is no null check or type filter here. The whole item goes
        // under "askAttention" instead of an id.
        Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
        intent.putExtra("askAttention", askBean);
        startActivity(intent);

    }
}

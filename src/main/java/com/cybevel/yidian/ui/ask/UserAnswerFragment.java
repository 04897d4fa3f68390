/*
 * Shows a refreshable list of answers for one user, loaded from the ask message list URL.
 * onViewCreated reads the optional "userData" user, attaches a UserAnswerAdapter and reloads.
 * buildParams sends that user's id, or the logged-in user's id if there is none. The base class
 * turns each response into a UserAnswerData through parseResponse, gets success and empty flags
 * from checkResponse and gets the items from parseList. Tapping an answer opens the question
 * detail for its ask.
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
import com.cybevel.yidian.adapter.UserAnswerAdapter;
import com.cybevel.yidian.config.ApiUrls;
import com.cybevel.yidian.data.UserAnswerData;

import java.util.HashMap;
import java.util.List;

/**
 * 用户回答列表
 */
public class UserAnswerFragment extends RefreshListFragment {
    /**
     * Read from the "userData" argument; without it requests use the logged-in user's id.
     */
    private User user;

    @Override
    public List parseList(Object bean) {
        return getItems((UserAnswerData) bean);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return getStatusFlags((UserAnswerData) bean);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before reload below so the first request already carries this user's id.
            user = (User) bundle.getSerializable("userData");
        }
        UserAnswerAdapter adapter = new UserAnswerAdapter(context,R.layout.view_home_menu51, getDataList());
        setAdapter(adapter);
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiUrls.askMsgListUrl;
    }

    /**
     * Gives null for a null bean and otherwise the item list nested under its data.
     */
    public List<UserAnswerData.UserAnswerBean.UserAnswer> getItems(UserAnswerData bean) {
        if (bean == null) {
            return null;
        }
        List<UserAnswerData.UserAnswerBean.UserAnswer> userAnswers = bean.getData().getItems();
        return userAnswers;
    }

    public UserAnswerData parseBean(String response) {
        return GsonUtil.getGson().fromJson(response, UserAnswerData.class);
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
     * Returns {success, empty}. Success means code 1 or 20002, and empty means a non-null bean
     * with no data. For example, code 1 with data gives {true, false}, and a null bean gives
     * {false, false}.
     */
    public boolean[] getStatusFlags(UserAnswerData mbean) {
        boolean success = mbean != null && (mbean.getCode() == 1 || mbean.getCode() == 20002);
        boolean empty = mbean != null && mbean.getData() == null;
        return new boolean[]{success, empty};
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handles the click first; this method then only decides whether to open a
        // detail screen.
        super.onItemClick(adapter, view, position);
        List mlist = adapter.getData();
        UserAnswerData.UserAnswerBean.UserAnswer askBean = (UserAnswerData.
                UserAnswerBean.UserAnswer) adapter.getItem(position);
        if (askBean == null) {
            return;
        }
        UserAnswerData.UserAnswerBean.UserAnswer.BAskEntity bAskEntity = askBean.getBAsk();
        // Answers without a nested ask, or whose ask has type 7, open nothing.
        if (bAskEntity != null && bAskEntity.getType() != 7) {

            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            // The ask id comes from the entry at the same position in the adapter's data list and
            // is sent as a string under "askId".
            intent.putExtra("askId", String.valueOf(((UserAnswerData.
                    UserAnswerBean.UserAnswer) mlist.get(position)).getAskId()));
            getActivity().startActivity(intent);
        }

    }
}

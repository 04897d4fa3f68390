/*
 * Shows a paged list of users tied to a user, a question or a note, chosen by relation_type: 0 and
 * 1 use the attention list with type 1 or 2, 2 lists users for an askId and 3 for a noteId. The
 * base PullToListFragment requests getUrl with getParams, parseUserRelation builds a UserRelation,
 * and parseStatus and parseList read it back. onViewCreated reads the ids and relationType from
 * the arguments before calling reload, because getUrl and getParams depend on them. A failed first
 * page with no rows posts a UserHomeEvent carrying the uid.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserRelationAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserRelation;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.event.UserHomeEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class UserRelationFragment extends PullToListFragment {
    /**
     * Values outside 0 to 3 make both getUrl and getParams return null.
     */
    private int relationType = 0;
    /**
     * Read from the "askId" argument; newInstance puts no such key, so with its arguments this
     * stays 0, and the same holds for noteId and "note_id".
     */
    private int askId;
    private int noteId;
    private int userId;
    /**
     * Adapter over getItems(), created in onViewCreated.
     */
    private UserRelationAdapter adapter5;
    private String searchKeyword = "";

    @Override
    public boolean[] parseStatus(Object response) {
        return checkResult((UserRelation) response);
    }

    @Override
    public List parseList(Object response) {
        return extractList((UserRelation) response);
    }

    @Override
    public Object parseResponse(String result) {
        return parseUserRelation(result);
    }

    public static UserRelationFragment newInstance(int uid, int relation_type) {
        Bundle arg = new Bundle();
        UserRelationFragment fragment = new UserRelationFragment();
        arg.putInt("uid", uid);
        arg.putInt("relation_type", relation_type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getUrl() {
        String url = null;
        // Types 0 and 1 share a URL; getParams tells them apart by type 1 or 2.
        if (relationType == 0) {
            url = ApiUrls.userAttentionListUrl;
        } else if (relationType == 1) {
            url = ApiUrls.userAttentionListUrl;
        } else if (relationType == 2) {
            url = ApiUrls.askTopListUrl;
        } else if (relationType == 3) {
            url = ApiUrls.noteTopListUrl;
        }
        return url;
    }

    public List<UserRelationBean.UserRelationData> extractList(UserRelation response) {
        // A missing or empty list returns null.
        if (response != null && response.getData() != null && response.getData().getList() != null
                && response.getData().getList().size() > 0) {
            return response.getData().getList();
        }
        return null;
    }

    public UserRelation parseUserRelation(String jsonStr) {
        return GsonUtil.getGson().fromJson(jsonStr, UserRelation.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        // A pageSize of 20 is sent for every type, matching setPageSize(20) in onViewCreated.
        params.put("pageSize", String.valueOf(20));
        if (relationType == 0) {
            params.put("uid", String.valueOf(userId));
            params.put("type", String.valueOf(1));
            // watchUid is added only when the viewer is not the listed user: viewer 7 on user 9's
            // list sends watchUid 7, while user 9 viewing their own list sends none.
            if (BaseApplication.getInstance().getUserId() != userId) {
                params.put("watchUid", String.valueOf(BaseApplication.getInstance().getUserId()));
            }
        } else if (relationType == 1) {
            params.put("uid", String.valueOf(userId));
            params.put("type", String.valueOf(2));
            if (BaseApplication.getInstance().getUserId() != userId) {
                params.put("watchUid", String.valueOf(BaseApplication.getInstance().getUserId()));
            }
        } else if (relationType == 2) {
            //提问动态点赞的用户
            params.put("pageSize", String.valueOf(20));
            params.put("askId", String.valueOf(askId));
            params.put("type", String.valueOf(1));
            if (BaseApplication.getInstance().getUserId() != userId) {
                params.put("watchUid", String.valueOf(BaseApplication.getInstance().getUserId()));
            }
        } else if (relationType == 3) {
            //心得点赞的用户
            int uid = BaseApplication.getInstance().getUserId();
            params.put("note_id", String.valueOf(noteId));
            params.put("uid", String.valueOf(uid));
        } else {
            return null;
        }
        return params;
    }

    public boolean[] checkResult(UserRelation response) {
        boolean isValid = response != null && (response.getCode() == 1
                || response.getCode() == 20002);
        boolean canLoadMore = isValid;
        //判断集合是否无数据
        boolean noData = false;
        return new boolean[]{canLoadMore, noData};
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        userId = bundle.getInt("uid", 0);
        askId = bundle.getInt("askId", 0);
        noteId = bundle.getInt("note_id", 0);
        // Missing keys default to 0, which selects the type 0 list.
        relationType = bundle.getInt("relation_type", 0);
        adapter5 = new UserRelationAdapter(context, getItems(), R.layout.item_relation_list);
        setAdapter(adapter5);
        reload(false);
        setPageSize(20);
    }

    @Override
    public String getEmptyText() {
        if (relationType == 0) {
            return "该用户还没有粉丝";
        } else if (relationType == 1) {
            return "该用户还未关注别人";
        }
        // Types 2 and 3 fall back to the base text.
        return super.getEmptyText();
    }

    @Override
    protected void onLoadError(VolleyError error) {
        if (!HttpClient.handleError(error)) {
            ToastUtil.showCustomToast(getActivity(), getResources().getString(R.string.error_network_request));
        }
        // On an empty first page the header listeners still get a UserHomeEvent with the uid but
        // no homeData.
        int currPage = getPage();
        if (currPage == 1) {
            if (getItems().size() == 0) {
                UserHomeEvent event = new UserHomeEvent();
                event.uid = userId;
                EventBus.getDefault().post(event);
            }
        }
        // Both pull indicators are stopped, since the failed request may have come from either
        // direction.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public String getFooterText() {
        return "已加载全部";
    }
}

/*
 * Shows a pull-to-refresh list of users for one of four relation types, read from the launching
 * intent. Types 0 and 1 are follow-relation lists of uid, type 2 is keyed by askId and type 3 by
 * note_id. The overrides let the base list activity build each request from getUrl and
 * getRequestParams and read each reply through parseRelation, checkRelationResult and
 * getRelationList. onCreate reads the extras before it builds the adapter and calls reload, so
 * every request already sees relationType and the ids.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.UserRelationAdapter;
import com.cybevel.cloudinstitute.databinding.UserRelationBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.UserRelation;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("rawtypes")
public class UserRelationActivity extends OtherPullToListViewActivity {

    /**
     * These fields are filled from intent extras by updateLastUpdatedLabel. relationType picks the
     * URL, the parameters, the title and the empty text, and defaults to 0.
     */
    private int uid;
    private int askId;
    private int noteId;
    private int relationType = 0;
    private String nickname = "";
    private UserRelationAdapter adapter12;


    @Override
    public Object parseResponse(String result) {
        return parseRelation(result);
    }

    @Override
    public List parseList(Object info) {
        return getRelationList((UserRelation) info);
    }

    @Override
    public boolean[] parseStatus(Object response) {
        return checkRelationResult((UserRelation) response);
    }

    @Override
    public String getUrl() {
        // Types 0 and 1 use the same URL and differ only in the "type" parameter sent by
        // getRequestParams. An unknown type returns null.
        if(relationType == 0)
            return ApiUrls.userAttentionListUrl;
        else if(relationType == 1)
            return ApiUrls.userAttentionListUrl;
        else if (relationType == 2)
            return ApiUrls.askTopListUrl;
        else if (relationType == 3)
            return ApiUrls.noteTopListUrl;
        return null;
    }

    /**
     * Returns the page's list only when it has items, and null otherwise. The empty view appears
     * only when a page is empty and is both the first and the last page, meaning the whole list is
     * empty. On another user's type 0 list, that view offers a follow action. Types 1, 3 and one's
     * own type 0 list show getEmptyText. Type 2 shows nothing.
     */
    public List<UserRelationBean.UserRelationData> getRelationList(UserRelation userRelation) {
        if (userRelation != null && userRelation.getData() != null && userRelation.getData().getList().size() > 0) {
            return userRelation.getData().getList();
        } else {
            if (userRelation != null && userRelation.getData() != null && userRelation.getData().getList().size() == 0 &&
                    userRelation.getData().isLastPage() && userRelation.getData().isFirstPage()) {
                if (uid != BaseApplication.getInstance().getUserId() && relationType == 0) {
                    setInfo("暂无粉丝", "", true, "关注ta");
                    ((UserRelationBinding) binding).emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (relationType == 1) { //我的关注
                        setInfo(getEmptyText(), "", false, "");
                        ((UserRelationBinding) binding).emptyView.setVisibility(View.VISIBLE);
                    } else {
                        if (relationType == 0 ) { //我的粉丝

                            setInfo(getEmptyText(), "", false, "");
                            ((UserRelationBinding) binding).emptyView.setVisibility(View.VISIBLE);
                        } else {
                            if (relationType == 3) { //显示点赞列表
                                setInfo(getEmptyText(), "", false, "");
                                ((UserRelationBinding) binding).emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }

                return null;
            }
        }
        return null;
    }

    public UserRelation parseRelation(String result) {
        return GsonUtil.getGson().fromJson(result, UserRelation.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Types 0 and 1 send uid with type 1 or 2 respectively. Type 2 sends askId, type 1 and a
        // page size of 20. For types 0 to 2, watchUid is added with the signed-in user's id
        // whenever that id differs from uid. An unknown type returns null.
        HttpParamsMap params = new HttpParamsMap();
        if (relationType==0) {
            params.put("uid",String.valueOf(uid));
            params.put("type",String.valueOf(1));
            if (BaseApplication.getInstance().getUserId()!=uid) {
                params.put("watchUid",String.valueOf(BaseApplication.getInstance().getUserId()));

            }
        } else {
            if (relationType==1) {
                params.put("uid",String.valueOf(uid));
                params.put("type",String.valueOf(2));
                if (BaseApplication.getInstance().getUserId()!=uid) {
                    params.put("watchUid",String.valueOf(BaseApplication.getInstance().getUserId()));

                }
            }else {
                if (relationType==2) {
                    params.put("pageSize",String.valueOf(20));
                    params.put("askId",String.valueOf(askId));
                    params.put("type",String.valueOf(1));
                    if (BaseApplication.getInstance().getUserId()!=uid) {
                        params.put("watchUid",String.valueOf(BaseApplication.getInstance().getUserId()));

                    }
                }else {
                    if (relationType==3) {
                        // For a note's list, uid is the signed-in user's id, not the uid extra.
                        int userId = BaseApplication.getInstance().getUserId();
                        params.put("note_id",String.valueOf(noteId));
                        params.put("uid",String.valueOf(userId));

                    } else {
                        return null;
                    }
                }
            }
        }
        return params;
    }

    /**
     * Codes 1 and 20002 both count as success. The second slot is always false.
     */
    public boolean[] checkRelationResult(UserRelation userRelation) {
        boolean result = userRelation != null
                && (userRelation.getCode() == 1  || userRelation.getCode() == 20002);
        return new boolean[]{result, false};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read right after super.onCreate, because the title switch below, getUrl
        // and getRequestParams all depend on relationType and the ids.
        updateLastUpdatedLabel();

        TitleBar titleBar = (TitleBar) findViewById(R.id.id_title_bar);
        titleBar.setViewLineVisible(0);
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        switch (relationType) {
            case 0: //我的粉丝
                // A nickname extra turns the generic title into one that names that user.
                if (StringUtils2.isBlank(nickname)) {
                    titleBar.setTitle("我的粉丝");
                } else {
                    titleBar.setTitle(nickname + "的粉丝");
                }
                break;
            case 1: //我的关注
                if (StringUtils2.isBlank(nickname)) {
                    titleBar.setTitle("我的关注");
                } else {
                    titleBar.setTitle(nickname + "的关注");
                }
                break;
            case 2:
            case 3: //点赞列表
                titleBar.setTitle("点赞列表");
                break;
            default:
                break;
        }

        adapter12 = new UserRelationAdapter(activity, getItems(),
                R.layout.item_relation_list);
        setAdapter(adapter12);
        // The first load starts at once. getUrl and getRequestParams already have the extras read above.
        reload(false);

    }

    private void updateLastUpdatedLabel() {
        Intent intent = getIntent();
        if(intent != null) {
            uid = intent.getIntExtra("uid", 0);
            askId = intent.getIntExtra("askId", 0);
            noteId = intent.getIntExtra("note_id", 0);
            nickname = intent.getStringExtra("nickname");
            relationType = intent.getIntExtra("relation_type", 0);
        }
        // With every id at 0 there is nothing to request, so the screen closes.
        if (uid == 0 && askId == 0 && uid == 0 && noteId == 0) {
            finish();
            return;
        }
    }

    @Override
    public String getEmptyText() {
        // Type 3 has no case of its own and falls through to the generic text.
        if(relationType==0)
            return "暂无粉丝";
        else
        if(relationType==1)
            return "暂无关注";
        else if(relationType==2)
            return "暂无点赞";
        return "暂无内容";
    }

    @Override
    public void onAddAsk() {
        super.onAddAsk();
        // Follows uid. On success, it reloads the list and hides the empty and error views so that
        // the list shows again.
        TimelineActionHelper.sendFollowRequest(activity, this.uid, TimelineActionHelper.FollowType.FOLLOW, new TimelineActionHelper.SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                FollowBean followBean = (FollowBean) data;
                reload(false);
                ((UserRelationBinding) binding).emptyView.setVisibility(View.GONE);
                ((UserRelationBinding) binding).errorLayout.setVisibility(View.GONE);
                ((UserRelationBinding) binding).pullToRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return super.isPullRefreshEnabled();
    }

    @Override
    public String getLoadedAllText()
    {
        return "已加载全部";
    }
}

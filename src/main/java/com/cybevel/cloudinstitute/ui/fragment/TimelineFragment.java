/*
 * Shows a paged circle timeline for one sel_type value and keeps it in step with app-wide events.
 * The base PullToListFragment loads through the overridden hooks: getUrl and getParams build the
 * request, parseResponse turns the JSON into a TimeLineNewDataBean, and parseStatus and parseList
 * read that same object back. getParams pages by the create_time of the last loaded row, and
 * extractList records hasAttentionUser for getEmptyText. Login, logout, refresh, note-delete and
 * flag events all go through updateLoginState, which either reloads or shows the login prompt,
 * while item update and delete events patch the loaded rows in place. selType must be read from
 * the arguments before onViewCreated decides whether to load.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.event.DeleteDynamicSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.event.BooleanFlagEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimelineFragment extends PullToListFragment {

    /**
     * Paging cursor holding the create_time of the last loaded row; getParams recomputes it on
     * every call.
     */
    private String lastCreateTime;
    /**
     * Feed kind from the "selType" argument; the code checks only "0" and "1", and any other
     * value, including null, matches neither branch.
     */
    public String selType;
    /**
     * Copied from each parsed response that has data; on the selType "1" feed it decides which
     * empty-list text getEmptyText returns.
     */
    private boolean hasAttentionUser;
    /**
     * Login prompt shown on the selType "1" feed while no user is logged in.
     */
    private RelativeLayout attentionLoginLayout;

    @Override
    public boolean[] parseStatus(Object response) {
        // The cast holds because parseResponse only produces TimeLineNewDataBean objects.
        return checkResult((TimeLineNewDataBean) response);
    }

    @Override
    public List<TimeLineNewDataBean.DataBean.ListBean> parseList(Object response) {
        return extractList((TimeLineNewDataBean) response);
    }

    @Override
    public Object parseResponse(String result) {
        return parseTimeline(result);
    }

    @Override
    public String getUrl() {
        return ApiUrls.circleIndexList1Url;
    }

    /**
     * A blank sel_type is not stored, so selType stays null: no sel_type parameter is sent, and
     * onStop, onResume and updateLoginState do nothing.
     */
    public static TimelineFragment newInstance(String sel_type) {
        Bundle args = new Bundle();
        TimelineFragment fragment = new TimelineFragment();
        if (!StringUtils2.isBlank(sel_type)) {
            args.putString("selType", sel_type);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the selType check below, which decides whether to load or show the login
        // prompt.
        updateLastUpdatedLabel();
        // The registration made here is undone in onDestroy.
        registerEventBus();
        // The adapter wraps the fragment's own item list, so the event handlers' changes to
        // getItems() appear once a row is refreshed.
        TimelineAdapter timelineAdapter = new TimelineAdapter(context, getItems());
        timelineAdapter.setFragment(this);
        timelineAdapter.setDynamicType(1);
        setAdapter(timelineAdapter);
        ListView listView = getListView();
        if (listView != null) {
            listView.setOnItemClickListener(timelineAdapter);
            ResourceUtil.setListDivider(listView);
        }
        attentionLoginLayout = (RelativeLayout) view.findViewById(R.id.relAttentionLogin);
        TextView tvAttentionLogin = (TextView) attentionLoginLayout.findViewById(R.id.tvAttentionLogin);
        tvAttentionLogin.setOnClickListener(this);
        // On the followed feed with no logged-in user (userId 0 or less) the login prompt replaces
        // the first load; a later login event reloads through updateLoginState.
        if ("1".equals(selType) && BaseApplication.getInstance().getUserId() <= 0) {
            attentionLoginLayout.setVisibility(View.VISIBLE);
        } else {
            reload(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    /**
     * Only copies selType from the fragment arguments; the list keeps null if there are no
     * arguments.
     */
    protected void updateLastUpdatedLabel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selType = bundle.getString("selType");
        }
    }

    /**
     * Returns null when the bean or its data is missing, and hasAttentionUser then keeps its
     * previous value.
     */
    public List<TimeLineNewDataBean.DataBean.ListBean> extractList(TimeLineNewDataBean bean) {
        List<TimeLineNewDataBean.DataBean.ListBean> dataBeanList = null;
        TimeLineNewDataBean.DataBean data;
        if (bean != null && (data = bean.getData()) != null) {
            hasAttentionUser = bean.hasAttentionUser();
            dataBeanList = data.getList();
        }
        return dataBeanList;
    }

    @Override
    public void onStop() {
        // The first argument of checkSessionTimeout is true for selType "0" and false for "1";
        // onStop passes false as the second argument and onResume passes true.
        super.onStop();
        if (!StringUtils2.isBlank(selType)) {
            if (selType.equals("0")) {
                TimelineDataConverter.checkSessionTimeout(true, false);
            } else if (selType.equals("1")) {
                TimelineDataConverter.checkSessionTimeout(false, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils2.isBlank(selType)) {
            if (selType.equals("0")) {
                // On resume the feed reloads only when checkSessionTimeout returns true for it.
                if (TimelineDataConverter.checkSessionTimeout(true, true)) {
                    reload(false);
                }
            } else if (selType.equals("1")) {
                if (TimelineDataConverter.checkSessionTimeout(false, true)) {
                    reload(false);
                }
            }
        }
    }

    public TimeLineNewDataBean parseTimeline(String jsonStr) {
        return GsonUtil.getGson().fromJson(jsonStr, TimeLineNewDataBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(uid));

        // Example: with three rows loaded, the third row's create_time is sent as beginTime, so
        // the next page continues after it.
        List<TimeLineNewDataBean.DataBean.ListBean> items = getItems();
        int count = items.size();
        if (count > 0) {
            TimeLineNewDataBean.DataBean.ListBean loadedItem = items.get(count - 1);
            lastCreateTime = loadedItem.getCreate_time();
        } else {
            lastCreateTime = null;
        }
        // With an empty list lastCreateTime is cleared, so the first page starts from the newest
        // items.
        if (!StringUtils2.isBlank(lastCreateTime)) {
            params.put("beginTime", lastCreateTime);
        }
        if (!StringUtils2.isBlank(selType)) {
            params.put("sel_type", selType);
        }
        params.put("vtype", String.valueOf(1));
        return params;
    }

    @Override
    public String getEmptyText() {
        String emptyText = "";
        // For selType "1" the text depends on hasAttentionUser from the last response; any other
        // selType gives an empty string.
        if ("0".equals(selType)) {
            emptyText = "暂无内容";
        } else if ("1".equals(selType)) {
            emptyText = hasAttentionUser ? "暂无内容" : "你还没有关注其他用户呢";
        }
        return emptyText;
    }

    @Override
    protected void showNoDataState() {
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        emptyLayout.setNoDataContent(getEmptyText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public boolean[] checkResult(TimeLineNewDataBean response) {
        // Codes 1 and 20002 both count as success and allow loading more.
        boolean isValid = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        boolean canLoadMore = isValid;
        //判断集合是否无数据
        boolean noData;
        // A null response gives false for both values; an empty but non-null list is not reported
        // as noData.
        noData = response != null && (response.getData() == null ||
                (response.getData() != null &&
                        response.getData().getList() == null));
        return new boolean[]{canLoadMore, noData};
    }

    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Events flagged userHome are ignored by this feed.
        if (event.userHome) {
            return;
        }
        final int uid = BaseApplication.getInstance().getUserId();
        TimeLineNewDataBean.DataBean.ListBean changedItem = event.timeNewLineBean;

        // Per row: the same object only needs a redraw and ends the scan; a row with the same id
        // gets follow state, counts and top status copied and its share info unlocked; any row by
        // the same author, unless that author is the logged-in user, takes the new follow state.
        // The scan goes on after an id match, so every post by that author updates. If is_follow
        // is, say, 2, those rows keep their is_follow but still copy localIsFollow.
        for (int i = 0; i < getItems().size(); i++) {
            TimeLineNewDataBean.DataBean.ListBean item = (TimeLineNewDataBean.DataBean.ListBean) getItems().get(i);
            if (item == changedItem) {
                refreshItem(i);
                return;
            }
            if (item.getId() == changedItem.getId()) {
                item.localIsFollow = changedItem.localIsFollow;
                item.setIs_follow(changedItem.getIs_follow());
                item.setPraiseCount(changedItem.getPraiseCount());
                item.setCommentCount(changedItem.getCommentCount());
                item.setTop_status(changedItem.getTop_status());
                TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = item.getShareInfo();
                if (shareInfo != null) {
                    shareInfo.setUnlock(true);
                }
                refreshItem(i);
            }
            if (item.getUser_id() == changedItem.getUser_id() && item.getUser_id() != uid) {
                if (changedItem.getIs_follow() == 1) {
                    item.setIs_follow(1);
                } else if (changedItem.getIs_follow() == 0) {
                    item.setIs_follow(0);
                }
                item.localIsFollow = changedItem.localIsFollow;
                refreshItem(i);
            }
        }
    }

    public void onEventMainThread(LogoutSuccessEvent event) {
        if (event != null) {
            updateLoginState();
        }
    }

    public void onEventMainThread(DeleteDynamicSuccessEvent event) {
        if (event != null) {
            int deletedId = event.getId();
            // Only the first row with the deleted id is removed; breaking right after the removal
            // also keeps the loop from reading past the shortened list.
            ArrayList<TimeLineNewDataBean.DataBean.ListBean> items = (ArrayList<TimeLineNewDataBean.DataBean.ListBean>) getItems();
            if (items != null) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    TimeLineNewDataBean.DataBean.ListBean item = items.get(i);
                    if (item.getId() == deletedId) {
                        items.remove(i);
                        notifyItemChanged(i);

                        break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            updateLoginState();
        }
    }

    /**
     * For "0" it hides the empty layout and reloads; for "1" it shows the login prompt when nobody
     * is logged in and otherwise hides it and reloads.
     */
    private void updateLoginState() {
        if (!StringUtils2.isBlank(selType)) {
            if (selType.equals("0")) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                reload(false);
            } else if (selType.equals("1")) {
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    attentionLoginLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(6);
                } else {
                    attentionLoginLayout.setVisibility(View.GONE);
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    reload(false);
                }
            }
        }
    }

    public void onEventMainThread(TimelineRefreshEvent event) {
        if (event != null) {
            updateLoginState();
        }
    }

    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (event != null) {
            updateLoginState();
        }
    }

    /**
     * Unlike the other handlers there is no null check here, and the event itself is not read.
     */
    public void onEventMainThread(BooleanFlagEvent event) {
        updateLoginState();
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, so only the login prompt is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvAttentionLogin:
                ActivityNavigator.startSignInActivity(getActivity());
                break;
        }
    }
}

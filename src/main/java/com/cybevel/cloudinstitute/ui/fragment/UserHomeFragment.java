/*
 * Lists the posts on one user's home page, identified by the "uid" argument, and shares the page's
 * profile data with other listeners. The base PullToListFragment requests getUrl with getParams,
 * parseUserHome builds a UserHomeData, and extractList posts that data as a UserHomeEvent on page
 * 1, then converts the post list into timeline ListBean rows through TimelineDataConverter. A
 * failed first page with no rows also posts a UserHomeEvent, carrying only the uid. The fragment
 * registers with EventBus in onViewCreated and unregisters in onDestroyView, and
 * TimelineUpdateItemEvent patches loaded rows in place.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UserHomeEvent;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserHomeFragment extends PullToListFragment {
    /**
     * Owner of the home page shown, from the "uid" argument; distinct from the logged-in user held
     * by BaseApplication.
     */
    private int userId;

    @Override
    public boolean[] parseStatus(Object response) {
        return checkResult((UserHomeData) response);
    }

    @Override
    public List<TimeLineNewDataBean.DataBean.ListBean> parseList(Object response) {
        return extractList((UserHomeData) response);
    }

    @Override
    public Object parseResponse(String result) {
        return parseUserHome(result);
    }

    public static UserHomeFragment newInstance(int uid) {
        Bundle args = new Bundle();
        UserHomeFragment fragment = new UserHomeFragment();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        //获取查看个人主页用户的id
        Bundle bundle = getArguments();
        // Read before reload below, so getParams sends the right owner id.
        userId = bundle.getInt("uid");
        TimelineAdapter adapter = new TimelineAdapter(context, getItems());
        // The follow button is hidden and the adapter runs in user-home mode.
        adapter.setShowFollow(false);
        ListView listView = getListView();
        listView.setDivider(new ColorDrawable(ResourceUtil.getColor(R.color.divider_line_color)));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(adapter);
        adapter.setUserHome(true);
        adapter.setFragment(this);
        setAdapter(adapter);
        reload(false);
        // Matches the pageSize of 15 sent in getParams.
        setPageSize(15);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.circlePersonalHomepageUrl;
    }

    public List<TimeLineNewDataBean.DataBean.ListBean> extractList(UserHomeData userHomeData) {
        // Only the first page posts the event, which carries the whole response for the header
        // listeners.
        if (getPage() == 1) {
            UserHomeEvent event = new UserHomeEvent();
            event.homeData = userHomeData;
            event.uid = userId;
            EventBus.getDefault().post(event);
        }
        // A missing message page yields no rows for this response.
        if (userHomeData.getMsgPage() == null) {
            return null;
        }
        return convertToBeans(userHomeData.getMsgPage().getList());
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input; a null list stays
     * null.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> convertToBeans(List<TimelineDataBean.TimelineBean> list) {
        if (list == null) {
            return null;
        }
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> items = new ArrayList<>();
        for (TimelineDataBean.TimelineBean bean : list) {
            if (bean != null) {
                TimeLineNewDataBean.DataBean.ListBean item = TimelineDataConverter.toListBean(bean);
                items.add(item);
            }
        }
        return items;
    }

    public UserHomeData parseUserHome(String jsonStr) {
        return GsonUtil.getGson().fromJson(jsonStr, UserHomeData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        // uid is the page owner and suid the logged-in viewer.
        params.put("uid", String.valueOf(userId));
        params.put("suid", String.valueOf(uid));
        params.put("pageSize", String.valueOf(15));
        params.put("yidian", "1");
        params.put("vtype", String.valueOf(1));
        return params;
    }

    public boolean[] checkResult(UserHomeData response) {
        boolean isValid = response != null && (response.getCode() == 1
                || response.getCode() == 20002);
        boolean canLoadMore = isValid;
        //判断集合是否无数据
        boolean noData = false;
        // This method never reports noData.
        return new boolean[]{canLoadMore, noData};
    }

    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Same matching as the timeline feed: the same object redraws and stops the scan, a
        // same-id row copies follow state, counts and top status, and rows by the same author take
        // the new follow state.
        TimeLineNewDataBean.DataBean.ListBean changedItem = event.timeNewLineBean;
        for (int i = 0; i < getItems().size(); i++) {
            TimeLineNewDataBean.DataBean.ListBean item = (TimeLineNewDataBean.DataBean.ListBean) getItems().get(i);
            if (item == changedItem) {
                refreshItem(i);
                return;
            }
            if (item.getId() == changedItem.getId()) {
                item.setIs_follow(changedItem.getIs_follow());
                item.localIsFollow = changedItem.localIsFollow;
                item.setPraiseCount(changedItem.getPraiseCount());
                item.setPraiseCount(changedItem.getPraiseCount());
                item.setCommentCount(changedItem.getCommentCount());
                item.setTop_status(changedItem.getTop_status());
                refreshItem(i);
            }
            // The author check compares with the page owner, not the logged-in user, so the
            // owner's own posts keep their follow value.
            if (item.getUser_id() == changedItem.getUser_id() && item.getUser_id() != userId) {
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

    @Override
    protected void onLoadError(VolleyError error) {
        // When handleError returns false a generic network toast is shown.
        if (!HttpClient.handleError(error)) {
            ToastUtil.showCustomToast(getActivity(), getResources().getString(R.string.error_network_request));
        }
        int currPage = getPage();
        // On an empty first page the header listeners still get a UserHomeEvent with the uid but
        // no homeData.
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
    public String getEmptyText() {
        return "该用户还未发表动态";
    }

    @Override
    public String getFooterText() {
        return "已加载全部";
    }
}

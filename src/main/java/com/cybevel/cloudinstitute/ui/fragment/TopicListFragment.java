/*
 * Shows the topic square for the current category as one list: an optional newest topic, a header
 * row, then the hot topics. The base PullToListFragment requests getUrl with getParams,
 * parseResponse builds a TopicListBean, and parseStatus and parseList read it back, with buildList
 * using the base page number to add the leading rows only on page 1. Pull-to-refresh is turned off
 * and every request asks for page 1. A TopicListUpdateItemEvent updates the message count of a
 * loaded topic in place, and onBack posts an UpdateHomeTabEvent when the fragment was created with
 * isHome.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TopicListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.event.TopicListUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateHomeTabEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;

import de.greenrobot.event.EventBus;
import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListFragment extends PullToListFragment
        implements TitleBar.OnBackButtonListener {
    /**
     * Read from the arguments by updateLastUpdatedLabel; it only affects onBack.
     */
    private boolean isHome = false;
    /**
     * Reply view from the shared layout, hidden here.
     */
    private CommentReplyView commentReplyView;

    @Override
    public boolean[] parseStatus(Object response) {
        return checkResult((TopicListBean) response);
    }

    @Override
    public List<TopicListBean.TopicListBeanInner> parseList(Object response) {
        return buildList((TopicListBean) response);
    }

    @Override
    public Object parseResponse(String result) {
        return parseTopicList(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    public String getEmptyText() {
        return "暂无话题";
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Returning false turns pull-to-refresh off for this list.
        return false;
    }

    public static TopicListFragment newInstance(boolean isHome) {
        Bundle args = new Bundle();
        args.putBoolean("isHome", isHome);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus();
        updateLastUpdatedLabel();
        initCommentView(view);

        // The adapter shares getItems(), so refreshItem calls show changes made to that list.
        TopicListAdapter adapter = new TopicListAdapter(getItems(), context);
        setAdapter(adapter);
        reload(false);
    }

    private void initCommentView(View view) {
        commentReplyView = (CommentReplyView) view.findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setVisibility(View.GONE);
    }

    private void updateLastUpdatedLabel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHome = bundle.getBoolean("isHome");
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.topicSquareUrl;
    }

    /**
     * Row kinds come from viewType: 0 for the newest topic, 1 for the header row. Example: on page
     * 1 with a newest topic and three hot topics the result is newest, header, then the three
     * topics, five rows. A missing topicList returns null even when newest exists.
     */
    public ArrayList<TopicListBean.TopicListBeanInner> buildList(TopicListBean topicListBean) {
        ArrayList<TopicListBean.TopicListBeanInner> items = new ArrayList<TopicListBean.TopicListBeanInner>();
        ArrayList<TopicListBean.TopicListBeanInner> topicList = topicListBean.getTopicList();
        TopicListBean.TopicListBeanInner newest = topicListBean.getNewest();
        int page = getPage();
        if (page == 1) {
            if (newest != null) {
                newest.setViewType(0);
                items.add(newest);
            }
        }
        if (topicList != null) {
            int size = topicList.size();
            if (page == 1) {
                if (size > 0) {
                    // The header row is a placeholder bean carrying only a viewType and a name.
                    TopicListBean.TopicListBeanInner hotTopicFlag = new TopicListBean.TopicListBeanInner();
                    hotTopicFlag.setViewType(1);
                    hotTopicFlag.setName("热门话题");
                    items.add(hotTopicFlag);
                }
            }
            if (size > 0) {
                items.addAll(topicList);
            }
            return items;
        }
        return null;
    }

    public TopicListBean parseTopicList(String jsonStr) {
        return GsonUtil.getGson().fromJson(jsonStr, TopicListBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        int category_id = BaseApplication.getInstance().getCategoryId();
        params.put("type", "1");
        // The page is fixed at "1" whatever getPage returns.
        params.put("page", "1");
        params.put("category_id", String.valueOf(category_id));
        return params;
    }

    public boolean[] checkResult(TopicListBean response) {
        // Only code 1 counts as success here.
        boolean isValid = response != null && (response.getCode() == 1);
        boolean canLoadMore = isValid;
        //判断集合是否无数据
        boolean noData;
        // An empty but non-null topicList is not reported as noData.
        noData = response == null || (response.getNewest() == null && response.getTopicList() == null);
        return new boolean[]{canLoadMore, noData};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public boolean onBack() {
        // Both branches return false; isHome only decides whether the home tab update is posted.
        if (isHome) {
            // 更新首页tab
            EventBus.getDefault().post(new UpdateHomeTabEvent());
            return false;
        }
        return false;
    }

    public void onEventMainThread(TopicListUpdateItemEvent event) {
        if (event == null) {
            return;
        }
        final TopicListBean.TopicListBeanInner topicListBeanInner = event.topicListBeanItem;
        // Only the first row with a matching id gets the new msg_count before the scan stops.
        for (int i = 0; i < getItems().size(); i++) {
            TopicListBean.TopicListBeanInner item = (TopicListBean.TopicListBeanInner) getItems().get(i);
            if (item.getId() == topicListBeanInner.getId()) {
                item.setMsg_count(topicListBeanInner.getMsg_count());
                refreshItem(i);
                return;
            }
        }
    }
}

/*
 * Shows the posts of one topic in a paged list that also serves as the scrollable view of a
 * header-scrolling layout. Topic id, type and an optional preloaded post list arrive as
 * newInstance arguments, and preloaded posts are shown at once. Replies are parsed from JSON into
 * TopicDetailData, checked by checkResponseCodes and reduced to the message list, while the topic
 * header is broadcast on the event bus. Timeline update events patch matching rows in place, and a
 * send-success event reloads the list.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateTopicDetailHeaderEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.lzy.widget.HeaderScrollHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//话题详情的动态列表
public class TopicTimelineFragment extends PullToListFragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Topic type and id read from the arguments. Each is sent only when non-blank, and topicId
     * also goes to the adapter.
     */
    private String type;
    private String topicId;
    private TimelineAdapter adapter4;

    /**
     * Posts handed in through newInstance. When present, they fill the list before the first
     * request.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> dynamicList;


    @Override
    public List parseList(Object t) {
        // Expects the TopicDetailData built by parseResponse. A null result means the reply
        // carried no message list.
        List<TimeLineNewDataBean.DataBean.ListBean> timeNewLineBeenList = getTimelineList((TopicDetailData) t);
        return timeNewLineBeenList;
    }

    @Override
    public boolean[] parseStatus(Object t) {
        return checkResponseCodes((TopicDetailData) t);
    }

    @Override
    public Object parseResponse(String response) {
        TopicDetailData topicDetailData = parseTopicDetail(response);
        return topicDetailData;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEventBus();
        // This call copies dynamicList, topicId and type out of the arguments, so it must run
        // before those fields are read below.
        updateLastUpdatedLabel();
        if (null != dynamicList) {
            // Preloaded posts go straight into the shared item list, and the page is set to 1.
            getItems().addAll(dynamicList);
            setPage(1);
        }
        // Rows are separated by a one-pixel line in divider_line_color.
        ColorDrawable dividerDrawable = new ColorDrawable(
                ResourceUtil.getColor(R.color.divider_line_color));
        getListView().setDivider(dividerDrawable);
        getListView().setDividerHeight(1);

        // The adapter wraps the same getItems() list, so edits made by the event handlers below
        // show after refreshItem.
        adapter4 = new TimelineAdapter(getActivity(), getItems());
        adapter4.setFragment(this);
        adapter4.setShowFollow(false);
        if (!StringUtils2.isBlank(topicId)) {
            // topicId must be a decimal integer string here, since Integer.parseInt throws
            // NumberFormatException otherwise.
            adapter4.setTopicId(Integer.parseInt(topicId));
        }
        setAdapter(adapter4);
        getListView().setOnItemClickListener(adapter4);
        if (null != dynamicList) {
            reload(false);
        } else {
            reload(true);
        }
    }


    /**
     * 创建方法
     *
     * @param type        类型
     * @param topicId     话题id
     * @param dynamicList 动态数据列表
     * @return TopicTimelineFragment对象
     */
    public static TopicTimelineFragment newInstance(String type, String topicId, ArrayList<TimeLineNewDataBean.DataBean.ListBean> dynamicList) {
        Bundle bundle = new Bundle();
        TopicTimelineFragment topicTimelineFragment = new TopicTimelineFragment();
        // Null lists and blank strings are left out of the bundle, so the fragment later reads
        // them back as null.
        if (null != dynamicList) {
            bundle.putSerializable("dynamicList", dynamicList);
        }
        if (!StringUtils2.isBlank(topicId)) {
            bundle.putString("topicId", topicId);
        }
        if (!StringUtils2.isBlank(type)) {
            bundle.putString("type", type);
        }
        topicTimelineFragment.setArguments(bundle);
        return topicTimelineFragment;
    }

    private void updateLastUpdatedLabel() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            dynamicList = (ArrayList<TimeLineNewDataBean.DataBean.ListBean>) arguments.getSerializable("dynamicList");
            topicId = arguments.getString("topicId");
            type = arguments.getString("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so the fragment keeps receiving events until it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //返回列表视图
    @Override
    public View getScrollableView() {
        return getListView();
    }

    @Override
    public String getUrl() {
        return ApiUrls.topicDetailUrl;
    }


    public List<TimeLineNewDataBean.DataBean.ListBean> getTimelineList(TopicDetailData topicDetailData) {
        TopicDetailData.MsgBean msgBean = topicDetailData.getMsg();
        List<TimeLineNewDataBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
        // When a topic header is present, it is posted as an UpdateTopicDetailHeaderEvent on every
        // parse, before the posts are checked.
        TopicDetailData.TopicBean topicBean = topicDetailData.getTopic();
        if (topicBean != null) {
            EventBus.getDefault().post(new UpdateTopicDetailHeaderEvent(topicBean));
        }
        if (msgBean != null) {
            List<TimeLineNewDataBean.DataBean.ListBean> list = msgBean.getList();
            if (list != null) {
                dataBeanList.addAll(list);
                // The returned list is the message's own list. Null comes back when the message or
                // its list is missing.
                return list;
            }
        }
        return null;
    }


    public TopicDetailData parseTopicDetail(String response) {
        TopicDetailData topicDetailData = GsonUtil.getGson().fromJson(response, TopicDetailData.class);
        return topicDetailData;
    }

    @Override
    public HashMap<String, String> getParams() {
        // uid is always sent and vtype is fixed at 1. topicId and type are added only when
        // non-blank.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils2.isBlank(topicId)) {
            params.put("topicId", topicId);
        }
        if (!StringUtils2.isBlank(type)) {
            params.put("type", type);
        }
        params.put("vtype", String.valueOf(1));
        return params;
    }

    public boolean[] checkResponseCodes(TopicDetailData topicDetailData) {
        boolean[] array = new boolean[2];
        // Index 0 marks an accepted code: 1, 20002 or 20004.
        array[0] = topicDetailData != null && (topicDetailData.getCode() == 1 ||
                topicDetailData.getCode() == 20002 || topicDetailData.getCode() == 20004);
        // Since && binds tighter than ||, index 1 is true for a null response or for a message
        // whose list is null. A reply with code 20002 and such a message yields {true, true},
        // while a missing message leaves index 1 false.
        array[1] = topicDetailData != null && topicDetailData.getMsg() != null && topicDetailData.getMsg().getList() == null || topicDetailData == null;
        return array;
    }


    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Events flagged userHome are ignored by this list.
        if (event.userHome) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = event.timeNewLineBean;
        for (int i = 0; i < getItems().size(); i++) {
            TimeLineNewDataBean.DataBean.ListBean timelineBean = (TimeLineNewDataBean.DataBean.ListBean) getItems().get(i);
            // A row holding the very same object is redrawn, and the scan stops there.
            if (timelineBean == timeNewLineBean) {
                refreshItem(i);
                return;
            }
            // A different object with the same id gets the follow, praise, comment and top status
            // copied over, and its share info unlocked. The scan then goes on.
            if (timelineBean.getId() == timeNewLineBean.getId()) {
                timelineBean.localIsFollow = timeNewLineBean.localIsFollow;
                timelineBean.setIs_follow(timeNewLineBean.getIs_follow());
                timelineBean.setPraiseCount(timeNewLineBean.getPraiseCount());
                timelineBean.setCommentCount(timeNewLineBean.getCommentCount());
                timelineBean.setTop_status(timeNewLineBean.getTop_status());
                TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = timelineBean.getShareInfo();
                if (shareInfo != null) {
                    shareInfo.setUnlock(true);
                }
                refreshItem(i);
            }
            // Each post by the same author, unless that author is the current user, takes the new
            // follow state. Following from one post therefore updates every loaded post of that
            // author.
            if (timelineBean.getUser_id() == timeNewLineBean.getUser_id() && timelineBean.getUser_id() != userId) {
                if (timeNewLineBean.getIs_follow() == 1) {
                    timelineBean.setIs_follow(1);
                } else if (timeNewLineBean.getIs_follow() == 0) {
                    timelineBean.setIs_follow(0);
                }
                timelineBean.localIsFollow = timeNewLineBean.localIsFollow;
                refreshItem(i);
            }
        }

    }

    /**
     * 刷新接口
     */
    public void onEventMainThread(DynamicSendSuccessEvent event) {
        // Only events with a blank video path reload the list. An event carrying a video path is
        // ignored.
        if (event != null && StringUtils2.isBlank(event.getVideoPath()))

            this.reload(false);
    }

}

/*
 * Shows the paged comment list for one group-buying item inside a GroupBuyingActivity, and uses
 * the activity's reply input view instead of the one in its own layout. The base list fragment
 * drives each load: getUrl and getParams build the request, parseResponse turns the JSON into a
 * bean, parseStatus judges success, and parseList extracts the rows while deciding whether the
 * reply view is shown and posting the total count as a TabNameEvent. EventBus handlers run on the
 * main thread for a posted reply, a deleted comment and a list-refresh request. Values set by
 * parseList (beginTime, isComment, totalRow) are read by later requests, the keyboard listener and
 * the handlers.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean.AskMsgPageBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean.AskMsgPageBean.GroupBuying;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean.AskMsgPageBean.ListBean;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.EvluateListEvnet;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyingCommentFragment extends PullToListFragment<TimelineUpdatingCommentBean, ListBean> {

    private CommentReplyView commentReplyView;
    private int pageType;
    private CommentAdapter commentAdapter;
    private int groupBuyingId;
    private String payTime;
    private String beginTime;
    /**
     * Comment total from the latest response; the reply and delete handlers post values adjusted
     * from it.
     */
    private int totalRow;
    /**
     * Read from each response; the keyboard listener only toggles the reply view while it is 0,
     * and the delete handler sets it back to 0.
     */
    private int isComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    public String getEmptyText() {
        return "暂无评论";
    }

    @Override
    public List<ListBean> parseList(TimelineUpdatingCommentBean result) {
        AskMsgPageBean timeline = result.getData();
        if (timeline == null) {
            return null;
        } else {
            beginTime = timeline.getBegin_time();
            isComment = timeline.getIs_comment();
            GroupBuying group_buying = timeline.getGroup_buying();
            if (group_buying != null) {
                // If a later response has no group_buying, payTime keeps the value from an earlier
                // page.
                payTime = group_buying.getPay_time();
            }
            // The reply view is shown only when payTime is non-blank, isComment is 0 and pageType
            // is 0; every other combination hides it.
            if (!StringUtils2.isBlank(payTime) && isComment == 0) {
                DeliverTestPaperComment deliver = new DeliverTestPaperComment();
                deliver.setGroupingId(groupBuyingId);
                if (pageType == 0) {
                    commentReplyView.setTestPaperDeliver(deliver);
                    commentReplyView.setVisibility(View.VISIBLE);
                } else {
                    commentReplyView.setVisibility(View.GONE);
                }

            } else {
                commentReplyView.setVisibility(View.GONE);
            }

            totalRow = timeline.getTotalRow();
            //更新评论总数
            EventBus.getDefault().post(new TabNameEvent(totalRow));
            return timeline.getList();
        }
    }

    @Override
    public boolean[] parseStatus(TimelineUpdatingCommentBean result) {
        // Response codes 1 and 20002 both count as success, and a null result is a failure; the
        // second flag is always false.
        return new boolean[]{result != null && (result.getCode() == 1 || result.getCode() == 20002), false};
    }

    @Override
    public TimelineUpdatingCommentBean parseResponse(String response) {
        return parseBean(response);
    }

    /**
     * The id goes into the arguments under "group_buying_id" for initArguments to read back; a
     * missing key reads as 0, and getParams then leaves the id out.
     */
    public static GroupBuyingCommentFragment newInstance(int groupBuyingId) {
        Bundle args = new Bundle();
        args.putInt("group_buying_id", groupBuyingId);
        GroupBuyingCommentFragment fragment = new GroupBuyingCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initArguments() {
        groupBuyingId = getArguments().getInt("group_buying_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initArguments must run before initViews3, because initViews3 starts a refresh whose
        // getParams reads groupBuyingId.
        registerEventBus();
        initArguments();
        initViews3(view);
    }

    private void initViews3(View view) {
        //从GroupBuyingActivity获取输入框和页面类型
        commentReplyView = ((GroupBuyingActivity) getActivity()).sendPaySuccessBroadcasts();
        pageType = ((GroupBuyingActivity) getActivity()).onFailure();
        CommentReplyView commentReplyView1 = (CommentReplyView) view.findViewById(R.id.commentReplyTimeLine);
        // The layout's own reply view stays hidden, and the activity's view is used instead.
        commentReplyView1.setVisibility(View.GONE);
        commentReplyView.setCommentType(6);
        /**
         * 监听键盘是否弹出
         */
        KeyboardUtils2.setKeyboardListener(getActivity(), new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardHide() {
                if (isComment == 0) {
                    commentReplyView.showClickOrInput(false);
                }

            }

            @Override
            public void onKeyboardShow() {
                if (isComment == 0) {
                    commentReplyView.showClickOrInput(true);
                }

            }
        });
        ResourceUtil.setListDivider(getListView());
        // The adapter is given the list from getItems(), so a removal from that list shows up
        // after notifyDataSetChanged.
        commentAdapter = new CommentAdapter(context, getItems(), R.layout.activity_timeline_detail_item);
        commentAdapter.setCommentType(6);
        setAdapter(commentAdapter);
        //获取评论列表
        startRefreshWithDelay();

    }

    @Override
    public String getUrl() {
        return ApiUrls.buyMsgList1Url;
    }

    public TimelineUpdatingCommentBean parseBean(String response) {
        return GsonUtil.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();
        int page = getPage();
        HttpParamsMap map = new HttpParamsMap();
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(uid));
        if (groupBuyingId > 0) {
            map.put("group_buying_id", String.valueOf(groupBuyingId));
        }

        // begin_time is sent only from page 2 onward, taken from the previous response. For
        // example, loading page 1 sets beginTime, and the page 2 request then carries it.
        if (page > 1 && !StringUtils2.isBlank(beginTime)) {
            map.put("begin_time", beginTime);
        }

        return map;
    }


    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        commentReplyView.clearStatus(true, false);
        getListView().setSelection(0);
        //更新评论总数
        EventBus.getDefault().post(new TabNameEvent(totalRow + 1));
        reload(false);
    }

    public void onEventMainThread(DeleteCommentSuccessEvent event) {
        isComment = 0;
        commentReplyView.setVisibility(View.VISIBLE);
        commentReplyView.clearStatus(false, true);
        //更新评论总数
        EventBus.getDefault().post(new TabNameEvent(totalRow - 1));
        // This cast assumes getItems() returns an ArrayList.
        ArrayList<ListBean> datas = (ArrayList<ListBean>) getItems();

        if (datas == null) {
            return;
        }

        int size = datas.size();
        int deleteId = event.getDeleteId();

        for (ListBean data : datas) {
            // A null entry ends the whole handler, which also skips the reply-view rebinding
            // below.
            if (data == null) {
                return;
            }
            int id = data.getId();
            if (id == deleteId) {
                // The loop breaks right after removing inside the for-each, so the iterator is
                // never advanced over the changed list.
                datas.remove(data);
                commentAdapter.notifyDataSetChanged();
                totalRow -= 1;
                EventBus.getDefault().post(new TabNameEvent(totalRow));
                EventBus.getDefault().post(new BoughtCommentSucceedEvent());
                EventBus.getDefault().post(new RefreshCommentEvent(1));
                GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet ();
                groupBuyEvnet.setType(0);
                EventBus.getDefault().post(groupBuyEvnet);
                // size was taken before the removal, so a value of 1 means the list is now empty
                // and the no-data state is shown.
                if (size == 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
                break;
            }
        }

        // This rebinds the reply view to this group-buying id so that a new comment can be written
        // after the deletion.
        DeliverTestPaperComment deliver = new DeliverTestPaperComment();
        deliver.setGroupingId(groupBuyingId);
        commentReplyView.setTestPaperDeliver(deliver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onViewCreated.
        unregisterEventBus();
    }

    //刷新列表
    public void onEventMainThread(EvluateListEvnet scoreListEvnet) {
        // Any non-null refresh event reloads the list.
        if (scoreListEvnet != null) {
            startRefreshWithDelay();
        }
    }

}

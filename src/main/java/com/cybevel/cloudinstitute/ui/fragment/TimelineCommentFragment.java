/*
 * Shows the comments under one question in a pull-to-refresh list with a header and a reply box.
 * It keeps the list, the header and a shared comment count in step with like, reply and delete
 * events. The question id is taken from whichever of several serialized objects newInstance put in
 * the arguments, and it feeds both the reply box and the request parameters. Each parsed response
 * updates the total count, the question type and the title, which the header shows and which go
 * out in a DiscussNumChangeEvent. Tapping a comment points the reply box at that comment.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.CommentListHeaderView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.CountDownHelper;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : //评论也是一个Fragment
 * </pre>
 */
public class TimelineCommentFragment extends PullToListFragment implements CommentAdapter.OnCommentItemClickListener {

    /**
     * Also decides the header setup in createHeader, so it must be read before initViews2 runs.
     */
    private InformationData informationData;
    private CommentListHeaderView headerView; // 评论列表头
    private CommentAdapter commentAdapter;
    protected CommentReplyView replyView;
    private int questionId;
    private int questionType;
    private String questionTitle;
    /**
     * Total comment count from the latest response, lowered locally on each delete and broadcast
     * in a DiscussNumChangeEvent.
     */
    private int totalCount;

    @Override
    public List parseList(Object response) {
        return getComments((TimelineUpdatingCommentBean)response);
    }

    @Override
    public boolean[] parseStatus(Object response) {
        return checkComments((TimelineUpdatingCommentBean)response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseComments(response);
    }

    /**
     * Each object is stored under its own key and may be null; readArguments decides which one
     * supplies the question id.
     */
    public static TimelineCommentFragment newInstance(Reading reading, InputData
            inputData, Estimate estimate, Radioboxte radioboxte, Checkboxte
                                                              checkboxte, CollectQuestion collectQuestion, InformationData informationData, PushBean pushBean) {
        Bundle args = new Bundle();
        args.putSerializable("reading", reading);
        args.putSerializable("inputData", inputData);
        args.putSerializable("estimate", estimate);
        args.putSerializable("radioboxte", radioboxte);
        args.putSerializable("checkboxte", checkboxte);
        args.putSerializable("collectQuestion", collectQuestion);
        args.putSerializable("informationData", informationData);
        args.putSerializable("pushBean", pushBean);
        TimelineCommentFragment fragment = new TimelineCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            informationData = (InformationData) arguments.getSerializable("informationData");
            Reading reading = (Reading) arguments.getSerializable("reading");
            InputData inputData = (InputData) arguments.getSerializable("inputData");
            Estimate estimate = (Estimate) arguments.getSerializable("estimate");
            Radioboxte radioboxte = (Radioboxte) arguments.getSerializable("radioboxte");
            Checkboxte checkboxte = (Checkboxte) arguments.getSerializable("checkboxte");
            CollectQuestion collectQuestion = (CollectQuestion) arguments.getSerializable
                    ("collectQuestion");
            PushBean pushBean = (PushBean) arguments.getSerializable("pushBean");

            // The first non-null object wins, in this order, and if none is present questionId
            // stays 0. Example: with both informationData and reading set, the id comes from
            // informationData.
            if (informationData != null) {
                questionId = informationData.getKey_id();
            } else if (pushBean != null) {
                // The push key id is a string, and Integer.parseInt throws NumberFormatException
                // if it is not a plain integer.
                questionId = Integer.parseInt(pushBean.getKey_id());
            } else if (radioboxte != null) {
                questionId = radioboxte.getId();
            } else if (collectQuestion != null) {
                questionId = collectQuestion.getQuestion_id();
            } else if (checkboxte != null) {
                questionId = checkboxte.getId();
            } else if (inputData != null) {
                questionId = inputData.getId();
            } else if (estimate != null) {
                questionId = estimate.getId();
            } else if (reading != null) {
                questionId = reading.getId();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();

        // Arguments are read before initViews2 because the reply box and the header are set up
        // from questionId and informationData.
        readArguments();
        initViews2(view);
        commentAdapter = new CommentAdapter(context,getItems(), R.layout.activity_timeline_detail_item);
        commentAdapter.setCommentType(3);
        commentAdapter.setListener(this);
        setAdapter(commentAdapter);
        startRefreshWithDelay();
    }

    public void initViews2(View view){
        replyView = (CommentReplyView) view.findViewById(R.id.commentReplyTimeLine);
        replyView.setActivity(getActivity());
        replyView.setCommentType(3);

        DeliverAddMsg deliverAddMsg = new DeliverAddMsg();
        deliverAddMsg.setQuestionId(questionId);

        // Starts the reply box aimed at the question itself; onCommentClick later swaps in a
        // deliver aimed at one comment, passing true instead of false.
        replyView.setTalkDeliver(deliverAddMsg,false);
        // Showing the keyboard switches the reply view to its input state, and hiding it switches
        // back to the click state.
        KeyboardUtils2.setKeyboardListener(getActivity(),new KeyboardUtils2.KeyboardListener(){
            @Override
            public void onKeyboardHide() {
                replyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardShow() {
                replyView.showClickOrInput(true);

            }
        });

        headerView = createHeader();

        ListView listView = getListView();
        ResourceUtil.setListDivider(listView);

        if (listView != null) {
            // The header is added before setAdapter runs in onViewCreated; ListView on older
            // Android versions only accepts headers added before the adapter is set.
            listView.addHeaderView(headerView);
        }

        if (headerView != null) {
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyView.clearStatus(false,true);
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public String getUrl() {
        return ApiUrls.questionMsgList1Url;
    }
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>getComments(TimelineUpdatingCommentBean
            bean){
        if (bean == null) {
            return null;
        }
        TimelineUpdatingCommentBean.AskMsgPageBean pageBean = bean.getData();
        if (pageBean == null) {
            return null;
        }
        // Each parsed page overwrites the count with the server's total row count and then shares
        // it with other screens.
        totalCount=pageBean.getTotalRow();
        EventBus.getDefault().post(new DiscussNumChangeEvent(totalCount));
        TimelineUpdatingCommentBean.AskMsgPageBean.Question question = pageBean.getQuestion();
        // Without a question object, type and title keep their values from the previous response.
        if (question != null) {
            questionType = question.getType();
            questionTitle=question.getTitle();
        }

        if(headerView!=null){
            headerView.setData(totalCount,questionType,questionTitle);
        }
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentBeans = pageBean.getList();
        // May be null; the base fragment gets null whenever the bean, its data or the list is
        // missing.
        return commentBeans;
    }
    public TimelineUpdatingCommentBean parseComments(String response){
        return GsonUtil.getGson().fromJson(response,TimelineUpdatingCommentBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        params.put("uid",String.valueOf(uid));
        // Sent as 0 when no argument supplied an id.
        params.put("question_id",String.valueOf(questionId));
        params.put("category_id",String.valueOf(categoryId));
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    public boolean[] checkComments(TimelineUpdatingCommentBean bean) {
        boolean loaded = bean != null && (bean.getCode() == 1 || bean.getCode() == 20002);
        // The second element, empty, is always false, so this fragment never reports an empty list
        // through its status.
        return new boolean[] { loaded, false };
    }
    public void onEventMainThread(NewCommentPraiseEvent event) {
        int praiseId = event.getPraiseId();
        boolean isLike = event.isLike();
        // Example: a comment with top_count 4 becomes 5 with status 1 on a like, or 3 with status
        // 0 on an unlike.
        int isPraise = isLike ? 1 : 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = getItems();
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean = list.get(i);
            // A null entry ends the scan, so entries after it are not updated.
            if (listBean == null) {
                return;
            }
            if (listBean.getId() == praiseId) {
                int pariseNum = listBean.getTop_count();
                if (isLike) {
                    pariseNum++;
                    listBean.setTop_count(pariseNum);
                } else {
                    pariseNum--;
                    listBean.setTop_count(pariseNum);
                }
                listBean.setParise_status(isPraise);
                refreshItem(i);
                // Only the first comment with a matching id is changed and redrawn.
                break;
            }
        }
    }
    public void onEventMainThread(ReplyCommentSuccessEvent event) {

        replyView.clearStatus(true,false);
        getListView().setSelection(0);
        // The reply box is cleared and the list scrolled to the top at once, while the reload
        // waits 1000 ms.
        CountDownHelper countDownHelper = new CountDownHelper();
        countDownHelper.runAfterDelay(1000, new CountDownHelper.Callback() {
            @Override
            public void onFinished() {
                reload(false);
            }
        });
    }
    public void onEventMainThread(DeleteCommentSuccessEvent event) {

        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
                commentBeans = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getItems();
        if (commentBeans == null) {
            return;
        }
        int deleteId = event.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean : commentBeans) {
            if (bean == null) {
                return;
            }
            if (bean.getId() == deleteId) {
                // The removal from the list being iterated is followed straight by break, because
                // continuing the loop would throw ConcurrentModificationException.
                commentBeans.remove(bean);
                commentAdapter.notifyDataSetChanged();
                // The count is lowered locally rather than refetched, and the new value goes to
                // the header and to other screens.
                totalCount--;
                headerView.setData(totalCount,questionType,questionTitle);
                EventBus.getDefault().post(new DiscussNumChangeEvent(totalCount));
                break;
            }
        }
    }

    /**
     * 评论列表头
     *
     * @return 评论列表头View
     */
    private CommentListHeaderView createHeader(){
        // Assigns the field as well as returning it, so headerView is set even before initViews2
        // stores the result.
        headerView = new CommentListHeaderView(context);
        if(informationData!=null){
            headerView.setmReturnType(true);
        }
        return headerView;
    }

    /**
     * 评论点击事件
     *
     * @param bean 评论
     * @param position 点击项位置
     */
    @Override
    public void onCommentClick(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean bean, int position) {
        if (bean != null) {
            SettingsTracker.reportEvent("bkt_community_dynamic_details_commenttext_click");
            int msgId = bean.getId();
            int userId = bean.getUser_id();
            String userName = bean.getUser_name();

            // first_id falls back to the tapped comment's own id when it is zero or negative.
            // Example: comment 42 with first_id 0 gives first_id 42, and its reply 57 with
            // first_id 42 also gives 42, with followId 57.
            int firstId = bean.getFirst_id();
            if (firstId <= 0) {
                firstId = bean.getId();
            }

            DeliverAddMsg deliverAddMsg = new DeliverAddMsg();
            deliverAddMsg.setQuestionId(questionId);
            deliverAddMsg.setFirst_id(String.valueOf(firstId));
            deliverAddMsg.setFollowId(msgId);
            // The reply targets the tapped comment's author, and the name is only set when it is
            // not blank.
            deliverAddMsg.setTo_user_id(userId);
            if (!StringUtils2.isBlank(userName)) {
                deliverAddMsg.setTo_user_name(userName);
            }
            replyView.setTalkDeliver(deliverAddMsg,true);
            SettingsTracker.reportEvent("bkt_discuss_reply_click");
            // Scrolls the tapped comment into view while the reply box is aimed at it.
            getListView().setSelection(position);
        }
    }

}

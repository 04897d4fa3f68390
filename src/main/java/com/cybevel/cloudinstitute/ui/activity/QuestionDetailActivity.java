/*
 * Shows one question with its answers in a pull-to-refresh list, and lets the user reply to, share
 * and delete answers or the question. onCreate registers with EventBus, reads whichever serialized
 * extras the caller passed, takes the question id from the first one present, and asks
 * QuestionDetailModel for page 1. The model answers through loadSuccess or loadFailure, which
 * store the question info, paging state and header, and fill the shared comment list. A tap on a
 * row or on the header's accepted answer records the target in selectedComment or bestComment,
 * which later drive replying, sharing and deleting. Reply and delete results come back through the
 * listener methods and reload the page or close the screen, and events posted by other screens
 * also trigger reloads.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskCommentAdapter;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.databinding.CommentBaseBinding;
import com.cybevel.cloudinstitute.databinding.ParseAnswerViewBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.UserAskData;
import com.cybevel.cloudinstitute.data.UserAttentionData;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.DeleteQuestionEvent;
import com.cybevel.cloudinstitute.event.EditQuestionSuccessEvent;
import com.cybevel.cloudinstitute.event.KnowledgeUpdateItemEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.QuestionDetailBestAnswerEvent;
import com.cybevel.cloudinstitute.event.QuestionDetailShareEvent;
import com.cybevel.cloudinstitute.event.UpVoteEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.model.QuestionDetailModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.QuestionDetailDialog;
import com.cybevel.cloudinstitute.view.QuestionDetailHeaderView;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.yidian.data.AskAttentionList;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问答详情界面
 */
public class QuestionDetailActivity extends DataBindingBaseActivity<CommentBaseBinding> implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener,
        QuestionDetailModel.DeleteCommentListener, QuestionDetailModel.DeleteQuestionListener,
        QuestionDetailModel.LoadDataListener, QuestionDetailModel.ReplyAnswerListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Parsed from the string extra "askId" and left at 0 when that extra is missing or blank; it
     * is also the fallback share id and is overwritten by deleteQuestion.
     */
    private int askIdFromIntent;//上个页面传过来的当前问题的id
    /**
     * Id sent with every page request; stays 0 when none of the id sources checked in
     * resolveQuestionId is present.
     */
    private int questionId;//当前问题id
    private boolean titleIsWenda;
    /**
     * Taken from the latest successful response and sent back with the next request, including a
     * refresh; null before the first load.
     */
    private String beginTime;
    /**
     * Last-page flag from the most recent response; loadQuestionPage checks it before asking for
     * another page.
     */
    private boolean lastPage;
    /**
     * One-based page number: reset to 1 on refresh and incremented on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Each of these comes from a serialized extra and may be null; resolveQuestionId,
     * shareQuestion and deleteQuestion take the id from the first non-null one, in a fixed order.
     */
    private AskContentData askContent;
    private UserAttentionData userAttention;
    private UserAskData userAsk;
    private InformationData information;
    private PushBean pushBean;
    /**
     * Question info from the latest successful load; null until then, and passed to the answer
     * screen, the header and the adapter.
     */
    private AskInfoData askInfo;
    /**
     * Rebuilt on every showMoreMenu call; shareQuestion dismisses it if it is still showing.
     */
    private PopupWindow popupWindow;
    private AskAttentionList.AskAttentionData.AskAttention askAttention;
    /**
     * Created on the first successful load that has question info, then updated in place on later
     * loads.
     */
    private QuestionDetailHeaderView headerView;
    private AskCommentAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter, so changing it and then notifying the adapter is
     * enough to redraw.
     */
    private List<AskCommentData> commentList = new ArrayList<AskCommentData>();
    private QuestionDetailModel questionModel;
    /**
     * Id of the accepted answer, set from the header's comment data and also handed to the
     * adapter.
     */
    private int selectedId;
    /**
     * Row last tapped in the list; each tap handler clears the other target, so right after a tap
     * only one of selectedComment and bestComment is set.
     */
    private AskCommentData selectedComment;
    /**
     * Accepted answer shown in the header; set again by every load that carries one, and when it
     * is set it takes precedence over selectedComment in replyToComment and sendReply.
     */
    private AskCommentData bestComment;
    /**
     * Id of the last tapped answer, used as the share key; 0 until a tap.
     */
    private int replyCommentId;
    /**
     * Action dialog for a tapped answer, recreated by createDialog on every tap.
     */
    private QuestionDetailDialog detailDialog;
    private ShareModel shareModel;
    private ListView listView;
    /**
     * Null when initModels builds the ShareModel; replaced by each successful share response in
     * requestShare.
     */
    private ShareBean shareBean;

    @Override
    protected int getActivityName() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the first load so the onEventMainThread handlers can receive
        // events from other screens; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        readIntentExtras();
        // Order matters: the extras must be read before the id is chosen, and refresh needs both
        // questionModel from initModels and commentAdapter from initViews.
        resolveQuestionId();
        initModels();
        initViews();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //加载当前问题的评论
    private void loadQuestionPage(boolean pullFromStart) {
        //下拉刷新
        if (pullFromStart) {
            // A refresh restarts at page 1, and showComments later replaces the list. A load-more
            // asks for the next page unless the last response said it was the last: after page 1
            // with lastPage false, a pull-up sends page 2; if that reply sets lastPage, the next
            // pull-up raises pageIndex to 3, shows a toast, turns off further loading and sends
            // nothing.
            pageIndex = 1;
        } else {  //上拉加载更多
            pageIndex++;
            if (lastPage) {
                ToastUtil.showCustomToast(activity, "已到达最后一页！");
                binding.refreshListView.setHasMoreData(false);
                return;
            }
        }
        DeliverQuestionDetail question = new DeliverQuestionDetail(pullFromStart, questionId, pageIndex, beginTime);
        // The result comes back to this activity through loadSuccess or loadFailure.
        questionModel.loadData(question, this);
    }

    /**
     * Any extra that is absent leaves its field null; askIdFromIntent is set only when the "askId"
     * string is non-blank.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            askContent = (AskContentData) intent.getSerializableExtra("AskContentData");
            userAttention = (UserAttentionData) intent.getSerializableExtra("UserAttentionData");
            userAsk = (UserAskData) intent.getSerializableExtra("UserAskData");
            information = (InformationData) intent.getSerializableExtra("InformationData");
            pushBean = (PushBean) intent.getSerializableExtra("PushBean");
            askAttention = (AskAttentionList.AskAttentionData.AskAttention) intent.getSerializableExtra("askAttention");
            titleIsWenda = intent.getBooleanExtra("title_is_wenda", false);
            String key_id = "";
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                key_id = bundle.getString("askId");
            }
            if (!StringUtils2.isBlank(key_id)) {
                // A non-blank value that is not a decimal integer makes Integer.valueOf throw
                // NumberFormatException.
                askIdFromIntent = Integer.valueOf(key_id);
            }
        }
    }

    private void resolveQuestionId() {
        //判断当前页面是从哪个页面跳转过来的,从而获取不同的askId
        if (userAttention != null) {
            // The branches are tried in order and the first present source wins; for example, if
            // both a UserAttentionData extra and an "askId" extra are passed, the attention
            // object's ask id is used.
            questionId = userAttention.getAsk_id();
        } else if (askContent != null) {
            questionId = askContent.getId();
        } else if (userAsk != null) {
            questionId = userAsk.getId();
        } else if (information != null) {
            questionId = information.getKey_id();
        } else if (pushBean != null) {
            // The push payload carries the id as a string; a non-numeric key_id leaves questionId
            // at 0.
            questionId = StringUtils2.parseIntOrDefault(pushBean.getKey_id(), 0);
        } else if (askIdFromIntent != 0) {
            questionId = askIdFromIntent;
        } else if (askAttention != null) {
            questionId = askAttention.getId();
        }
    }

    private void initModels() {
        // shareBean is still null here; requestShare later gives the model the real data through
        // resetShareBean.
        shareModel = new ShareModel(shareBean, this);
        shareModel.showCopyLink();
        questionModel = new QuestionDetailModel();
    }

    /**
     * Called from bindAcceptedComment on every load that has an accepted answer, so the header's
     * click listener is replaced each time. A header tap makes the accepted answer the reply
     * target and opens the answer dialog for it.
     */
    public void bindHeaderListener() {
        if (headerView != null) {
            headerView.setHeaderViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedComment = null;
                    bestComment = headerView.getCommentData();
                    selectedId = bestComment.getId();
                    if (bestComment != null) {
                        final int clickUserId = bestComment.getUser_id();
                        replyCommentId = bestComment.getId();
                        createDialog(clickUserId);
                        detailDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Chooses the dialog variant from whether the tapped answer's author is the signed-in user: 3
     * when the ids match, 1 otherwise. A new dialog is built on every call.
     */
    private void createDialog(int userId) {
        if (BaseApplication.getInstance().getUserId() == userId) {
            detailDialog = new QuestionDetailDialog(this, this, 3);
        } else {
            detailDialog = new QuestionDetailDialog(this, this, 1);
        }
    }

    /**
     * On a refresh the list is cleared before the new page is appended; on a load-more the page is
     * appended after the rows already shown. Both refresh indicators are completed, and a page
     * with no list leaves the rows and the indicators untouched.
     */
    protected void showComments(AskDetailData askDetailData, boolean pullFromStart) {
            List<AskCommentData> askCommentDataList = askDetailData.getAskMsgPage().getList();
            if (askCommentDataList != null && askCommentDataList.size() >= 0) {
                if (pullFromStart) {
                    commentList.clear();
                }
                commentList.addAll(askCommentDataList);
                commentAdapter.notifyDataSetChanged();
                binding.refreshListView.onPullDownRefreshComplete();
                binding.refreshListView.onPullUpRefreshComplete();
            }
    }

    // 更多对话框
    private void showMoreMenu() {
       // Builds a new popup on each call that shows only the delete entry, anchored below the
       // title bar's more button. The window behind is dimmed to 0.7 alpha, and the dismiss
       // listener restores it to 1.
       ParseAnswerViewBinding parseAnswerViewBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.layout_parse_answer_view,null,false);
        parseAnswerViewBinding.reportItem.setVisibility(View.GONE); //纠错或举报按钮隐藏
        parseAnswerViewBinding.deleteItem.setVisibility(View.VISIBLE);//删除按钮显示
        parseAnswerViewBinding.shareItem.setVisibility(View.GONE);//分享按钮隐藏
        parseAnswerViewBinding.deleteText.setText("删除");
        parseAnswerViewBinding.deleteIcon.setImageResource(R.drawable.icon_delete1);

        // 设置按钮监听
        parseAnswerViewBinding.deleteItem.setOnClickListener(this);
        parseAnswerViewBinding.shareItem.setOnClickListener(this);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(parseAnswerViewBinding.getRoot());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);

        int[] location = new int[2];
        binding.titleBar.moreButton.getLocationInWindow(location);//更多按钮位置

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                QuestionDetailActivity.this.backgroundAlpha(1f);
            }
        });
        if (popupWindow.isShowing()) { //判断一个PopupWindow的状态
            // 隐藏窗口，如果设置了点击窗口外小时即不需要此方式隐藏
            popupWindow.dismiss();
        }
        // Showing is skipped while the activity is finishing. The popup is offset horizontally by
        // half the more button's layout width and 18 pixels down.
        if (!isFinishing()) {
            popupWindow.showAsDropDown(binding.titleBar.moreButton, binding.titleBar.moreButton.getLayoutParams().width/2, 18);
            backgroundAlpha(0.7f);
        }
    }

    /**
     * Pull-down refresh and pull-to-load are turned off and scroll loading is turned on, so more
     * pages are requested through onPullUpToRefresh rather than by dragging.
     */
    private void initViews() {
        if (titleIsWenda) {
            binding.titleBar.tvTitle.setText("问答");
        }
        binding.refreshListView.setPullLoadEnabled(false);
        binding.refreshListView.setScrollLoadEnabled(true);
        listView = binding.refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);

        binding.answerButton.setOnClickListener(this);

        // The error layout starts in its loading state and covers the list until updateDeleteState
        // hides it or loadFailure switches it to the network error state.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);

        binding.titleBar.backButton.setOnClickListener(this);
        binding.titleBar.rightButton.setOnClickListener(this);
        binding.titleBar.tvTitle.setText("问答详情");
        binding.titleBar.rightButton.setVisibility(View.GONE);
        binding.titleBar.moreButton.setOnClickListener(this);
        binding.titleBar.shareButton.setVisibility(View.VISIBLE);
        binding.titleBar.shareButton.setOnClickListener(this);

        binding.replyInput.addTextChangedListener(this);
        binding.sendButton.setOnClickListener(this);

        binding.refreshListView.setPullRefreshEnabled(false);
        binding.refreshListView.setOnRefreshListener(this);

        commentAdapter = new AskCommentAdapter(this, commentList, R.layout.item_discussions_vip_layout);
        listView.setAdapter(commentAdapter);

        // Retrying from the error layout puts it back into the loading state and reloads page 1.
        binding.errorLayout.setOnRestListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }

    /**
     * Reloads page 1; used after replies and deletes, and by the event handlers.
     */
    public void refresh() {
        loadQuestionPage(true);
    }

    /**
     * Opens the reply bar and keyboard with a hint naming the target's author. bestComment is
     * checked last, so its author wins when both targets are set: after a header tap the hint
     * reads "回复@" followed by the accepted answer author's name. detailDialog must already exist,
     * which a tap on a row or on the header guarantees.
     */
    public void replyToComment() {
        binding.replyLayout.setVisibility(View.VISIBLE);
        if (binding.replyTargetView != null) {
            binding.replyTargetView.setVisibility(View.VISIBLE);//"@XXX"生效的
        }
        String userName = "";
        if (selectedComment != null) {
            userName = selectedComment.getUser_name();
        }
        if (bestComment != null) {
            userName = bestComment.getUser_name();
        }
        ScreenUtils.setKeyboardVisible(this, binding.replyInput, true);
        binding.replyInput.setHint("回复@" + userName);
        detailDialog.dismiss();
    }

    //分享问题
    private void shareQuestion() {
        // Shares the question itself with type code "2" (answers use "3" in onClick). The id
        // follows the same source order as resolveQuestionId, except that the push payload's key
        // is passed as its raw string.
        shareModel.analytics("问题", "action_share_answerCommunity");
        String block = null;
        if (userAttention != null) {
            block = String.valueOf(userAttention.getAsk_id());
        } else if (askContent != null) {
            block = String.valueOf(askContent.getId());
        } else if (userAsk != null) {
            block = String.valueOf(userAsk.getId());
        } else if (information != null) {
            block = String.valueOf(information.getKey_id());
        } else if (pushBean != null) {
            block = String.valueOf(pushBean.getKey_id());
        } else if (askIdFromIntent != 0) {
            block = String.valueOf(askIdFromIntent);
        } else if (askAttention != null) {
            block = String.valueOf(askAttention.getId());
        }
        requestShare(block, "2");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dispatches clicks by view id for the title bar, the reply bar, the more popup and the answer
     * dialog, all of which register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share:
            case R.id.iv_share:
                shareQuestion();
                break;
            // Opened with request code 0; onActivityResult watches for that request returning
            // result code 700.
            case R.id.btn_answer://我来回答
                Intent intent = new Intent(QuestionDetailActivity.this, AddMsgActivity.class);
                intent.putExtra("AskInfoData", askInfo);
                startActivityForResult(intent, 0);
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_send:
                sendReply();
                break;
            case R.id.llayout02://弹窗中的删除问题
                showConfirmDialog("删除问题", "删除问题后其他用户将不能继续作答。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteQuestion();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_reply_comment:// 回复对话框的回复按钮
                // A user id above 0 counts as signed in; otherwise the sign-in screen opens, and
                // the LoginSuccessEvent handler reloads the page afterwards.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    replyToComment();
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            case R.id.btn_share_comment://回复对话框的分享
                shareModel.analytics("回答", "action_share_answerCommunity");
                // Shares the last tapped answer, or falls back to the question id from the intent
                // when no answer has been tapped.
                int bId = (replyCommentId != 0) ? replyCommentId : askIdFromIntent;
                requestShare(String.valueOf(bId), "3");
                break;
            case R.id.btn_delete_comment://回复对话框的删除
                showConfirmDialog("提示", "删除后将不可恢复，您确定要删除吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteComment();
                                dialog.dismiss();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
                // The answer dialog closes at once while the confirm dialog stays open;
                // deleteComment reads selectedComment only when the user confirms.
                detailDialog.dismiss();
                break;
            case R.id.tv_index://更多对话框
                showMoreMenu();
                break;
        }
    }

    /**
     * Passing null for either listener leaves that button out; loadSuccess uses this to show a
     * dialog with only the confirm button.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity).setTitle(title).setMessage(message);
        if (positiveBtnClickListener != null) {
            builder.setPositiveButton(R.string.confirm, positiveBtnClickListener);
        }
        if (negativeBtnClickListener != null) {
            builder.setNegativeButton(R.string.cancel, negativeBtnClickListener);
        }
        builder.create().show();
    }

    //删除问题
    private void deleteQuestion() {
        // Starts from the id in the intent and replaces it with the first non-null source object;
        // here askAttention is checked before that intent id. The chosen id is written back to
        // askIdFromIntent, so later share fallbacks use it as well.
        int deleteQuestionId = askIdFromIntent;
        if (userAttention != null) {
            deleteQuestionId = userAttention.getAsk_id();
        } else if (askContent != null) {
            deleteQuestionId = askContent.getId();
        } else if (userAsk != null) {
            deleteQuestionId = userAsk.getId();
        } else if (information != null) {
            deleteQuestionId = information.getKey_id();
        } else if (pushBean != null) {
            deleteQuestionId = Integer.valueOf(pushBean.getKey_id());
        } else if (askAttention != null) {
            deleteQuestionId = askAttention.getId();
        }

        askIdFromIntent = deleteQuestionId;
        questionModel.deleteQuestion(askIdFromIntent, this);
    }

    //删除评论
    private void deleteComment() {
        // Uses only selectedComment; with no row selected the request is sent with comment id 0.
        int commentId = 0;
        if (selectedComment != null) {
            commentId = selectedComment.getId();
        }
        questionModel.deleteComment(commentId, this);
    }

    /**
     * Every result is passed to shareModel first. A result of 700 for request 0 from the answer
     * screen carries a Base under "Base", which is shown in an upgrade dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        shareModel.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0 && resultCode == 700) {
            if (intent != null) {
                Base base = (Base) intent.getExtras().getSerializable("Base");
                if (base != null) {
                    UpgradeDialogHelper.showUpgradeDialog(activity, base);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //当前item中为问答详情，所以position为0的item下标为0
        Object tagObj = view.getTag(R.string.tag_key);
        // Only rows after the header whose tag holds an AskCommentData open the dialog. Clearing
        // bestComment makes this row the reply target until the next load sets the accepted answer
        // again.
        if (position > 0 && tagObj instanceof AskCommentData) {//点击评论，答案
            bestComment = null;
            selectedComment = (AskCommentData) tagObj;
            int clickUserId = selectedComment.getUser_id();
            replyCommentId = selectedComment.getId();
            createDialog(clickUserId);
            detailDialog.show();
        }
    }

    /**
     * Closes the answer dialog, then requests share data with the type and key id as parameters.
     * On a response with code 1 it stores the bean, hands it to shareModel and shows the share
     * panel anchored on the question layout.
     */
    private void requestShare(String articleId, String type) {
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type",type);
        params.put("keyId", articleId);
        final View qesView = this.findViewById(R.id.rl_question_detail);
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ShareBean share) {
                if (share.getCode() == 1) {
                    shareBean = share;
                    shareModel.resetShareBean(shareBean);
                    // The panel is shown only while this window has focus, so nothing appears if
                    // another window covers the screen or the user has left by the time the
                    // response arrives.
                    boolean activeFlag = hasWindowFocus();
                    if (activeFlag) {
                        shareModel.show(qesView);
                    }
                }
            }
        });
    }


    /**
     * Pull-down reloads from page 1, while pull-up in the next method asks loadQuestionPage for
     * the next page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestionPage(false);
    }

    /**
     * Sends the trimmed text as a reply; blank text only shows a toast. Both the ask id and the
     * comment id come from bestComment when it is set, otherwise from selectedComment, otherwise
     * 0: a tapped row with ask_id 12 and id 34 and no bestComment gives replyAnswer(12, 34, text).
     * The result arrives in replySuccess or replyFailure, which close the wait dialog.
     */
    private void sendReply() {
        String content = binding.replyInput.getText().toString().trim();
        if (!StringUtils2.isBlank(content)) {
            showWaitDialog("正在发送...");
            int bestId = 0, selectId = 0;
            if (selectedComment != null) {
                selectId = selectedComment.getAsk_id();
            }
            if (bestComment != null) {
                bestId = bestComment.getAsk_id();
            }
            int askId = bestComment != null ? bestId : selectId;
            int commentId = 0, selectedComId = 0;
            if (selectedComment != null) {
                selectedComId = selectedComment.getId();
            }
            if (bestComment != null) {
                commentId = bestComment.getId();
            }
            int commentIdFinal = bestComment != null ? commentId : selectedComId;
            questionModel.replyAnswer(askId, commentIdFinal, content, this);
        } else {
            ToastUtil.showShortToast(this, "发送内容不能为空！");
        }
    }

    /**
     * Ids 1 and 2 reload the page. When the screen was opened with an AskContentData, its ask
     * count is also raised locally by one (for example 5 becomes 6), and the same object is posted
     * in a KnowledgeUpdateItemEvent.
     */
    public void onEventMainThread(UpdataMsgListEvent event) {
        if (event != null) {
            int flag = event.getId();
            if (flag == 1 || flag == 2) {
                refresh();
                if (askContent != null) {
                    KnowledgeUpdateItemEvent updataMsgListEvent = new KnowledgeUpdateItemEvent();
                    int askCount = askContent.getAsk_count();
                    askCount++;
                    askContent.setAsk_count(askCount);
                    updataMsgListEvent.askContentData = askContent;
                    EventBus.getDefault().post(updataMsgListEvent);
                }
            }
        }
    }

    /**
     * Only id 1 with a non-null Base shows the upgrade dialog.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event != null) {
            int flag = event.getId();
            if (flag == 1) {
                Base base = event.getBase();
                if (base != null) {
                    UpgradeDialogHelper.showUpgradeDialog(this, base);
                }
            }
        }
    }

    /**
     * Reloads so the page reflects the newly signed-in user.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        refresh();
    }

    /**
     * Lets another component trigger the same question share as the share button.
     */
    public void onEventMainThread(QuestionDetailShareEvent event) {
        shareQuestion();
    }

    /**
     * Reloads only when the event id is 1.
     */
    public void onEventMainThread(QuestionDetailBestAnswerEvent event) {
        if (event != null) {
            int wadaBestAnswerIsClick = event.getId();
            if (wadaBestAnswerIsClick == 1) {
                refresh();
            }
        }
    }

    /**
     * Code 1 reloads the whole page; code 2 updates only the header through changeHeaderUpvote,
     * without a request. headerView must exist by then, which needs at least one load with
     * question info.
     */
    public void onEventMainThread(UpVoteEvent event) {
        if (event != null) {
            int status = event.getCode();
            switch (status) {
                case 1:
                    refresh();
                    break;
                case 2:
                    headerView.changeHeaderUpvote();
                    break;
            }
        }
    }

    /**
     * Reloads so the edited question text is shown.
     */
    public void onEventMainThread(EditQuestionSuccessEvent event) {
        if (event != null) {
            refresh();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows the send button as active while the input holds any character and as inactive when it
     * is empty; whitespace counts here, although sendReply trims it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            binding.sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
            binding.sendButton.setTextColor(ResourceUtil.getColor(R.color.shape_text_color));
        } else {
            binding.sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
            binding.sendButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
        }
    }

    /**
     * Runs only when askInfo is non-null. A delStatus of 1 shows the more button, whose popup
     * holds the delete entry; the share button is hidden in both branches. The loading or error
     * overlay is then hidden.
     */
    private void updateDeleteState() {
        if (askInfo.getDelStatus() == 1) {
            binding.titleBar.moreButton.setVisibility(View.VISIBLE);
            binding.titleBar.shareButton.setVisibility(View.GONE);
        } else {
            binding.titleBar.moreButton.setVisibility(View.GONE);
            binding.titleBar.shareButton.setVisibility(View.GONE);
        }
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    //绑定最佳回答的参数
    private void bindAcceptedComment(AskCommentData commentData) {
        // Shows the accepted answer in the header, makes it bestComment, gives its id to the
        // adapter and rebinds the header click listener to it.
        headerView.setCommentData(commentData);
        bestComment = commentData;
        selectedId = bestComment.getId();
        commentAdapter.setAskId(selectedId);
        bindHeaderListener();
    }

    //添加问题下方的显示的条目headview
    private void addHeader(AskDetailData askDetailData) {
        // Used on the first load only; the header is built with the current askInfo and the
        // accepted answer, which may be null.
        AskCommentData accepMsg = askDetailData.getAcceptMsg();
        headerView = new QuestionDetailHeaderView(this, askInfo, accepMsg);
        headerView.setActivityPreView(this);
        if (accepMsg != null) {  //有最佳答案
            bindAcceptedComment(accepMsg);
        }
        listView.addHeaderView(headerView);
    }

    //添加/更新问题顶部的条目
    private void updateHeader(AskDetailData askDetailData) {
        // Later loads reuse the existing header, refreshing its content, count and edit state; the
        // accepted answer is rebound only when the response has one.
        headerView.setContent(askInfo);
        headerView.setCount(askInfo.getAsk_count());
        headerView.setEditStatus(askInfo);
        AskCommentData acceptMsg = askDetailData.getAcceptMsg();
        if (acceptMsg != null) {
            bindAcceptedComment(acceptMsg);
        }
    }

    /**
     * 加载数据成功
     */
    @Override
    public void loadSuccess(AskDetailData askDetailData, boolean pullFromStart) {
        // Code 1 means success: question info, beginTime and the last-page flag are stored, the
        // header is created or updated, and the comments are shown. Code 20004 shows a
        // confirm-only dialog whose button closes the screen. Any other code only ends the refresh
        // indicators.
        int code = askDetailData.getCode();
        if (code == 1) {
            askInfo = askDetailData.getAskInfo();
            beginTime = askDetailData.getBeginTime();
            lastPage = askDetailData.getAskMsgPage().isLastPage();

            if (askInfo != null) {
                updateDeleteState();
                // The header is built once; a later refresh updates it instead of adding a second
                // one.
                if (headerView == null) {
                    addHeader(askDetailData);
                } else {
                    updateHeader(askDetailData);
                }
                commentAdapter.setAskInfo(askInfo);
            }
            showComments(askDetailData, pullFromStart);
        } else if (code == 20004){
            showConfirmDialog("提示", "该问题已被删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        },
                       null
            );
            binding.refreshListView.onPullDownRefreshComplete();
            binding.refreshListView.onPullUpRefreshComplete();
        }else {
            binding.refreshListView.onPullDownRefreshComplete();
            binding.refreshListView.onPullUpRefreshComplete();
        }
    }

    /**
     * 加载数据失败
     */
    @Override
    public void loadFailure() {
        // Switches the overlay to the network error state, from which its retry reloads page 1.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    /**
     * On code 1 the input is cleared, the reply bar and its target line are hidden, the keyboard
     * is toggled away and the page reloads; any other code only closes the wait dialog.
     */
    @Override
    public void replySuccess(Base base) {
        hideWaitDialog();
        if (base.getCode() == 1) {
            ToastUtil.showShortToast(this, "发送成功");
            binding.replyLayout.setVisibility(View.GONE);
            binding.replyInput.setText("");
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            binding.replyTargetView.setVisibility(View.GONE);
            refresh();
        }
    }

    @Override
    public void replyFailure() {
        // Closes the wait dialog and keeps the typed text so the user can retry.
        hideWaitDialog();
        ToastUtil.showCustomToast(activity, "回复失败,请检查网络!");
    }


    /**
     * 删除评论成功
     */
    @Override
    public void loadDeleteCommentSuccess(Base base) {
        // On code 1, posts an AddMsgEvent for other screens to react to and reloads the page so
        // the deleted answer disappears.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        if (base.getCode() == 1) {
            ToastUtil.showShortToast(this, "删除成功");
            AddMsgEvent addMsgEvent = new AddMsgEvent();
            EventBus.getDefault().post(addMsgEvent);
            refresh();
        }
    }

    /**
     * 删除评论失败
     */
    @Override
    public void loadDeleteCommentFailure() {
        // Closes the answer dialog if it is still open and reports the failure with a toast.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        ToastUtil.showShortToast(this, "删除失败");
    }

    /**
     * 删除问题成功
     */
    @Override
    public void loadDeleteQuestionSuccess(Base base) {
        // On code 1 the screen closes after posting one event: a DeleteQuestionEvent carrying the
        // "testitemsId" extra when that extra is above 0, otherwise an AddMsgEvent. Without the
        // extra the default of -1 selects the AddMsgEvent.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        if (base.getCode() == 1) {
            ToastUtil.showShortToast(this, "删除成功");
            Intent intent = getIntent();
            int durationHome = intent.getIntExtra("testitemsId", -1);
            if(durationHome > 0){
                DeleteQuestionEvent questionEvent = new DeleteQuestionEvent();
                questionEvent.testItemId = durationHome;
                EventBus.getDefault().post(questionEvent);
            }else{
                AddMsgEvent addMsgEvent = new AddMsgEvent();
                EventBus.getDefault().post(addMsgEvent);
            }
            finish();
        }
    }

    /**
     * 删除问题失败
     */
    @Override
    public void loadDeleteQuestionFailure() {
        // Closes the answer dialog if it is still open and reports the failure; the question stays
        // on screen.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        ToastUtil.showShortToast(this, "删除失败");
    }
}

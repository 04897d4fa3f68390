/*
 * Shows one question with its paged reply list and lets the user answer it, reply to a reply,
 * delete a reply or the whole question, share, and open a VIP purchase page. The question id comes
 * from whichever intent extra is present, checked in one fixed order by requestComments,
 * requestDeleteQuestion and currentAskId. requestComments posts the page, user and category, and
 * bindAskDetail turns the response into a list header, role flags and a page of replies; page,
 * totalPages, beginTime, refreshing and loaded carry the paging state between those calls. Tapping
 * a reply sets selectedComment, which the reply, delete and comment-share actions read afterwards.
 * EventBus delivers purchase and upgrade events between registration in onCreate and
 * unregistration in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskCommentAdapter2;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.UserAskData;
import com.cybevel.cloudinstitute.data.UserAttentionData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.QuestionDetailBuyBipEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.QuestionDetailDialog;
import com.cybevel.cloudinstitute.view.QuestionDetailVipHeaderView;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own text watcher, click, item-click and refresh listener, so clicks from the
 * toolbar, the popup menu, the reply dialog and the list all arrive in the methods below.
 */
public class QuestionDetailVipActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private ImageView moreButton;
    private PopupWindow popupWindow;
    private TextView deleteButton;
    private QuestionDetailVipHeaderView headerView;
    private PullToRefreshListView refreshLayout;
    private RelativeLayout sendCommentLayout;
    private ListView listView;
    private TextView titleView;
    private TextView answerButton;
    private ImageView shareButton;
    private ShareModel shareModel;
    private ShareBean shareBean;
    private RelativeLayout addMsgLayout;
    private JeaEmptyLayout emptyLayout;
    private AskContentData askContent;
    private UserAttentionData userAttention;
    private UserAskData userAsk;
    private InformationData information;
    private PushBean pushBean;
    private TextView sendButton;
    private EditText commentEdit;
    private View lineView;
    /**
     * Reply picked by the last list tap in onItemClick; sendComment and the reply action
     * dereference it, so both need that tap to have happened first.
     */
    private AskCommentData selectedComment;
    /**
     * Filled from the "askId" extra; 0 means it was absent, and it is the last fallback in every
     * question-id chain.
     */
    private int askId;
    /**
     * Id of the tapped reply; while it is 0 the comment share falls back to askId.
     */
    private int selectedCommentId;
    private AskCommentAdapter2 adapter;
    private int userId;
    /**
     * One-based page to request next: pull-down, retry and a successful send reset it to 1, and
     * pull-up raises it.
     */
    private int page = 1;
    /**
     * Derived in bindAskDetail; while it is 1, requestComments leaves beginTime out.
     */
    private int totalPages = 1;
    /**
     * Overwritten with the page size the response reports and used only to compute totalPages; the
     * request itself always asks for 20.
     */
    private int pageSize = 10;
    /**
     * Copied from the latest response and sent back on later requests once more than one page is
     * known.
     */
    private String beginTime;
    boolean hasMore = true; // 默认还有更多加载
    /**
     * True makes the next bound page replace the list; false makes it append.
     */
    private boolean refreshing = true;// 刷新事件
    private List<AskCommentData> comments = new ArrayList<>();
    /**
     * Formats the "last updated" label of the list as month-day hour:minute.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private QuestionDetailDialog detailDialog;
    /**
     * Set once a response with a reply list has been bound; pull-up clears it, and the non-success
     * branch of requestComments reads it.
     */
    private boolean loaded;
    private String shareChannel;
    private int totalRow;
    /**
     * Role flags, copied from askInfo as "== 1" on each successful detail response.
     */
    private boolean vip;
    private boolean certifiedTeacher;
    private boolean assistant;
    private AskInfoData askInfo;
    /**
     * Base address of the VIP page, replaced on each detail response; openVipPurchase does nothing
     * while it is blank.
     */
    private String vipIntroducePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // Clears the window background so only the inflated layout draws.
        getWindow().setBackgroundDrawable(null);
        // Registers before any request is sent, so events raised while loading are delivered;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // shareBean is still null here; requestShare hands the fetched bean over through
        // resetShareBean before showing the share panel.
        shareModel = new ShareModel(this, shareBean);

        // Any of these extras may be missing; the id chains check them in this order and use the
        // first non-null one.
        askContent = (AskContentData) getIntent().getSerializableExtra("AskContentData");
        userAttention = (UserAttentionData) getIntent().getSerializableExtra("UserAttentionData");
        userAsk = (UserAskData) getIntent().getSerializableExtra("UserAskData");
        information = (InformationData) getIntent().getSerializableExtra("InformationData");
        pushBean = (PushBean) getIntent().getSerializableExtra("PushBean");

        // Read only when present and cast from Serializable to Integer; otherwise askId stays 0.
        if (getIntent().getSerializableExtra("askId") != null) {
            askId = (Integer) getIntent().getSerializableExtra("askId");
        }

        initViews();
        // loadData reads the current user id and fetches page 1 of the question.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user id is re-read on every resume, so a sign-in finished in another activity
        // applies to the requests that follow.
        userId = BaseApplication.getInstance().getUserId();
        // Starts a pull-down refresh after a 500 ms delay; onPullDownToRefresh is the registered
        // refresh listener and reloads page 1.
        refreshLayout.doPullRefreshing(true, 500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These accessors expose the flags copied from the latest askInfo.
     */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isCertifiedTeacher() {
        return certifiedTeacher;
    }

    public void setCertifiedTeacher(boolean certifiedTeacher) {
        this.certifiedTeacher = certifiedTeacher;
    }

    public boolean isAssistant() {
        return assistant;
    }

    public void setAssistant(boolean assistant) {
        this.assistant = assistant;
    }

    /**
     * The user id must be set before requestComments, because it goes into the uid parameter.
     */
    private void loadData() {
        userId = BaseApplication.getInstance().getUserId();
        requestComments();
    }

    /**
     * Posts the detail request to askItemUrl; a success response goes to bindAskDetail, and code
     * 20004 or a network failure each get their own handling.
     */
    private void requestComments() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size asked for is fixed at 20; the field pageSize only stores what the server
        // reports back.
        params.put("pageSize", String.valueOf(20));
        params.put("uid", String.valueOf(userId));
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // beginTime goes out only after a response reported more than one page; deleting a reply
        // resets totalPages to 1 so it is dropped again.
        if (totalPages > 1) {
            params.put("beginTime", String.valueOf(beginTime));
        }
        // The first non-null source wins; when none is present and askId is 0, no askId parameter
        // is sent.
        if (userAttention != null) {
            params.put("askId", String.valueOf(userAttention.getAsk_id()));
        } else if (askContent != null) {
            params.put("askId", String.valueOf(askContent.getId()));
        } else if (userAsk != null) {
            params.put("askId", String.valueOf(userAsk.getId()));
        } else if (information != null) {
            params.put("askId", String.valueOf(information.getKey_id()));
        } else if (pushBean != null) {
            params.put("askId", String.valueOf(pushBean.getKey_id()));
        } else if (askId != 0) {
            params.put("askId", String.valueOf(askId));
        }

        GsonRequest<AskDetailData> request = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.askItemUrl,
                AskDetailData.class,
                params,
                new Response.Listener<AskDetailData>() {
                    @Override
                    public void onResponse(AskDetailData response) {
                        // Success needs both code 1 and a non-null askInfo; the empty layout is
                        // hidden and the role flags and VIP path are refreshed from it.
                        if (response.getCode() == 1 && response.getAskInfo() != null) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            askInfo = response.getAskInfo();
                            setVip(askInfo.getMyIsVip() == 1);
                            setCertifiedTeacher(askInfo.getMyIsCertifiedTeacher() == 1);
                            setAssistant(askInfo.getMyIsAssistant() == 1);
                            vipIntroducePath = askInfo.getVipIntroducePath();
                            // The header is added to the list only once and later responses just
                            // update its text and count, so headers never pile up; it takes list
                            // position 0, which is why onItemClick subtracts 1.
                            if (headerView == null) {
                                headerView = new QuestionDetailVipHeaderView(QuestionDetailVipActivity.this, response.getAskInfo());
                                headerView.setActivityPreView(QuestionDetailVipActivity.this);
                                listView.addHeaderView(headerView);
                            } else {
                                headerView.setContent(askInfo.getContent());
                                headerView.setCount(askInfo.getAsk_count());
                            }
                            bindAskDetail(response);
                        } else if (response.getCode() == 20004) {
                            CustomDialog.showIndicateDialog(mContext, "提示", "该问题已被删除");
                        } else {
                            // Other codes act only after a page has been bound: the flags are
                            // copied again from the askInfo kept from an earlier success, and a
                            // new header built from this response's askInfo fills addMsgLayout at
                            // full size.
                            if (loaded) {
                                setVip(askInfo.getMyIsVip() == 1);
                                setCertifiedTeacher(askInfo.getMyIsCertifiedTeacher() == 1);
                                setAssistant(askInfo.getMyIsAssistant() == 1);
                                vipIntroducePath = askInfo.getVipIntroducePath();

                                QuestionDetailVipHeaderView headerView = new QuestionDetailVipHeaderView(QuestionDetailVipActivity.this, response.getAskInfo());
                                headerView.setActivityPreView(QuestionDetailVipActivity.this);
                                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                addMsgLayout.addView(headerView,params1);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network failure switches the empty layout to its network-error
                        // state; its retry listener in initViews reloads page 1.
                        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Stores beginTime, page size and total rows, computes totalPages, then either shows the page
     * or stops paging.
     */
    protected void bindAskDetail(AskDetailData data) {
        beginTime = data.getBeginTime();
        List<AskCommentData> replyList = data.getAskMsgPage().getList();
        pageSize = data.getAskMsgPage().getPageSize();
        totalRow = data.getAskMsgPage().getTotalRow();
        // When the response has no list, both refresh indicators are completed and the method
        // returns without changing totalPages.
        if (replyList == null || replyList.size() < 0) {
            //没有数据时更新列表
            if (!loaded) {
                loaded = false;//重置状态
                adapter.notifyDataSetChanged();
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
            }
            return;
        }
        loaded = true;
        // Float division keeps the remainder: totalRow 45 with pageSize 20 gives 2.25, rounded up
        // to 3 pages, where int division would give 2; totalRow 0 gives 0.
        totalPages = (int) (Math.ceil((float) totalRow / pageSize));
        // With zero rows the page count becomes 1, so that page 1 still passes the range check
        // below.
        if (totalPages == 0) {
            totalPages = 1;
            hasMore = false;
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
        }
        // A page in range is shown (replacing or appending, per refreshing) and both indicators
        // end. Past the range, for example page 4 of 3 after a pull-up, the replies are dropped,
        // hasMore becomes false and loaded is cleared.
        if (page <= totalPages) {
            hasMore = true;
            refreshLayout.setHasMoreData(hasMore);
            showComments(replyList);
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
        } else {
            loaded = false;//重置状态
            hasMore = false;
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
            return;
        }
    }

    /**
     * 显示POPUPWINDOW
     */
    private void showPopupMenu() {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(mContext, R.layout.layout_parse_answer_view, null);
        // The shared popup layout is reused: the first row is hidden, the second row is relabelled
        // as delete, and the share row is shown; both rows send their clicks to onClick as
        // llayout02 and rl_share.
        RelativeLayout llayout01 = (RelativeLayout) contentView.findViewById(R.id.llayout01);
        llayout01.setVisibility(View.GONE);

        RelativeLayout llayout02 = (RelativeLayout) contentView.findViewById(R.id.llayout02);
        llayout02.setVisibility(View.VISIBLE);
        RelativeLayout rl_share = (RelativeLayout) contentView.findViewById(R.id.rl_share);
        rl_share.setVisibility(View.VISIBLE);
        deleteButton = (TextView) llayout02.findViewById(R.id.tv_error_feedback);
        deleteButton.setText("删除");
        llayout02.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        // A new popup is built on every call; the background drawable is set so that touches
        // outside the popup can dismiss it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置好参数之后再show
        popupWindow.setTouchable(true);
        int[] location = new int[2];
        moreButton.getLocationInWindow(location);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        if (popupWindow.isShowing()) {

            popupWindow.dismiss(); // 关闭
        } else {
            // Drops below moreButton, shifted right by half its layout width and 18 px down; a
            // WRAP_CONTENT width is -2, so the shift becomes -1.
            popupWindow.showAsDropDown(moreButton,moreButton.getLayoutParams().width/2,18);

            // 显示弹窗时，背景的透明度
            backgroundAlpha(.7f);
        }
    }

    /**
     * 显示评论
     *
     * @param list
     */
    private void showComments(List<AskCommentData> list) {
        // A null list swaps the reply list for addMsgLayout through showEmptyState.
        if (list == null) {
            showEmptyState(true);
            return;
        }

        // Pull-down, retry, send and delete set refreshing, so page 1 replaces the old rows;
        // pull-up clears it, so later pages append.
        if (refreshing) {
            adapter.clear();
        }
        adapter.addAll(list);
        updateRefreshTime();
    }

    private void updateRefreshTime() {
        String time = formatTime(System.currentTimeMillis());
        refreshLayout.setLastUpdatedLabel(time);
    }

    private String formatTime(long time) {
        // A time of 0 is treated as no time and gives an empty label.
        if (0 == time) {
            return "";
        }
        return timeFormat.format(new Date(time));
    }

    /**
     * Passing false leaves the visibility of emptyLayout as it was.
     */
    private void showEmptyState(boolean in) {
        if (in) {
            addMsgLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            addMsgLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        refreshLayout = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        addMsgLayout = (RelativeLayout) findViewById(R.id.ll_center_add);

        // The pull-up gesture is disabled and scroll loading is enabled, so more pages are
        // requested by scrolling to the end of the list.
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setScrollLoadEnabled(true);

        listView = refreshLayout.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0f));
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);
        addMsgLayout.setOnClickListener(this);

        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The layout starts in its loading state until the first response hides it or an error
        // shows the network error.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);

        findViewById(R.id.zhuce1_back).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        answerButton = (TextView) findViewById(R.id.iv_singup);
        answerButton.setVisibility(View.VISIBLE);
        answerButton.setText("回答");
        answerButton.setOnClickListener(this);
        titleView.setText("问题详情");

        moreButton = (ImageView) findViewById(R.id.tv_index);
        moreButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(this);
        sendCommentLayout = (RelativeLayout) findViewById(R.id.send_comment_layout);
        sendButton = (TextView) findViewById(R.id.btn_send);
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        commentEdit.addTextChangedListener(this);
        sendButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        lineView = findViewById(R.id.line);

        // The adapter wraps the comments list with the VIP item layout; showComments clears and
        // fills it.
        adapter = new AskCommentAdapter2(this, comments, R.layout.item_discussions_vip_layout);
        listView.setAdapter(adapter);

        // Retry from the empty layout reloads page 1 as a fresh refresh and re-reads the user id
        // first.
        emptyLayout.setOnRestListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                userId = BaseApplication.getInstance().getUserId();
                refreshing = true;
                page = 1;
                requestComments();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back://返回
                finish();
                break;

            case R.id.iv_singup:
                // A user id above 0 means signed in; the answer screen receives the loaded
                // askInfo, which is null if no detail has arrived yet.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    Intent intent = new Intent(this, AddMsgVipActivity.class);
                    intent.putExtra("AskInfoData", askInfo);
                    intent.putExtra("contain_upload_img", false);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            case R.id.tv_index:
                showPopupMenu();
                break;
            case R.id.btn_send:
                // The wait dialog is hidden in each of sendComment's callbacks: success,
                // rejection or network error.
                showWaitDialog("正在发送...");
                sendComment();
                break;
            // This entry and the popup share entry use the full currentAskId chain when askContent
            // is absent; the channel buttons below fall back to the askId field only.
            case R.id.iv_share:
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(currentAskId(), "2");
                }
                break;
            // Each channel button stores its channel key in shareChannel and then fetches share
            // data for the question with type "2".
            case R.id.share_weixin://微信
                shareChannel = "wechat";
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(String.valueOf(askId), "2");
                }
                break;
            case R.id.share_timeline://微信朋友圈
                shareChannel = "wcircle";
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(String.valueOf(askId), "2");
                }
                break;
            case R.id.share_qq: //QQ
                shareChannel = "qq";
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(String.valueOf(askId), "2");
                }
                break;
            case R.id.share_qqzone: //QQ空间
                shareChannel = "qzone";
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(String.valueOf(askId), "2");
                }
                break;
            case R.id.share_weibo: //微博
                shareChannel = "blog";
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(String.valueOf(askId), "2");
                }
                break;
            case R.id.copy_link: //复制连接
                shareChannel = "copyToClipboard";
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(String.valueOf(askId), "2");
                }
                break;
            // A comment share sends type "3" with the tapped reply's id, or askId while no reply
            // has been tapped.
            case R.id.btn_share_comment:
                if (selectedCommentId != 0) {
                    requestShare(String.valueOf(selectedCommentId), "3");
                } else {
                    requestShare(String.valueOf(askId), "3");
                }
                break;
            case R.id.btn_reply_comment:
                if (BaseApplication.getInstance().getUserId() > 0) {
                    // Reply mode shows the input row with a hint naming the replied user, opens
                    // the keyboard, focuses the edit field and closes the reply dialog; it relies
                    // on selectedComment and detailDialog from a prior tap.
                    sendCommentLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    commentEdit.setHint("回复@" + selectedComment.getUser_name());
                    InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentEdit, 0);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);
                    commentEdit.requestFocus();
                    detailDialog.dismiss();
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            case R.id.btn_delete_comment:
                // The delete happens only after confirmation, while the reply dialog closes as
                // soon as the confirmation is shown.
                final CustomDialog.Builder dialog = new CustomDialog.Builder(mContext);
                dialog.setTitle(R.string.prompt);
                dialog.setMessage(R.string.post_delete);
                dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteComment();
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                detailDialog.dismiss();
                break;
            case R.id.llayout02:
                // The popup's delete row asks for confirmation before the whole question is
                // deleted.
                CustomDialog.Builder dialog1 = new CustomDialog.Builder(mContext);
                dialog1.setTitle("删除问题");
                dialog1.setMessage("删除问题后其他用户将不能继续作答。");
                dialog1.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog1.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteQuestion();
                        dialog.dismiss();
                    }
                });
                dialog1.create().show();
                break;
            case R.id.rl_share:
                if (askContent != null) {
                    requestShare(String.valueOf(askContent.getId()), "2");
                } else {
                    requestShare(currentAskId(), "2");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uses the same question-id chain as requestComments; on code 1 it shows a toast and closes
     * the screen, and other codes do nothing.
     */
    private void requestDeleteQuestion() {//删除问题
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        if (userAttention != null) {
            params.put("askId", String.valueOf(userAttention.getAsk_id()));
        } else if (askContent != null) {
            params.put("askId", String.valueOf(askContent.getId()));
        } else if (userAsk != null) {
            params.put("askId", String.valueOf(userAsk.getId()));
        } else if (information != null) {
            params.put("askId", String.valueOf(information.getKey_id()));
        } else if (pushBean != null) {
            params.put("askId", String.valueOf(pushBean.getKey_id()));
        } else if (askId != 0) {
            params.put("askId", String.valueOf(askId));
        }

        GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.delAskUrl,
                Base.class,
                params,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base response) {
                        if (response.getCode() == 1) {
                            ToastUtil.showShortToast(QuestionDetailVipActivity.this, "删除成功");
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (detailDialog != null) {
                            detailDialog.dismiss();
                        }
                        ToastUtil.showShortToast(QuestionDetailVipActivity.this, "删除失败");
                    }
                });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    private void requestDeleteComment() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        // msgId is sent only when a reply was tapped; uid is read fresh from the application
        // instead of the userId field.
        if (selectedComment != null) {
            params.put("msgId", String.valueOf(selectedComment.getId()));
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        GsonRequest<Base> request = new GsonRequest<Base>(
                Request.Method.POST, ApiUrls.askDelMsgUrl,
                Base.class,
                params,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base response) {
                        if (response.getCode() == 1) {
                            ToastUtil.showShortToast(QuestionDetailVipActivity.this, "删除成功");
                            // After a deletion the list reloads from the top with totalPages set
                            // back to 1, so the next request omits beginTime.
                            refreshing = true;
                            listView.setSelection(0);
                            totalPages = 1;
                            requestComments();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        detailDialog.dismiss();
                        ToastUtil.showShortToast(QuestionDetailVipActivity.this, "删除失败");
                    }
                });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread; only events with id 4
     * that carry a non-null Base open the upgrade dialog.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null || event.getId() != 4) {
            return;
        }
        Base base = event.getBase();
        if (base != null) {
            UpgradeDialogHelper.showUpgradeDialog(this, base);
        }
    }

    public void onEventMainThread(QuestionDetailBuyBipEvent event) {
        // A purchase event with code 1 opens the VIP page built from vipIntroducePath.
        if (event.getCode() == 1) {
            openVipPurchase();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to shareModel after the default handling.
        shareModel.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, final int position, long id) {
        // Position 0 is the question header, so the reply index is position minus 1; a tap on
        // position 3 selects adapter item 2.
        if (position > 0) {
            selectedComment = this.adapter.getItem(position - 1);
            selectedCommentId = selectedComment.getId();
            if (BaseApplication.getInstance().getUserId() == selectedComment.getUser_id()) {
                // The dialog gets this activity twice along with 2; the reply, delete and share
                // actions handled in onClick then read selectedComment and detailDialog set here.
                detailDialog = new QuestionDetailDialog(this,
                        this, 2);
            } else {
                detailDialog = new QuestionDetailDialog(this,
                        this, 2);
            }
            detailDialog.show();
        }
    }

    /**
     * Checks the same sources in the same order as the request methods, but always returns a
     * value, "0" when askId was never set.
     */
    private String currentAskId() {
        if (userAttention != null) {
            return String.valueOf(userAttention.getAsk_id());
        } else if (askContent != null) {
            return String.valueOf(askContent.getId());
        } else if (userAsk != null) {
            return String.valueOf(userAsk.getId());
        } else if (information != null) {
            return String.valueOf(information.getKey_id());
        } else if (pushBean != null) {
            return String.valueOf(pushBean.getKey_id());
        }
        return String.valueOf(askId);
    }

    /**
     * The wait dialog is hidden in both callbacks; uid is sent only when logged in, and only code
     * 1 stores the bean and opens the share panel anchored on rl_question_detail.
     */
    private void requestShare(String keyId, String type) {
        showWaitDialog();
        HashMap<String, String> params = new HashMap<>();
        if (BaseApplication.getInstance().isLoggedIn()) {
            params.put("uid", String.valueOf(userId));
        }
        params.put("type", type);
        params.put("keyId", keyId);

        final View anchor = findViewById(R.id.rl_question_detail);
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                hideWaitDialog();
                if (response.getCode() == 1) {
                    shareBean = response;
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(anchor);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads page 1 from the top; the indicator is completed straight away instead of waiting
        // for the response, and bindAskDetail completes it again.
        refreshing = true;
        listView.setSelection(0);
        page = 1;
        requestComments();
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With 3 pages, pull-ups request pages 2, 3 and then 4; bindAskDetail finds 4 beyond the
        // range and stops, and the next pull-up sees page 4 > 3 and shows the last-page toast.
        refreshing = false;
        loaded = false;
        if (page > totalPages) {
            ToastUtil.showCustomToast(mContext, "已到达最后一页！");
            hasMore = false;
            refreshLayout.setHasMoreData(hasMore);
        } else {
            page++;
            requestComments();
            refreshLayout.onPullUpRefreshComplete();
        }
        // The adapter is notified in both branches, so the current rows are redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts a reply to the tapped reply: the question id comes from that reply and followId is the
     * reply's own id, so selectedComment must be set.
     */
    private void sendComment() {
        if (commentEdit.getText().toString() == null) {
            return;
        }
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("askId", String.valueOf(selectedComment.getAsk_id()));
        params.put("uid", String.valueOf(userId));
        params.put("content", commentEdit.getText().toString());
        params.put("followId", String.valueOf(selectedComment.getId()));
        GsonRequest<Base> request = new GsonRequest<Base>(
                Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.addAskMsgUrl,
                Base.class,
                params,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base response) {
                        // On success the input row is hidden, the text cleared and the keyboard
                        // toggled, then the list reloads page 1.
                        if (response.getCode() == 1) {
                            hideWaitDialog();
                            ToastUtil.showShortToast(QuestionDetailVipActivity.this, "发送成功");
                            sendCommentLayout.setVisibility(View.GONE);
                            commentEdit.setText("");
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                                    INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            lineView.setVisibility(View.GONE);

                            refreshing = true;
                            page = 1;

                            requestComments();
                            refreshLayout.onPullDownRefreshComplete();
                            refreshLayout.onPullDownRefreshComplete();
                            refreshLayout.onPullDownRefreshComplete();

                        } else {
                            hideWaitDialog();
                            ToastUtil.showCustomToast(mContext, "回复失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideWaitDialog();
                        ToastUtil.showCustomToast(mContext, "回复失败,请检查网络!");
                    }

                });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button looks active while there is any text and returns to its normal look when
        // the field is empty; sending itself is not blocked.
        if (s.length() > 0) {
            sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
            sendButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
        }
    }

    private void openVipPurchase() {
        // A blank path opens nothing; with path P, user 7 and category 3 the page is
        // P?uid=7&category_id=3, which assumes P has no query of its own.
        if (!StringUtils2.isBlank(vipIntroducePath)) {
            String url = vipIntroducePath + "?uid=" + BaseApplication.getInstance().getUserId() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(mContext, "VIP购买页", "VIP特权说明", url);
        }
    }
}

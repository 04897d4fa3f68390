/*
 * Shows the discussion comments of one question, fetched page by page with Volley POST requests
 * into a pull-to-refresh list, with a header view built from the first response. The question id
 * comes from whichever serializable extra the launching intent carried, and the same extras choose
 * the header's mode and the question_id sent with replies and deletes. loadComments, the refresh
 * listener and handleCommentResponse share the paging fields pageNumber, currentPage, isRefresh
 * and hasLoaded, so callers set pageNumber and isRefresh before calling loadComments. Tapping a
 * comment opens a detail dialog whose buttons reach onClick to reply, share or delete. A
 * successful reply or delete, the update broadcast and every resume all reload from page one.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter2;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.CommentCallback;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.MsgPageBean;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.CommentListHeaderView;
import com.cybevel.cloudinstitute.view.QuestionDetailDialog;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.EmptyLayout;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own text watcher for the reply box and its own click listener for the title
 * bar, the placeholder, the send button and the detail dialog's buttons. It is also the list item
 * listener and the CommentCallback that receives the comment chosen for a reply.
 */
public class CommentListNewActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, CommentCallback {
    private PullToRefreshListView pullListView;
    private ListView listView;
    private RelativeLayout addLayout;
    private CommentListHeaderView headerView;
    private EmptyLayout emptyLayout;

    private ShareModel shareModel;
    private LinearLayout sendCommentLayout;
    private TextView sendButton;
    private EditText commentEdit;
    private View lineView;
    private CustomDialog.Builder dialogBuilder;
    private QuestionDetailDialog detailDialog;

    private InformationData informationData;
    private PushBean pushBean;
    private Radioboxte radioBoxData;
    private CollectQuestion collectQuestion;
    private CommentData selectedComment;
    private InputData inputData;
    private Checkboxte checkBoxData;
    private ShareBean shareBean;
    private MsgPageBean.MsgData msgData;
    private Estimate estimate;

    private TextView titleView;
    private TextView signUpView;
    private ImageView backButton;

    /**
     * Holds the id resolved by the last loadComments call. It persists across calls, so a request
     * with no usable extra, or with a non-numeric push id, reuses the previous value, which starts
     * at 0.
     */
    private int questionId;
    /**
     * Read once in onCreate and sent as "uid" with deletes and replies. Unlike loginUid, it is not
     * re-read later, so it keeps the id the user had when the activity was created.
     */
    private int uid;
    private int loginUid;
    /**
     * Despite its name, this holds the total page count computed in handleCommentResponse, not the
     * page last shown. With totalRow 23 and pageSize 10 it becomes 3, and onPullUpToRefresh
     * compares it with pageNumber to decide whether another page exists.
     */
    private int currentPage = 1;
    /**
     * The 1-based page to request next, sent as "page". Every full reload resets it to 1, and
     * scroll loading increments it.
     */
    private int pageNumber = 1;
    /**
     * Sent as "size" with the first request, then replaced by the server's page size from each
     * response, so the page count always uses the size the server actually applied.
     */
    private int pageSize = 10;
    private int totalRow;

    /**
     * Passed to the list's setHasMoreData when onPullUpToRefresh finds that the last page has
     * already been passed.
     */
    boolean hasMoreData = true;
    private boolean hasLoaded;
    /**
     * When true, updateCommentList empties commentList before appending, so a page-one reload
     * replaces the contents. Scroll loading sets it false so that later pages are appended.
     */
    private boolean isRefresh = true;

    private CommentAdapter2 adapter;

    /**
     * The adapter is built on this same list object. It is only ever cleared and refilled in
     * place, then the adapter is notified, so the adapter and the activity keep seeing the same
     * data.
     */
    private List<CommentData> commentList = new ArrayList<>();
    /**
     * Formats the pull-to-refresh "last updated" label as month, day, hours and minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Another screen can broadcast this action to force a reload. The receiver clears the current
     * list, returns to page one, shows the loading state and goes through the login check, so
     * nothing is requested for a signed-out user.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UPDATA_COMMENT_LIST")) {
                Logger.logError(TAG, "INTENT_ACTION_UPDATA_COMMENT_LIST");
                commentList.clear();
                pageNumber = 1;
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                hasLoaded = true;
                checkLoginAndLoad();
            }
        }
    };
    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper.
     * That lets the delayed message from scheduleSendSuccess touch views directly. Only what == 1
     * is handled; any other message is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideWaitDialog();
                    ToastUtil.showShortToast(CommentListNewActivity.this, "发送成功");
                    // The login id is re-read here because the send may happen after a sign-in
                    // started from this screen.
                    loginUid = BaseApplication.getInstance().getUserId();
                    isRefresh = true;
                    // This resets the page-count field and restarts the reload from the first
                    // page.
                    currentPage = 1;
                    pageNumber = 1;
                    loadComments();
                    break;
            }
        }
    };

    /**
     * Registers the update receiver, reads the launch extras and builds the views. If the user is
     * signed in, it starts the first load; onResume then loads page one again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter updateIntent = new IntentFilter("UPDATA_COMMENT_LIST");
        registerReceiver(updateReceiver, updateIntent);
        setContentView(R.layout.activity_comment_list);

        // Any of these extras may be absent and read as null. loadComments takes the question id
        // from the first non-null one in its own fixed order, and the same fields later select the
        // header mode and the ids sent with replies and deletes.
        Intent intent = getIntent();
        inputData = (InputData) intent.getSerializableExtra("inputdata");
        estimate = (Estimate) intent.getSerializableExtra("estimate");
        radioBoxData = (Radioboxte) intent.getSerializableExtra("radioboxte");
        checkBoxData = (Checkboxte) intent.getSerializableExtra("checkboxte");
        collectQuestion = (CollectQuestion) intent.getSerializableExtra("collectQuestion");
        informationData = (InformationData) intent.getSerializableExtra("InformationData");
        pushBean = (PushBean) intent.getSerializableExtra("PushBean");
        msgData = (MsgPageBean.MsgData) intent.getSerializableExtra("msgData");

        uid = BaseApplication.getInstance().getUserId();

        initViews();
        checkLoginAndLoad();
    }

    /**
     * Reloads from page one every time the screen returns to the foreground, for example after
     * AddMsgNewActivity closes, so a newly posted message shows up. This load does not pass
     * through the login check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loginUid = BaseApplication.getInstance().getUserId();
        isRefresh = true;
        currentPage = 1;
        pageNumber = 1;
        loadComments();
        // Starts the analytics page session. onPause must end it under the same page name.
        MobclickAgent.onPageStart("课间讨论");
        MobclickAgent.onResume(mContext);
    }

    /**
     * Closes the analytics page and session opened in onResume; the page name strings of the two
     * calls have to match.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课间讨论");
        MobclickAgent.onPause(mContext);
    }

    /**
     * Unregisters the receiver registered in onCreate, pairing the two calls so the receiver does
     * not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * Looks up and wires every view and installs the refresh listener. shareModel starts with the
     * shareBean field, which has not been set at this point; requestShare later hands it the
     * server's bean through resetShareBean.
     */
    private void initViews() {
        shareModel = new ShareModel(this, shareBean);
        pullListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        addLayout = (RelativeLayout) findViewById(R.id.ll_center_add);
        // Loading more is driven by scrolling to the end rather than by a pull-up gesture, and it
        // invokes onPullUpToRefresh below.
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        listView = pullListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);
        addLayout.setOnClickListener(this);

        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        // The loading state stays visible until a response or an error switches it to HIDE_LAYOUT.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        // Tapping this title-bar view opens AddMsgNewActivity through the iv_singup case in
        // onClick.
        signUpView = (TextView) findViewById(R.id.iv_singup);
        signUpView.setVisibility(View.VISIBLE);
        signUpView.setOnClickListener(this);
        titleView.setText("课间讨论");
        signUpView.setText("参与讨论");
        signUpView.setOnClickListener(this);

        sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
        sendButton = (TextView) findViewById(R.id.btn_send);
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        commentEdit.addTextChangedListener(this);
        sendButton.setOnClickListener(this);
        lineView = (View) findViewById(R.id.line);

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                listView.setSelection(0);
                pageNumber = 1;
                loadComments();
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                hasLoaded = false;
                if (pageNumber > currentPage) {
                    ToastUtil.showCustomToast(mContext, "已到达最后一页！");
                    hasMoreData = false;
                    pullListView.setHasMoreData(hasMoreData);
                } else {
                    pageNumber++;
                    loadComments();
                    pullListView.onPullUpRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * A user id above 0 counts as signed in. In that case the list is shown and loaded; otherwise
     * only the placeholder layout is shown and no request is made.
     */
    private void checkLoginAndLoad() {
        loginUid = BaseApplication.getInstance().getUserId();
        if (loginUid > 0) {
            setLoadingState(false);
            loadComments();
        } else {
            setLoadingState(true);

        }
    }

    /**
     * Sends one POST for the current page. A response with code 1 and a non-empty list, or with
     * any other code except 20004, creates or updates the header and goes on to
     * handleCommentResponse. Code 20004 shows a dialog instead, and a network error only resets
     * the indicators.
     */
    private void loadComments() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> map = new HashMap<String, String>();
        // The precedence of the extras is fixed: the first non-null one supplies questionId. If
        // none is present, the previous questionId (initially 0) is sent. PushBean carries the id
        // as a string, and a non-numeric value leaves questionId as it was.
        if (informationData != null) questionId = informationData.getKey_id();
        else if (pushBean != null)
            questionId = StringUtils2.parseIntOrDefault(pushBean.getKey_id(), questionId);
        else if (radioBoxData != null) questionId = radioBoxData.getId();
        else if (collectQuestion != null) questionId = collectQuestion.getQuestion_id();
        else if (checkBoxData != null) questionId = checkBoxData.getId();
        else if (inputData != null) questionId = inputData.getId();
        else if (estimate != null) questionId = estimate.getId();
        else if (msgData != null) questionId = msgData.getQuestion_id();
        // All values are sent as strings in the form map; category_id comes from the
        // application-wide current category.
        map.put("question_id", String.valueOf(questionId));
        map.put("page", String.valueOf(pageNumber));
        map.put("size", String.valueOf(pageSize));
        map.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        GsonRequest<CommentBaseBean> gsonRequest = new GsonRequest<CommentBaseBean>
                (Request.Method.POST, ApiUrls.baseUrl + ApiUrls.questionMsgListUrl, CommentBaseBean.class, map,
                        new Response.Listener<CommentBaseBean>() {
                            @Override
                            public void onResponse(CommentBaseBean response) {
                                // getList() is dereferenced when data is present, so this test
                                // expects the server to send a list, even an empty one, whenever
                                // it sends data.
                                if (response.getCode() == 1 && response.getData() != null && response.getData().getList().size() > 0) {
                                    setLoadingState(false);
                                    // The header is created from the first response only, and
                                    // later responses just refresh it through setData. Because it
                                    // sits at position 0 of the list, onItemClick shifts positions
                                    // by one.
                                    if (headerView == null) {
                                        headerView = new CommentListHeaderView(CommentListNewActivity.this, response);

                                        if (radioBoxData != null) {
                                            headerView.setRadioboxte(radioBoxData);
                                        } else if (checkBoxData != null) {
                                            headerView.setmCheckBoxData(checkBoxData);
                                        } else if (estimate != null) {
                                            headerView.setmCheckBoxData(checkBoxData);
                                        } else if (inputData != null) {
                                            headerView.setmCheckBoxData(checkBoxData);
                                        }
                                        // Screens opened from information data or a message get
                                        // the header's return-type flag.
                                        if (informationData != null||msgData != null) {
                                            headerView.setmReturnType(true);
                                        }
                                        listView.addHeaderView(headerView);
                                    } else {
                                        headerView.setData(response);
                                    }
                                    handleCommentResponse(response);
                                } else if (response.getCode() == 20004) {
                                    dialogBuilder = new CustomDialog.Builder(mContext);
                                    dialogBuilder.setTitle("提示");
                                    dialogBuilder.setMessage("该提问已被删除");
                                    dialogBuilder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(android.content.DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                    dialogBuilder.create().show();
                                } else {
                                    setLoadingState(false);
                                    if (headerView == null) {
                                        headerView = new CommentListHeaderView(CommentListNewActivity.this, response);

                                        if (radioBoxData != null) {
                                            headerView.setRadioboxte(radioBoxData);
                                        } else if (checkBoxData != null) {
                                            headerView.setmCheckBoxData(checkBoxData);
                                        } else if (estimate != null) {
                                            headerView.setmCheckBoxData(checkBoxData);
                                        } else if (inputData != null) {
                                            headerView.setmCheckBoxData(checkBoxData);
                                        }
                                        if (informationData != null||msgData != null) {
                                            headerView.setmReturnType(true);
                                        }
                                        listView.addHeaderView(headerView);
                                    } else {
                                        headerView.setData(response);
                                    }
                                    handleCommentResponse(response);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the loading overlay is hidden and both pull
                        // indicators are completed, so the list does not stay stuck in a
                        // refreshing state. The list contents are kept.
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        ToastUtil.showShortToast(CommentListNewActivity.this, "加载失败");
                    }
                });

        // Each request in this class uses the same custom retry policy before being queued.
        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(gsonRequest);
    }

    /**
     * Applies one page to the list and updates the paging fields. With totalRow 23 and pageSize
     * 10, the page count becomes 3, and pages 1 to 3 are added to the list while page 4 is
     * ignored. Whatever happens, both pull indicators end up completed on each path.
     */
    protected void handleCommentResponse(CommentBaseBean response) {
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        List<CommentData> list = null;
        // pageSize and totalRow come from the server so that the page count below matches what it
        // actually returned.
        if (response != null && response.getData() != null) {
            list = response.getData().getList();
            pageSize = response.getData().getPageSize();
            totalRow = response.getData().getTotalRow();
        } else {
            // With no data at all, the list is emptied through updateCommentList(null). Because
            // hasLoaded is already true, the list-is-null block below is skipped.
            hasLoaded = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateCommentList(null);
            pullListView.onPullDownRefreshComplete();
            pullListView.onPullUpRefreshComplete();
        }

        // This branch is reached when data is present but its list is null. It empties commentList
        // only if nothing has been loaded yet. updateCommentList creates the adapter if needed, so
        // the second notify call never sees null.
        if (list == null || list.size() < 0) {
            if (!hasLoaded) {
                hasLoaded = true;

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateCommentList(list);
                adapter.notifyDataSetChanged();
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        } else {
            hasLoaded = true;
            // The count is computed with float division and rounded up; for example 23 / 10 = 2.3
            // gives 3. A totalRow of 0 gives 0, which the next block raises to 1.
            currentPage = (int) Math.ceil((float) totalRow / pageSize);
            // An empty result still counts as one page, so page one stays a valid page number and
            // no further loading is offered.
            if (currentPage == 0) {
                currentPage = 1;
                hasMoreData = false;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
            // A requested page within the page count is merged: in refresh mode it replaces the
            // list, otherwise it is appended.
            if (pageNumber <= currentPage) {
                hasMoreData = true;
                updateCommentList(list);
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            } else {
                hasLoaded = false;
                hasMoreData = false;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        }
    }

    /**
     * A null list always empties commentList, and refresh mode also empties it before the new
     * items are appended. The adapter is created on the first call and bound to commentList; after
     * that, each call only notifies it. Each call also refreshes the last-updated label.
     */
    private void updateCommentList(List<CommentData> list) {
        if (list == null) commentList.clear();
        if (isRefresh) commentList.clear();
        if (list != null) commentList.addAll(list);

        if (adapter == null) {
            adapter = new CommentAdapter2(mContext, commentList, R.layout.item_discussions_layout);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateRefreshTime();
    }

    private void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        pullListView.setLastUpdatedLabel(label);
    }

    /**
     * A time of 0 gives an empty label. The only caller passes the current clock time, which is
     * never 0.
     */
    private String formatTime(long showTime) {
        if (0 == showTime) {
            return "";
        }
        return dateFormat.format(new Date(showTime));
    }


    /**
     * Passing true shows only the placeholder layout (used when signed out); passing false shows
     * the list and the empty layout. The lookups keep it working even if it runs before initViews
     * has set the fields.
     */
    private void setLoadingState(boolean isClickLoad) {
        if (addLayout == null)
            addLayout = (RelativeLayout) findViewById(R.id.ll_center_add);
        if (pullListView == null)
            pullListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        if (emptyLayout == null)
            emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);

        if (isClickLoad) {
            addLayout.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The share, delete, share-comment and reply cases come from the detail dialog's buttons. They
     * rely on onItemClick having set selectedComment and detailDialog before the dialog was shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_singup:
                // Starts the new-message screen with the current question extras. A null extra is
                // passed along as null.
                Intent intent = new Intent(this, AddMsgNewActivity.class);
                intent.putExtra("Radioboxte", radioBoxData);
                intent.putExtra("checkboxte", checkBoxData);
                intent.putExtra("msgData", msgData);
                intent.putExtra("collectQuestion", collectQuestion);
                intent.putExtra("contain_upload_img", false);
                startActivity(intent);
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_share:
                // Shares the question of the selected comment; the second argument is the type
                // code passed to the share request.
                requestShare(String.valueOf(selectedComment.getQuestion_id()), "2");
                break;
            case R.id.btn_delete_comment:
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.post_delete);
                builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        deleteComment();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                // The detail dialog is closed as soon as the confirmation opens, so the delete
                // only runs if the user confirms.
                detailDialog.dismiss();
                break;
            case R.id.btn_share_comment:
                requestShare(String.valueOf(selectedComment.getQuestion_id()), "3");
                break;
            case R.id.btn_reply_comment:
                // Replying requires a signed-in user; otherwise the sign-in screen opens and the
                // dialog stays open.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    sendCommentLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);

                    commentEdit.setHint("回复@" + selectedComment.getUser_name());

                    InputMethodManager mInputMethodManager = (InputMethodManager) commentEdit.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.showSoftInput(commentEdit, 0);
                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                    // Making the edit box focusable here is what lets requestFocus take effect and
                    // the keyboard attach to it.
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);

                    commentEdit.requestFocus();
                    detailDialog.dismiss();
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }

                break;
            case R.id.btn_send:
                sendComment();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the delete for selectedComment. question_id is taken from the first non-null of
     * collectQuestion, radioBoxData and checkBoxData, and is left out if none is set. On code 1
     * the list reloads from page one; any other code gives no feedback.
     */
    private void deleteComment() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> map = new HashMap<String, String>();
        // The question id, when known from an extra, takes priority. The comment's own "id" is
        // always sent when a comment is selected.
        if (collectQuestion != null) map.put("question_id", String.valueOf(collectQuestion.getQuestion_id()));
        else if (radioBoxData != null) {
            map.put("question_id", String.valueOf(radioBoxData.getId()));
        } else if (checkBoxData != null) {
            map.put("question_id", String.valueOf(checkBoxData.getId()));
        }
        if (selectedComment != null) map.put("id", String.valueOf(selectedComment.getId()));

        map.put("uid", String.valueOf(uid));

        GsonRequest<Base> gsonRequest = new GsonRequest<Base>
                (Request.Method.POST, ApiUrls.questionDelMsgUrl, Base.class, map,
                        new Response.Listener<Base>() {
                            @Override
                            public void onResponse(Base response) {
                                if (response.getCode() == 1) {
                                    ToastUtil.showShortToast(CommentListNewActivity.this, "删除成功");
                                    isRefresh = true;
                                    // Jumping to the top first keeps the position consistent once
                                    // the list is replaced with page one.
                                    listView.setSelection(0);
                                    pageNumber = 1;
                                    loadComments();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the detail dialog is dismissed and a failure toast
                        // is shown, while the list keeps its current contents.
                        detailDialog.dismiss();
                        ToastUtil.showShortToast(CommentListNewActivity.this, "删除失败");
                    }
                });

        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(gsonRequest);
    }

    @Override
    public void onCommentResult(CommentData comment) {
        selectedComment = comment;

        sendCommentLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        commentEdit.setHint("回复@" + comment.getUser_name());

        // 这里改为true,说明用户已经点过评论,已经可以弹出软键盘
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);

        commentEdit.requestFocus();

        InputMethodManager mInputMethodManager = (InputMethodManager) commentEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(commentEdit, 0);
    }

    /**
     * Does nothing when the box is empty or no comment has been chosen. question_id falls back to
     * the target comment's own question id when no extra gives one. On success the input is hidden
     * and cleared, and the wait dialog stays up until the delayed refresh. On failure only the
     * wait dialog is hidden, so the typed text is kept for another try.
     */
    private void sendComment() {
        if (commentEdit.getText().toString().isEmpty() || selectedComment == null) return;
        showWaitDialog("正在发送...");
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> map = new HashMap<String, String>();
        if (collectQuestion != null) map.put("question_id", String.valueOf(collectQuestion.getQuestion_id()));
        else if (radioBoxData != null) {
            map.put("question_id", String.valueOf(radioBoxData.getId()));
        } else if (checkBoxData != null) {
            map.put("question_id", String.valueOf(checkBoxData.getId()));
        } else if (selectedComment != null)
            map.put("question_id", String.valueOf(selectedComment.getQuestion_id()));
        // These fields tie the reply to the chosen comment: its id, its author's id and name, and
        // its first_id.
        map.put("followId", String.valueOf(selectedComment.getId()));
        map.put("to_user_id", String.valueOf(selectedComment.getUser_id()));
        map.put("to_user_name", selectedComment.getUser_name());
        map.put("first_id", String.valueOf(selectedComment.getFirst_id()));
        map.put("uid", String.valueOf(uid));
        map.put("content", commentEdit.getText().toString());

        GsonRequest<Base> gsonRequest = new GsonRequest<Base>
                (Request.Method.POST, ApiUrls.questionAddMsgUrl, Base.class, map,
                        new Response.Listener<Base>() {
                            @Override
                            public void onResponse(Base response) {
                                if (response.getCode() == 1) {
                                    sendCommentLayout.setVisibility(View.GONE);
                                    commentEdit.setText("");
                                    lineView.setVisibility(View.GONE);
                                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                                    // Hides the keyboard that was raised when the reply began.
                                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    scheduleSendSuccess();
                                } else {
                                    hideWaitDialog();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideWaitDialog();
                    }
                });

        gsonRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(gsonRequest);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The send button is styled as active whenever the box holds any character, whitespace
     * included. This matches sendComment, which rejects only a completely empty box.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
            sendButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
        }
    }

    /**
     * Position 0 is the header view, so it is ignored and other positions are shifted down by one
     * to index the adapter. The dialog is created in one mode when the comment's author is the
     * signed-in user and in another otherwise, and onClick later acts on the stored selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position > 0) {
            selectedComment = adapter.getItem(position - 1);
            if (BaseApplication.getInstance().getUserId() == selectedComment.getUser_id())
                detailDialog = new QuestionDetailDialog(this, this, 0);
            else
                detailDialog = new QuestionDetailDialog(this, this, 2);
            detailDialog.show();
        }
    }

    /**
     * Asks the server for share content of the given kind and key. On code 1 the bean is stored,
     * handed to shareModel and the share panel is shown anchored to the divider line. Any other
     * code, or a network error, ends silently.
     */
    private void requestShare(String keyId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("keyId", keyId);
        final View anchorView = findViewById(R.id.line);
        shareModel.requestShareData(map, new HttpClient.ResponseListener<ShareBean>() {

            @Override
            public void onResponse(ShareBean response) {
                if (response.getCode() == 1) {
                    shareBean = response;
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(anchorView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Passes every activity result on to shareModel after the base class has handled it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    // Refreshes the list two seconds after a reply was sent
    protected void scheduleSendSuccess() {
        Message message = Message.obtain();
        message.what = 1;
        messageHandler.sendMessageDelayed(message, 2000L);
    }


}

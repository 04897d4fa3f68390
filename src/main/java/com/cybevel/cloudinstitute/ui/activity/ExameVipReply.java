/*
 * Shows one question together with its paged list of replies, and handles replying, liking,
 * following, sharing and deleting from that screen. onCreate reads the extras, binds the views and
 * calls loadDetail, which posts to askItemUrl. A code-1 answer goes to fillHeader, which rebuilds
 * the list header, caches the viewer's role flags and attention state, and passes the page's
 * comments to appendComments. A non-1 answer on the first load fills JeaEmptyLayout as a
 * stand-alone question card instead. The shared fields page, isRefreshing, isFirstLoad and
 * beginTime drive paging. onResume, pull-down, deleteComment, refreshList and onActivityResult all
 * reset page to 1 and set isRefreshing before reloading.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExameReplyAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.AskCommentCallback;
import com.cybevel.cloudinstitute.callback.AskCommentPositionCallback;
import com.cybevel.cloudinstitute.callback.OnCancelCallback;
import com.cybevel.cloudinstitute.callback.OnConfirmCallback;
import com.cybevel.cloudinstitute.callback.OnDismissCallback;
import com.cybevel.cloudinstitute.callback.OnRetryCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.network.RequestManager;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.QuestionDetailDialog;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExameVipReply extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Log tag for Logger calls; fillHeader declares a local TextView with the same name, which is
     * why the marker branch there writes this.tag.
     */
    private String tag = ExameVipReply.class.getSimpleName();
    private Context context;
    private LinearLayout addedHeader;
    /**
     * Gates the empty-layout fill in loadDetail's non-success branch. fillHeader sets it to true
     * whenever a comment list arrives, and pull-up sets it to false.
     */
    private boolean isFirstLoad = true;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private JeaEmptyLayout emptyLayout;
    /**
     * One-based page number sent as "page". Reloads reset it to 1, and pull-up increments it
     * before requesting the next page.
     */
    private int page = 1;
    /**
     * Derived in fillHeader as ceil(totalRow / pageSize) and raised to 1 when that gives 0;
     * pull-up compares page against it to decide whether to fetch more.
     */
    private int pageCount;
    boolean hasMore = true;
    /**
     * When true, appendComments clears commentList before adding the new page, so a reload
     * replaces the list. Pull-up sets it to false so that pages accumulate.
     */
    private boolean isRefreshing = true;
    /**
     * Backing list for the replies, handed to ExameReplyAdapter when the adapter is first created.
     * Later loads mutate this same field and call notifyDataSetChanged instead of building a new
     * adapter.
     */
    private List<AskCommentData> commentList = new ArrayList<>();
    /**
     * Stays null until the first appendComments call creates it. setCommentListeners,
     * praiseComment and onItemClick all dereference it, so they rely on at least one page having
     * loaded.
     */
    private ExameReplyAdapter commentAdapter;
    private RequestManager requester;

    private int pageSize;
    private int totalRow;
    private ShareBean shareBean;

    private LinearLayout headerLayout;
    private TextView markerText;
    private RelativeLayout resultTagLayout;
    private TextView frovateText;
    private CheckBox frovateCheckBox;
    /**
     * Value returned by the server with each detail response. loadDetail sends it back only for
     * page numbers above 1.
     */
    private String beginTime;

    private TextView rightText;
    private ImageView backButton, shareButton;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    private QuestionDetailDialog detailDialog;
    private String askId;
    /**
     * Attention flag from the server. A value of 0 makes the attention toggles call addAttention;
     * any other value makes them call cancelAttention. The success handlers set it to 1 or 0
     * respectively.
     */
    private int attentionState;
    private ImageView indexButton;
    private PopupWindow popupWindow;
    /**
     * userId is cached in onCreate and refreshed by the login event. questionId comes from the ask
     * info and is passed to the reply page.
     */
    private int userId, questionId;
    private LinearLayout messageLayout;
    private EditText commentInput;
    private Button saveButton;
    String commentText = "";
    /**
     * Id of the target comment. postReply sends it as "followId" and praiseComment sends it as
     * "msgId". It starts at 0 and keeps the last chosen comment's id until another reply or like
     * sets it.
     */
    private int replyToId;
    boolean isReplyToAnswer = true;
    private int examType;
    private TextView feedbackText;
    /**
     * Test item id taken from the last successful load and sent along with every posted reply.
     */
    private int testItemsId;
    /**
     * Set by onItemClick. The comment-dialog cases in onClick read these two fields. A
     * selectedCommentId of 0 makes the share button share the question instead of a comment.
     */
    private AskCommentData selectedComment;
    private int selectedCommentId;
    /**
     * Role flags for the current viewer, overwritten on every load from getMyIsVip,
     * getMyIsCertifiedTeacher and getMyIsAssistant; the public getters below expose them.
     */
    private boolean isVip;
    private boolean isAssistant;
    private boolean isCertifiedTeacher;
    private AskInfoData askInfo;
    /**
     * Address of the VIP introduction page. openVipIntroduce uses it only when it is non-blank.
     */
    private String vipIntroducePath;

    /**
     * Built in onCreate while shareBean is still null. requestShare later pushes each fetched bean
     * in through resetShareBean before showing the share panel.
     */
    private ShareModel shareModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps matters: EventBus registration happens before any load, the
        // extras must be read before loadDetail uses askId, and initViews must run before any
        // response touches the list or empty layout. onResume also calls loadDetail, so the first
        // display issues two detail requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_point_vip_reply);
        registerEventBus();
        shareModel = new ShareModel(this, shareBean);
        context = this;
        readIntentExtras();
        userId = BaseApplication.getInstance().getUserId();
        if (askId == null) {
            finish();
        }
        initViews();
        loadDetail(askId);
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 反注册EventBus.
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The question id is read from the extras, and examType is unboxed from "type". examType 1
     * selects the test-item context; any other value selects the test-paper context. The caller
     * must supply an int under "type", because a missing value would throw when it is cast to int.
     */
    private void readIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            askId = (String) extras.get("");
            examType = (int) extras.get("type");
        }
    }

    @Override
    protected void onResume() {
        // Starts again from the first page each time the screen returns to the foreground, so
        // edits made in AddAnswerAsk or other screens appear without a manual refresh.
        super.onResume();
        isRefreshing = true;
        page = 1;
        loadDetail(askId);
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreate so that EventBus stops holding and calling this
        // activity once it is gone.
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Public read-only views of the role flags filled in by loadDetail and fillHeader. They are
     * false until the first response arrives.
     */
    public boolean isVip() {
        return isVip;
    }

    public boolean isAssistant() {
        return isAssistant;
    }

    public boolean isCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    /**
     * Re-installs both adapter callbacks after every appendComments call. The reply callback makes
     * the tapped comment the reply target, opens the input bar and shows "@" plus the author's
     * name as the hint. The like callback stores the comment id, then calls praiseComment.
     */
    private void setCommentListeners() {
        commentAdapter.setReplyListener(new AskCommentCallback() {
            @Override
            public void onAskComment(AskCommentData comment) {
                Logger.logVerbose(tag, comment.getContent());
                replyToId = comment.getId();
                isReplyToAnswer = false;
                setReplyVisible(true);
                commentInput.setText("");
                commentInput.setHint("@" + comment.getUser_name());
            }
        });
        commentAdapter.setZanListener(new AskCommentPositionCallback() {
            @Override
            public void onAskCommentAction(AskCommentData data, int position) {
                // praiseComment reads replyToId rather than data, so liking a comment also changes
                // the target of the next reply.
                replyToId = data.getId();
                praiseComment(data, position);
            }
        });
    }
    /**
     * 点赞接口
     */
    protected void praiseComment(final AskCommentData data, final int position) {
        requester = new RequestManager();
        String url = ApiUrls.baseUrl + ApiUrls.askTopCountUrl;
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("msgId", String.valueOf(replyToId));
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<Base>() {
            @Override
            public void onResponse(Base object) {
                handleResponse((Base) object);
            }

            public void handleResponse(Base bean) {
                int code = bean.getCode();
                int isUpgrade = bean.getIsUpgrade();
                if (code == 1) {
                    // Refreshes only the liked row through the ListView, without reloading the
                    // page.
                    commentAdapter.updateZanItem(position, listView);
                    ToastUtil.showCustomToast(context, "");
                    if (isUpgrade == 1) {
                        //判断是否升级成功  并且提示
                        UpgradeDialogHelper.showUpgradeDialog(ExameVipReply.this, bean);
                    }
                    // Adds a UserLinkBean of (viewer id, comment id) marked as clicked to
                    // UserLinkModel, then serialises the whole list with Gson into SpUtil under
                    // "USER_LINK_STRING" so the record survives restarts.
                    int id = data.getId();
                    int uid = BaseApplication.getInstance().getUserId();
                    UserLinkBean item = new UserLinkBean(uid, id);
                    item.setClick(true);
                    UserLinkModel.addUserLinkBean(item);
                    String json = GsonUtil.getGson().toJson(UserLinkModel.getmUsers());
                    SpUtil.putString(context, "USER_LINK_STRING", json);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onAfter() {
                commentAdapter.finishZan();
            }
        });
    }

    /**
     * Shows or hides the reply input bar and asks toggleKeyboard to match; both branches pass the
     * same flag through.
     */
    protected void setReplyVisible(boolean ifVisible) {
        if (ifVisible) {
            messageLayout.setVisibility(View.VISIBLE);
            toggleKeyboard(ifVisible);
        } else {
            messageLayout.setVisibility(View.GONE);
            toggleKeyboard(ifVisible);
        }
    }

    private void initViews() {
        // This activity is the click listener for every bound control, and onClick tells them
        // apart by view id.
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        indexButton = (ImageView) findViewById(R.id.tv_index);
        indexButton.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        // Pull-up loading is switched off and scroll loading is switched on. Either way, the
        // library reports a next-page request through onPullUpToRefresh, which fillHeader
        // installs.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        // Gives the list a minimum height of 20dp, converted to pixels for the current screen
        // density.
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);

        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The empty layout shows the loading state until loadDetail's response or error replaces
        // it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        //inputlayout
        commentInput = (EditText) findViewById(R.id.am_et_msg);
        saveButton = (Button) findViewById(R.id.am_b_save);
        saveButton.setOnClickListener(this);
        messageLayout = (LinearLayout) findViewById(R.id.am_ll_liuyan);
    }

    /**
     * Builds a new popup on each tap and uses it as a menu: the llayout01 entry is hidden, and
     * llayout02 and the share row are shown, with both routed to onClick. Because the window is
     * new, isShowing is false, so the show branch runs each time.
     */
    private void showPopup() {
        View contentView = View.inflate(context, R.layout.layout_parse_answer_view, null);
        RelativeLayout llayout01 = (RelativeLayout) contentView.findViewById(R.id.llayout01);
        llayout01.setVisibility(View.GONE);
        RelativeLayout llayout02 = (RelativeLayout) contentView.findViewById(R.id.llayout02);
        llayout02.setVisibility(View.VISIBLE);
        RelativeLayout rl_share = (RelativeLayout) contentView.findViewById(R.id.rl_share);
        rl_share.setVisibility(View.VISIBLE);

        feedbackText = (TextView) llayout02.findViewById(R.id.tv_error_feedback);
        feedbackText.setText("");
        llayout02.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);

        int[] location = new int[2];
        // 获取控件在窗口中的位置
        indexButton.getLocationInWindow(location);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dimming is undone through the dismiss listener, so any dismissal path returns the window
        // alpha to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchors the popup below indexButton with an x offset of half its layout-params width
            // (48px gives 24) and 18px down. A WRAP_CONTENT width (-2) would give an offset of -1.
            popupWindow.showAsDropDown(indexButton, indexButton.getLayoutParams().width / 2, 18);
            backgroundAlpha(0.7f);
        }
    }

    /**
     * Posts the ask id, page, uid and category to askItemUrl and routes the response. A code of 1
     * rebuilds the header and comments through fillHeader. Any other code fills the empty layout,
     * but only while isFirstLoad is true. A network failure switches the empty layout to
     * NETWORK_ERROR.
     */
    private void loadDetail(String askId) {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("", String.valueOf(askId));
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(userId));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // beginTime comes from an earlier response, so it is sent only for pages after the first;
        // page 1 always goes without it.
        if(page > 1) {
            params.put("beginTime", String.valueOf(beginTime));
        }
        GsonRequest<AskDetailData> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl
                + ApiUrls.askItemUrl, AskDetailData.class, params, new Response.Listener<AskDetailData>() {
            @Override
            public void onResponse(AskDetailData detail) {
                handleResponse(detail);
            }

            public void handleResponse(final AskDetailData detail) {
                // This is the success path: the empty layout is hidden and the ask info is cached
                // before fillHeader uses it.
                if (detail.getCode() == 1) {
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    askInfo = detail.getAskInfo();
                    fillHeader(detail);
                } else {
                    if(isFirstLoad) {
                        isVip = detail.getAskInfo().getMyIsVip() == 1 ? true : false;
                        beginTime = detail.getBeginTime();
                        isCertifiedTeacher = detail.getMyIsCertifiedTeacher() == 1 ? true : false;
                        isAssistant = detail.getAskInfo().getMyIsAssistant() == 1;
                        vipIntroducePath = detail.getAskInfo().getVipIntroducePath();
                        attentionState = detail.getIsAttention();
                        questionId = detail.getAskInfo().getQuestion_id();
                        askInfo = detail.getAskInfo();
                        emptyLayout.setErrorType(JeaEmptyLayout.REPLY_VIP_NODATA);
                        emptyLayout.setTitleContent1(detail.getAskInfo().getContent());
                        emptyLayout.setAnswerName1(detail.getAskInfo().getUser_name());
                        emptyLayout.setAnswerHeader1(ApiUrls.baseUrl + detail.getAskInfo().getUser_img());
                        emptyLayout.setChecked(attentionState);
                        emptyLayout.setIv_marke(detail);

                        // Matches fillHeader's tag logic: examType 1 shows the test item name with
                        // the group icon; other types show the test paper name with the
                        // question-form icon.
                        if (examType == 1) {
                            emptyLayout.setTv_parse_txt(detail.getAskInfo().getTestitemsName(), context);
                            emptyLayout.setV_rect(ResourceUtil.getDrawable(R.drawable.ic_group));
                        } else {
                            emptyLayout.setTv_parse_txt1(detail.getTestpaperName(), context);
                            emptyLayout.setV_rect(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
                        }
                        // Passes true to hideCheck when the asker is the current user, and false
                        // otherwise.
                        if (askInfo.getUser_id() == userId) {
                            emptyLayout.hideCheck(true);
                        } else {
                            emptyLayout.hideCheck(false);
                        }
                        emptyLayout.setEditStatus(askInfo.getEditStatus());
                        // Opens the editor only when the server reports an editStatus of 1;
                        // otherwise a tap does nothing.
                        emptyLayout.setOnEditListener(new OnCancelCallback() {
                            @Override
                            public void onCancel() {
                                if (askInfo.getEditStatus() == 1) {
                                    Intent intent = new Intent(ExameVipReply.this, AddAnswerAsk.class);
                                    intent.putExtra("AskInfoData", askInfo);
                                    startActivity(intent);
                                }
                            }
                        });
                        emptyLayout.setOnReplyListener(new OnDismissCallback() {
                            @Override
                            public void onDismiss() {
                                openReplyPage();
                            }
                        });
                        // Uses the same toggle as the header's rl_frovate case in onClick.
                        emptyLayout.setOnConcernListener(new OnRetryCallback() {
                            @Override
                            public void onRetry() {
                                if (attentionState == 0) {
                                    addAttention();
                                } else {
                                    cancelAttention();
                                }
                            }
                        });
                        // Navigates the same way as resultTagLayout in fillHeader: to the test
                        // item for examType 1, otherwise to the question by id.
                        emptyLayout.setOnParseTxtListener(new OnConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                if (examType == 1) {
                                    Intent intent = new Intent(context, ToExamPoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("", detail.getTestitemsId());
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, QuestionChersultActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("questionId", detail.getQuestionId());
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        });

                        emptyLayout.getIv_answer_header51().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //个人主页
                                Intent mIntent = new Intent(context, UserHomeActivity.class);
                                mIntent.putExtra("uid", detail.getAskInfo().getUser_id());
                                context.startActivity(mIntent);
                            }
                        });
                        emptyLayout.getTv_answer_name51().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //个人主页
                                Intent mIntent = new Intent(context, UserHomeActivity.class);
                                mIntent.putExtra("uid", detail.getAskInfo().getUser_id());
                                context.startActivity(mIntent);
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including a timeout after the retry policy is exhausted,
                    // leaves the error state visible; a click on emptyLayout only reaches
                    // onClick's default case.
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    ToastUtil.showCustomToast(context,"");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    /**
     * Shows the question text in the header, or hides the view when detail, its ask info or the
     * content is missing or blank.
     */
    private void setContentText(AskDetailData detail, TextView emptyTitleText) {
        if (detail != null) {
            AskInfoData askInfoData = detail.getAskInfo();
            if (askInfoData != null) {
                String content = askInfoData.getContent();
                if (StringUtils2.isBlank(content)) {
                    emptyTitleText.setVisibility(View.GONE);
                } else {
                    emptyTitleText.setVisibility(View.VISIBLE);
                    emptyTitleText.setText(content);
                }
            } else {
                emptyTitleText.setVisibility(View.GONE);
            }
        } else {
            emptyTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * When the ask info has an image path, the view is sized from the server-given height and
     * width, the image loads from baseUrl plus the path, and a tap opens a full preview of the
     * same URL. A blank path hides the view; a null info leaves it unchanged.
     */
    private void setImageView(AskInfoData info, final ImageView imageView) {
        if (info != null) {
            final String imageUrl = info.getImg();
            if (StringUtils2.isBlank(imageUrl)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);

                // The cast requires the image's parent to be a LinearLayout; any other layout
                // params would throw ClassCastException.
                ImageSizeInfo imageSizeInfo = ImageSizeInfo.create(info.getImg_height(), info.getImg_width(), (LinearLayout.LayoutParams) imageView.getLayoutParams(), imageView);
                ImageUtil.applyImageSize(imageSizeInfo);

                final String url = ApiUrls.baseUrl + imageUrl;
                ImageLoader.load(this, url, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreviewLauncher.showSingleImageInActivity(ExameVipReply.this, url, imageView);
                    }
                });
            }
        }
    }

    /**
     * Runs on every successful load. It inflates a fresh header, wires its taps, caches ids and
     * role flags from the response, swaps the new header into the list, and then works out paging
     * from getAskMsgPage. A null getAskMsgPage or getAskInfo would throw before anything is shown.
     */
    protected void fillHeader(final AskDetailData detail) {
        testItemsId = detail.getTestitemsId();
        beginTime = detail.getBeginTime();
        List<AskCommentData> askCommentList = detail.getAskMsgPage().getList();
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_exam_vip_answerheader2, null);
        TextView emptyTitleText = (TextView) headerLayout.findViewById(R.id.tv_empty_title5);
        ImageView image = (ImageView) headerLayout.findViewById(R.id.img_exam_vip_header);
        setImageView(detail.getAskInfo(), image);
        setContentText(detail, emptyTitleText);
        final TextView nameText = (TextView) headerLayout.findViewById(R.id.tv_answer_name5);
        nameText.setText(detail.getAskInfo().getUser_name());

        ImageView imageView = (ImageView) headerLayout.findViewById(R.id.iv_answer_header5);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人主页
                Intent mIntent = new Intent(context, UserHomeActivity.class);
                mIntent.putExtra("uid", detail.getAskInfo().getUser_id());
                context.startActivity(mIntent);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人主页
                Intent mIntent = new Intent(context, UserHomeActivity.class);
                mIntent.putExtra("uid", detail.getAskInfo().getUser_id());
                context.startActivity(mIntent);
            }
        });
        String avatar = ApiUrls.baseUrl + detail.getAskInfo().getUser_img();
        ImageLoader.loadWithDface(context, avatar, imageView);

        TextView answerNumber = (TextView) headerLayout.findViewById(R.id.tv_menu1);
        // Builds the reply-count label by concatenating the total message count with ")".
        answerNumber.setText("" + detail.getMsgTotalCount() + ")");

        RelativeLayout learningLayout = (RelativeLayout) headerLayout.findViewById(R.id.rl_learning);
        RelativeLayout attentionLayout = (RelativeLayout) headerLayout.findViewById(R.id.rl_frovate);
        LinearLayout editLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_edit);

        markerText = (TextView) headerLayout.findViewById(R.id.iv_marke);
        ImageView tagImg = (ImageView) headerLayout.findViewById(R.id.v_rect);
        resultTagLayout = (RelativeLayout) headerLayout.findViewById(R.id.v_result_tag);
        resultTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examType == 1) {
                    Intent intent = new Intent(context, ToExamPoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("", detail.getTestitemsId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, QuestionChersultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("questionId", detail.getQuestionId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        TextView tag = (TextView) headerLayout.findViewById(R.id.tv_parse_txt);

        editLayout.setOnClickListener(this);
        learningLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);

        frovateCheckBox = (CheckBox) headerLayout.findViewById(R.id.ch_frovate);
        frovateText = (TextView) headerLayout.findViewById(R.id.tv_frovate);

        // These fields are overwritten from the latest response so that the attention toggles, the
        // reply page and the public getters see current values.
        attentionState = detail.getIsAttention();
        questionId = detail.getAskInfo().getQuestion_id();
        isVip = detail.getAskInfo().getMyIsVip() == 1 ? true : false;
        isCertifiedTeacher = detail.getMyIsCertifiedTeacher() == 1 ? true : false;
        isAssistant = detail.getAskInfo().getMyIsAssistant() == 1 ? true : false;
        vipIntroducePath = detail.getAskInfo().getVipIntroducePath();

        // Styles the asker's name and badge by priority: certified teacher first (red), then
        // assistant (green), then any VIP level of 1 or more (VIP icon), and otherwise plain text
        // with no badge.
        if (detail.getAskInfo().getIsCertifiedTeacher() == 1) {
            nameText.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            markerText.setTextColor(ResourceUtil.getColor(R.color.white));
            markerText.setText("");
        } else if (detail.getAskInfo().getIsAssistant() == 1) {
            nameText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            markerText.setTextColor(ResourceUtil.getColor(R.color.white));
            markerText.setText("");
            Logger.logError(this.tag, "");
        } else if (detail.getAskInfo().getIsVip() >= 1) {
            nameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            markerText.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            markerText.setText("");
        } else {
            nameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            markerText.setBackground(null);
            markerText.setText("");
        }

        // Shows the test-item name or the test-paper name, depending on examType, and hides the
        // tag row when the chosen name is empty.
        if (examType == 1) {
            if (!TextUtils.isEmpty(detail.getAskInfo().getTestitemsName())) {
                resultTagLayout.setVisibility(View.VISIBLE);
                tag.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tag.setText("" + detail.getAskInfo().getTestitemsName());
                tagImg.setBackground(ResourceUtil.getDrawable(R.drawable.ic_group));
            } else {
                resultTagLayout.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(detail.getTestpaperName())) {
                resultTagLayout.setVisibility(View.VISIBLE);
                tag.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tag.setText("" + detail.getTestpaperName());
                tagImg.setBackground(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
            } else {
                resultTagLayout.setVisibility(View.GONE);
            }
        }
        // A header count above zero here can only mean the previous load's header, so it is
        // removed before the new one goes in. Adding it as non-selectable keeps header taps out of
        // onItemClick, but it still shifts the row positions by one.
        if (listView.getHeaderViewsCount() != 0) {
            listView.removeHeaderView(addedHeader);
        }
        addedHeader = headerLayout;
        listView.addHeaderView(addedHeader, null, false);
        pageSize = detail.getAskMsgPage().getPageSize();
        totalRow = detail.getAskMsgPage().getTotalRow();

        if (askCommentList == null || askCommentList.size() < 0) {
            if (!isFirstLoad) {
                isFirstLoad = false;
                commentAdapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else {
            isFirstLoad = true;
            // The float division avoids truncation. For example, 25 rows at 10 per page gives
            // ceil(2.5) = 3 pages; 0 rows gives 0, which the next check raises to 1.
            pageCount = (int) Math.ceil((float) totalRow / pageSize);

            if (pageCount == 0) {
                pageCount = 1;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

            // A page inside the known range is appended. Past the last page, nothing is added and
            // hasMore is cleared.
            if (page <= pageCount) {
                hasMore = true;
                appendComments(askCommentList);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                isFirstLoad = false;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        }
        // Re-registered on every load so that the handlers close over the current state. Pull-down
        // scrolls to the top and reloads page 1 with isRefreshing set, so the list is replaced.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = true;
                listView.setSelection(0);
                page = 1;
                loadDetail(askId);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = false;
                isFirstLoad = false;
                if (page > pageCount) {
                    ToastUtil.showCustomToast(context, "\u5df2\u5230\u8fbe\u6700\u540e\u4e00\u9875\uff01");
                    hasMore = false;
                    refreshListView.setHasMoreData(hasMore);
                } else {
                    page = page + 1;
                    loadDetail(askId);
                    refreshListView.onPullUpRefreshComplete();
                }
                commentAdapter.notifyDataSetChanged();
            }
        });
        updateRefreshTime();
    }

    /**
     * A null list switches the empty layout to NODATA. Otherwise the page is added to commentList,
     * which is cleared first during a refresh. The adapter is created once and only notified
     * afterwards, and the comment callbacks are re-installed each time.
     */
    private void appendComments(List<AskCommentData> askCommentList) {
        if (askCommentList == null) {
            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            return;
        }
        if (isRefreshing) {
            commentList.clear();
        }
        commentList.addAll(askCommentList);
        if (commentAdapter == null) {
            commentAdapter = new ExameReplyAdapter(this, commentList);
            listView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        setCommentListeners();
        updateRefreshTime();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: toolbar buttons, header rows, the popup entries, the input bar's
        // send button and the comment dialog's buttons. Shares use type "2" with the ask id for
        // the question and type "3" with the comment id for a comment.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tv_index:
                showPopup();
                break;
            case R.id.tv_right:
                openReplyPage();
                break;
            case R.id.iv_share:
                requestShare(String.valueOf(askId), "2");
                break;
            case R.id.rl_share:
                requestShare(String.valueOf(askId), "2");
                break;
            case R.id.ll_edit:
                Intent intent = new Intent(this, AddAnswerAsk.class);
                intent.putExtra("AskInfoData", askInfo);
                startActivity(intent);
                break;
            case R.id.rl_learning:
                openReplyPage();
                break;
            case R.id.am_b_save:
                checkAndSend();
                break;

            // The three comment cases read selectedComment and detailDialog, which onItemClick
            // sets.
            case R.id.btn_share_comment:// 分享
                if (selectedCommentId == 0) {
                    requestShare(String.valueOf(askId), "2");
                } else {
                    requestShare(String.valueOf(selectedCommentId), "3");
                }
                break;
            case R.id.btn_reply_comment:// 回复
                // Replying to a comment requires a positive user id; otherwise the sign-in screen
                // opens instead of the input bar.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    detailDialog.dismiss();
                    replyToId = selectedComment.getId();
                    isReplyToAnswer = false;
                    setReplyVisible(true);
                    commentInput.setText("");
                    commentInput.setHint("@" + selectedComment.getUser_name());
                } else {
                    ActivityNavigator.startSignInActivity(this);
                }
                break;
            case R.id.btn_delete_comment:// 删除
                // Asks for confirmation before deleteComment runs; the comment dialog is dismissed
                // right after the confirmation is shown.
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.post_delete);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                detailDialog.dismiss();
                break;
            case R.id.rl_frovate:
                if (attentionState == 0) {
                    addAttention();
                } else {
                    cancelAttention();
                }
                break;
            case R.id.llayout02:
                // The popup's llayout02 entry asks for confirmation before deleteAsk; cancelling
                // only closes the confirmation.
                CustomDialog.Builder builder2 = new CustomDialog.Builder(context);
                builder2.setTitle("");
                builder2.setMessage("\u5220\u9664\u95ee\u9898\u540e\u5176\u4ed6\u7528\u6237\u5c06\u4e0d\u80fd\u7ee7\u7eed\u4f5c\u7b54\u3002");
                builder2.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder2.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAsk();
                        dialog.dismiss();
                    }
                });
                builder2.create().show();
                // 继续执行 default，隐藏输入框
            default:
                // Any id not matched above, including emptyLayout, hides the reply bar and
                // keyboard.
                setReplyVisible(false);
                break;
        }
    }

    /**
     * 删除问题
     */
    private void deleteAsk() {
        // Posts uid and the cached ask id to delAskUrl; the id is added only when askInfo has
        // loaded. On code 1 it shows a toast and closes the screen; other codes show nothing. A
        // network error shows a toast.
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(userId));
        if (askInfo != null) {
            params.put("", String.valueOf(askInfo.getId()));
        }
        GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl
                + ApiUrls.delAskUrl, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base bean) {
                handleResponse(bean);
            }

            public void handleResponse(Base bean) {
                if (bean.getCode() == 1) {
                    ToastUtil.showShortToast(ExameVipReply.this, "");
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShortToast(ExameVipReply.this, "");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    /**
     * 删除回复
     */
    private void deleteComment() {
        // Posts the selected comment's id and the viewer's uid to askDelMsgUrl. On code 1 it
        // reloads from page 1 with isRefreshing set, so the deleted row disappears from the
        // rebuilt list.
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();
        if (selectedComment != null) {
            params.put("msgId", String.valueOf(selectedComment.getId()));
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST,
                ApiUrls.askDelMsgUrl, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base bean) {
                handleResponse(bean);
            }

            public void handleResponse(Base bean) {
                if (bean.getCode() == 1) {
                    ToastUtil.showShortToast(context, "");
                    isRefreshing = true;
                    listView.setSelection(0);
                    page = 1;
                    loadDetail(askId);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                detailDialog.dismiss();
                ToastUtil.showShortToast(context, "");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        queue.add(request);
    }

    private void checkAndSend() {
        // Sign-in is checked first, then non-empty input. Only then is the text copied into
        // commentText for postReply.
        if (BaseApplication.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(commentInput.getText())) {
                commentText = commentInput.getText().toString();
                postReply();
            } else {
                Toast.makeText(this, "\u8bf7\u8f93\u5165\u5185\u5bb9\u540e\u5728\u7559\u8a00", Toast.LENGTH_SHORT).show();
            }

        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    private void postReply() {
        // Shows a blocking loading dialog for the duration of the request; both the success and
        // error handlers close it.
        _waitDialog = LoadingDialog.create(this, "");
        _waitDialog.show();
        int user_id = BaseApplication.getInstance().getUserId();
        HashMap<String, String> maps = new HashMap<>();
        // uid is sent only for a positive user id. followId carries replyToId, which is 0 until a
        // comment has been chosen as the reply target.
        if (user_id > 0) {
            maps.put("uid", String.valueOf(user_id));
        }
        maps.put("content", String.valueOf(commentText));
        maps.put("followId", String.valueOf(replyToId));
        maps.put("testitemsId", String.valueOf(testItemsId));
        maps.put("", String.valueOf(askId));
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        GsonRequest<AddAskBean> commentRequest = new GsonRequest<AddAskBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.addAskMsgUrl, AddAskBean.class, maps, new Response.Listener<AddAskBean>() {
            @Override
            public void onResponse(AddAskBean addAskBean) {
                handleResponse(addAskBean);
            }

            public void handleResponse(AddAskBean addAskBean) {
                _waitDialog.dismiss();
                if (addAskBean.getCode() == 1) {
                    ToastUtil.showCustomToast(context, "");
                    // On success the list reloads from page 1 and the input bar closes; on a non-1
                    // code the input stays so the user can retry.
                    refreshList();
                } else {
                    ToastUtil.showCustomToast(context, "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideWaitDialog();
                Logger.logError(tag, "onErrorResponse" + volleyError.toString());
                ToastUtil.showCustomToast(context, "");
            }
        });
        commentRequest.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(commentRequest);
    }

    /**
     * Resets to page 1 with isRefreshing set so the reload replaces the list, then hides the input
     * bar and keyboard.
     */
    private void refreshList() {
        isRefreshing = true;
        listView.setSelection(0);
        page = 1;
        loadDetail(askId);
        setReplyVisible(false);
    }

    /**
     * Stamps the pull-to-refresh header with the current time, formatted by dateFormat.
     */
    private void updateRefreshTime() {
        String time = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(time);
    }

    private String formatTime(long time) {
        if (0 == time) {
            return "";
        }
        return dateFormat.format(new Date(time));
    }

    /**
     * Requires sign-in. Posts the ask id and uid to delAttentionUrl through RequestManager. On
     * code 1 it unchecks the empty layout, sets attentionState to 0 and, if a header has been
     * built, clears its checkbox and label. Errors are ignored.
     */
    private void cancelAttention() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            requester = new RequestManager();
            String url = ApiUrls.baseUrl + ApiUrls.delAttentionUrl;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("", String.valueOf(askId));
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            requester.request(url, params);
            requester.setListener(new RequestManager.JsonCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response.optInt("code") == 1) {
                        emptyLayout.setChecked(0);
                        attentionState = 0;
                        // These views exist only after fillHeader has run once, hence the null
                        // check.
                        if (frovateCheckBox != null && frovateText != null) {
                            frovateCheckBox.setChecked(false);
                            frovateText.setText("");
                        }
                        ToastUtil.showSuccessToast(context, "");
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    /**
     * Requires sign-in. Posts the ask id and uid to addAttentionUrl through HttpClient. On code 1
     * it marks the empty layout and header as attended, sets attentionState to 1, shows an
     * experience toast built from the response, and shows the upgrade dialog when isUpgrade is 1.
     */
    private void addAttention() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            requester = new RequestManager();
            String url = ApiUrls.baseUrl + ApiUrls.addAttentionUrl;
            HttpParamsMap paramsMap = new HttpParamsMap();
            paramsMap.put("", String.valueOf(askId));
            paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            HttpClient.request(url, paramsMap, new HttpClient.ResponseListener<Base>() {
                @Override
                public void onResponse(Base object) {
                    handleResponse((Base) object);
                }

                public void handleResponse(Base bean) {
                    int code = bean.getCode();
                    int isUpgrade = bean.getIsUpgrade();
                    if (code == 1) {
                        emptyLayout.setChecked(1);
                        attentionState = 1;
                        if (frovateCheckBox != null && frovateText != null) {
                            frovateCheckBox.setChecked(true);
                            frovateText.setText("");
                        }
                        ToastUtil.showExperienceToast(context, "", bean);
                        if (isUpgrade == 1) {
                            //判断是否升级成功  并且提示
                            UpgradeDialogHelper.showUpgradeDialog(ExameVipReply.this, bean);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    /**
     * Opens AddAnswerVipReply for result with request code 0, passing the question and ask ids as
     * strings; if the viewer is not signed in, it goes to sign-in instead.
     */
    private void openReplyPage() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, AddAnswerVipReply.class);
            intent.putExtra("", String.valueOf(questionId));
            intent.putExtra("", String.valueOf(askId));
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            ToastUtil.showToastById(context, R.string.unlogin);
            ActivityNavigator.startSignInActivity(context);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share model receives every result first; only request 0 returning result code 900
        // with data triggers a reload from page 1.
        shareModel.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 900 && data != null) {
            isRefreshing = true;
            page = 1;
            loadDetail(askId);
        }
    }

    /**
     * 开启或隐藏键盘，show==true开启键盘
     */
    private void toggleKeyboard(final boolean show) {
        // Deferred by 100ms on this thread's looper, which gives the input bar time to become
        // visible after setReplyVisible changes it. toggleSoftInput flips the current keyboard
        // state rather than forcing it open.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (show) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentInput.setFocusable(true);
                    commentInput.requestFocus();
                } else {
                    imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the header, so position 1 maps to comment 0. A new dialog is
        // built on each tap, with this activity passed in for its button clicks.
        selectedComment = commentAdapter.getComment(position - 1);
        selectedCommentId = selectedComment.getId();
        if (BaseApplication.getInstance().getUserId() == selectedComment.getUser_id()) {
            detailDialog = new QuestionDetailDialog(this, this, 2);
        } else {
            detailDialog = new QuestionDetailDialog(this, this, 2);
        }
        detailDialog.show();
    }

    /**
     * Requests share data for the given key and type ("2" for the question, "3" for a comment). On
     * code 1 the bean is stored, pushed into shareModel and shown anchored to ll_exam_reply;
     * errors are ignored.
     */
    private void requestShare(String key, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("keyId", key);
        final View anchor = findViewById(R.id.ll_exam_reply);
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean object) {
                handleResponse((ShareBean) object);
            }

            public void handleResponse(ShareBean bean) {
                if (bean.getCode() == 1) {
                    shareBean = bean;
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(anchor);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Opens the VIP introduction page with the viewer's uid and category appended as query
     * parameters; it does nothing when the path is blank.
     */
    public void openVipIntroduce() {
        if (!StringUtils2.isBlank(vipIntroducePath)) {
            String url = vipIntroducePath + "?uid=" + BaseApplication.getInstance().getUserId() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(context, "", "", url);
        }
    }

    /**
     * 登录成功
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        // Called on the main thread by EventBus after a login. It refreshes the cached user id and
        // reloads without resetting page or isRefreshing.
        userId = BaseApplication.getInstance().getUserId();
        loadDetail(askId);
    }
}

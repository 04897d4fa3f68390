/*
 * Implements a bottom bar for comment and reply input that also offers like and share buttons, and
 * it serves several kinds of content picked by mCommentType. A host screen calls one of the
 * set...Deliver methods to choose the target ids (mMainId for the item, mCurrentFollowId for a
 * reply to a comment) and to open the keyboard. Typed text is saved as a draft in mReplyMap, keyed
 * by whichever of those ids is active, so switching targets brings back earlier text. Sending,
 * liking and sharing each branch on mCommentType to a different model. Sending shows a wait dialog
 * that the listener callbacks at the end dismiss.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.DeliverEssentialComment;
import com.cybevel.cloudinstitute.data.DeliverNewPraise;
import com.cybevel.cloudinstitute.data.DeliverNoteComment;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.DeliverTimeLineDetailComment;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.PraiseBottomSuccessEvent;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NewCommentReplyModel;
import com.cybevel.cloudinstitute.model.NewPraiseCommentModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.analysis.EventTracker;
import com.cybevel.cloudinstitute.util.analysis.StatisticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContentEncoder;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.cloudinstitute2.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 评论回复view
 */
public class CommentReplyView extends RelativeLayout implements View.OnClickListener, AddMsgModel.AddMsgListener, EssentialModel.EssentialCommentListener, NewCommentReplyModel.CommentReplyListener, NoteModel.ReplyNoteCommentListener, NoticeCommentModel.OnCommentChangeListener, EvaluateListModel.AddCommentListener {
    /**
     * Sent as the "questionType" entry of every share request built in getShareData.
     */
    private static final String QUESTION_TYPE = "0";

    /**
     * Hidden by setCommentType for types 3, 5, 6 and 8; clicks on it go to praiseBottom.
     */
    private CheckBox mCheckPraise;
    private CheckBox mCheckShare;
    // 评论、回复发送
    private TextView mTvCommit;
    private EditText mEditText;
    private RelativeLayout mRelInput;
    private RelativeLayout mRelClick;

    /**
     * Codes compared against mCommentType. The code also uses bare 5 and 6 (test paper purchase
     * review and group purchase evaluation, both through mDeliverTestPaper) and 10, which reuses
     * mDeliverNotice and its ad id.
     */
    private static final int COMMENT_DYNAMIC_TYPE = 1;
    private static final int COMMENT_NOTE_TYPE = 2;
    private static final int COMMENT_TALK_TYPE = 3;
    private static final int COMMENT_NOTICE_TYPE = 4;
    private static final int COMMENT_ESSENTIAL_TYPE = 7;
    private static final int COMMENT_VIP_TYPE = 8;

    /**
     * Defaults to the dynamic type, so a view whose type is never set behaves as a dynamic detail
     * bar.
     */
    private int mCommentType = COMMENT_DYNAMIC_TYPE;
    private Context mContext;
    /**
     * Id of the item being commented on; also the draft key when no follow id is set, the praise
     * target, and the share "keyId" when positive.
     */
    private int mMainId;

    private DeliverNoticeComment mDeliverNotice;
    private DeliverAddMsg mDeliverTalk;
    private DeliverTimeLineDetailComment mDeliverTimeLineDetail;
    private DeliverEssentialComment mDeliverEssential;
    private DeliverTestPaperComment mDeliverTestPaper;
    /**
     * Uses the same class as mDeliverTestPaper but is only read for type 8.
     */
    private DeliverTestPaperComment mDeliverVipBuy;

    /**
     * Drafts of trimmed input text. Follow ids and main ids are both used as keys in this one map.
     */
    private HashMap<Integer, String> mReplyMap = new HashMap<>();


    /**
     * 0 means a first-level comment on mMainId; a positive value means a reply, and that value
     * then takes precedence as the draft key.
     */
    private int mCurrentFollowId;
    // 是否点赞了标识
    private int mLike;

    private View mRootView;
    /**
     * Only replaced when a timeline detail delivery carries a non-null list bean; while set,
     * praiseBottom likes through praiseTimelineItem instead of by id.
     */
    private TimeLineNewDataBean.DataBean.ListBean mListBean;
    private WaitDialog mWaitDialog;
    private ShareModel mShareModel;
    private Activity mActivity;
    /**
     * Null until the first share response with code 1, then passed into each new ShareModel.
     */
    private ShareBean mShareBean;
    // 封面图片path
    private String mCoverPath;
    private EssentialListData.DataBean.ListBean mEssentialItem;
    /**
     * When true, getShareData shows a toast and stops before any request.
     */
    private boolean mEssentialIsReview;

    public CommentReplyView(Context context) {
        this(context, null);
    }

    public CommentReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs here, so all child views exist before any setter that touches them is called.
     */
    public CommentReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setEssentialItem(EssentialListData.DataBean.ListBean essentialItem) {
        mEssentialItem = essentialItem;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setEssentialIsReview(boolean essentialIsReview) {
        mEssentialIsReview = essentialIsReview;
    }

    /**
     * Only hides the icons and never makes them visible again, so setting a hidden type and then
     * another type leaves them hidden.
     */
    public void setCommentType(int commentType) {
        mCommentType = commentType;
        // 这些类型不显示分享图标和点赞图标
        if (mCommentType == COMMENT_TALK_TYPE || mCommentType == 5 || mCommentType == 6 || mCommentType == COMMENT_VIP_TYPE) {
            mCheckPraise.setVisibility(GONE);
            mCheckShare.setVisibility(GONE);
        }
    }

    public void setCoverPath(String coverPath) {
        this.mCoverPath = coverPath;
    }

    /**
     * Keeps mLike and the checkbox state in step; any value other than 1 shows the box unchecked.
     */
    public void setLikeStatus(int like) {
        mLike = like;
        mCheckPraise.setChecked(mLike == 1);
    }

    /**
     * A positive test paper id wins over the grouping id; the follow id is always cleared, and the
     * keyboard is always shown through the one-argument startKeyBoard.
     */
    public void setTestPaperDeliver(DeliverTestPaperComment deliverTestPaper) {
        mDeliverTestPaper = deliverTestPaper;
        int testPaperId = mDeliverTestPaper.getTestPaperId();
        int groupingId = mDeliverTestPaper.getGroupingId();
        if (testPaperId > 0) {
            mMainId = testPaperId;
            mCurrentFollowId = 0;
        } else {
            mMainId = groupingId;
            mCurrentFollowId = 0;
        }
        startKeyBoard(mDeliverTestPaper.getToUserName());
    }

    /**
     * Always a first-level comment on the grouping id.
     */
    public void setVipBuyDeliver(DeliverTestPaperComment deliverVipBuy, boolean isKeyboardVisible) {
        mDeliverVipBuy = deliverVipBuy;
        mMainId = mDeliverVipBuy.getGroupingId();
        mCurrentFollowId = 0;
        startKeyBoard(mDeliverVipBuy.getToUserName(), isKeyboardVisible);
    }

    /**
     * The at-user id becomes the follow id. If neither the announce id nor the ad id is positive,
     * mMainId keeps its previous value.
     */
    public void setNoticeDeliver(DeliverNoticeComment deliverNotice, boolean isKeyboardVisible) {
        mDeliverNotice = deliverNotice;
        mCurrentFollowId = mDeliverNotice.getAtUserId();
        int announceId = mDeliverNotice.getAnnounceId();
        int adId = mDeliverNotice.getAdId();
        if (announceId > 0) {
            mMainId = announceId;
        } else if (adId > 0) {
            mMainId = adId;
        }
        startKeyBoard(mDeliverNotice.getToUserName(), isKeyboardVisible);
    }

    /**
     * The essential message id becomes the follow id, and commitReply later writes it back through
     * setMsg_id.
     */
    public void setEssentialDeliver(DeliverEssentialComment deliverEssential, boolean isKeyboardVisible) {
        mDeliverEssential = deliverEssential;
        mMainId = mDeliverEssential.getEssential_id();
        mCurrentFollowId = mDeliverEssential.getMsg_id();
        startKeyBoard(mDeliverEssential.getToUserName(), isKeyboardVisible);
    }

    /**
     * Question id is the main target and the follow id marks a reply inside the discussion.
     */
    public void setTalkDeliver(DeliverAddMsg deliverTalk, boolean isKeyboardVisible) {
        mDeliverTalk = deliverTalk;
        mCurrentFollowId = mDeliverTalk.getFollowId();
        mMainId = mDeliverTalk.getQuestionId();
        startKeyBoard(mDeliverTalk.getTo_user_name(), isKeyboardVisible);
    }

    /**
     * Ids must be set before startKeyBoard, because the draft lookup and the text watcher both
     * read them.
     */
    public void setTimeLineDetailDeliver(DeliverTimeLineDetailComment deliverTimeLineDetail, boolean isKeyboardVisible) {
        mDeliverTimeLineDetail = deliverTimeLineDetail;
        mMainId = deliverTimeLineDetail.getMainId();
        mCurrentFollowId = deliverTimeLineDetail.getFollowId();
        TimeLineNewDataBean.DataBean.ListBean listBean = deliverTimeLineDetail.getListBean();
        if (listBean != null) {
            mListBean = listBean;
        }
        startKeyBoard(deliverTimeLineDetail.getToUserName(), isKeyboardVisible);
    }

    private void startKeyBoard(String userName, boolean isKeyboardVisible) {
        ScreenUtils.setKeyboardVisible(mContext, mEditText, isKeyboardVisible);
        // 评论二级回复
        if (isContainId(mCurrentFollowId)) {
            String content = mReplyMap.get(mCurrentFollowId);
            if (!StringUtils2.isBlank(content)) {
                int length = content.length();
                // setText fires the text watcher, which stores the same trimmed text again under
                // the current key.
                mEditText.setText(content);
                mEditText.setSelection(length);
                return;
            }
            // 评论一级
        } else if (isContainId(mMainId)) {
            String content = mReplyMap.get(mMainId);
            if (!StringUtils2.isBlank(content)) {
                int length = content.length();
                mEditText.setText(content);
                mEditText.setSelection(length);
                return;
            }
        }
        // Fires the watcher too, storing "" under the active id and greying out the send button.
        mEditText.setText("");
        if (!StringUtils2.isBlank(userName)) {
            mEditText.setHint("@" + userName);
        } else {
            mEditText.setHint("");
        }
    }

    private void startKeyBoard(String userName) {
        startKeyBoard(userName, true);
    }

    /**
     * Draft entries emptied by clearStatus still count as present here, so callers also check for
     * blank content.
     */
    private boolean isContainId(int id) {
        return mReplyMap.containsKey(id);
    }

    /**
     * Inflates the layout into this view and sends every button click, plus taps on the edit
     * field, to onClick.
     */
    private void initView() {
        View view = inflate(mContext, R.layout.view_comment_reply, this);
        mEditText = (EditText) view.findViewById(R.id.editReplyComment);
        mTvCommit = (TextView) view.findViewById(R.id.tvReplyCommit);
        mCheckShare = (CheckBox) view.findViewById(R.id.checkReplyShare);
        Button btnComment = (Button) view.findViewById(R.id.btnReplyComment);
        mRelInput = (RelativeLayout) view.findViewById(R.id.relEdit);
        mRelClick = (RelativeLayout) view.findViewById(R.id.relUpVote);
        mCheckPraise = (CheckBox) view.findViewById(R.id.checkUpVote);
        // 设置评论按钮点击事件
        mCheckShare.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        mCheckPraise.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        // Each text change saves a trimmed draft and then updates the send button, so the map
        // always matches what is on screen.
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String editContent = editable.toString().trim();
                // With both ids at 0 the text is not saved anywhere.
                if (mCurrentFollowId > 0) {
                    mReplyMap.put(mCurrentFollowId, editContent);
                } else if (mMainId > 0) {
                    mReplyMap.put(mMainId, editContent);
                }

                setTvCommitClickAble();
            }
        });
    }

    /**
     * 设置TextView是否可以点击
     */
    private void setTvCommitClickAble() {
        // Send is usable only while the trimmed text is non-blank; grey text colour marks it
        // disabled.
        if (!StringUtils2.isBlank(mEditText.getText().toString().trim())) {
            // 可以点击
            mTvCommit.setClickable(true);
            mTvCommit.setTextColor(ResourceUtil.getColor(R.color.black));
        } else {
            // 不能点击
            mTvCommit.setClickable(false);
            mTvCommit.setTextColor(ResourceUtil.getColor(R.color.gray));
        }
    }

    @Override
    public void onClick(View v) {
        // Login state is read once per click and used by the comment-box branch.
        int id = v.getId();
        boolean isLogin = BaseApplication.getInstance().isLoggedIn();
        switch (id) {
            case R.id.btnReplyComment:
                // For types 1, 2, 3, 4, 7 and 10 the input opens only for a logged-in user with a
                // bound mobile number; otherwise the user goes to sign-in or phone binding. Types
                // 5, 6 and any other value open the input directly.
                if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                    StatisticsTracker.reportEvent("bkt_dynamicdetailsreview_commentinputbox_click");
                    if (isLogin) {
                        boolean bindedMobile = UserInfoModel.isBindedMobile();
                        if (bindedMobile) {
                            // 进入键盘输入
                            clearStatus(false, true);
                        } else {
                            // 跳到绑定手机号页面
                            ActivityNavigator.startAssociatedPhoneActivity(mContext);
                        }
                    } else {
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                } else if (mCommentType == COMMENT_NOTE_TYPE) {
                    // 笔记评论
                    if (isLogin) {
                        boolean bindedMobile = UserInfoModel.isBindedMobile();
                        if (bindedMobile) {
                            // 进入键盘输入
                            clearStatus(false, true);
                        } else {
                            // 跳到绑定手机号页面
                            ActivityNavigator.startAssociatedPhoneActivity(mContext);
                        }
                    } else {
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                } else if (mCommentType == 6) {
                    // 拼团详情评价
                    clearStatus(false, true);
                    StatisticsTracker.reportEvent("bkt_grouppurchasecomments_commentinputbox_click");
                } else if (mCommentType == 5) {
                    // 试卷购买评论页
                    clearStatus(false, true);
                    StatisticsTracker.reportEvent("bkt_testpaperpurchasereview_commentinputbox_click");
                } else if (mCommentType == COMMENT_TALK_TYPE) {
                    if (isLogin) {
                        boolean bindedMobile = UserInfoModel.isBindedMobile();
                        if (bindedMobile) {
                            // 进入键盘输入
                            clearStatus(false, true);
                        } else {
                            // 跳到绑定手机号页面
                            ActivityNavigator.startAssociatedPhoneActivity(mContext);
                        }
                    } else {
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                    StatisticsTracker.reportEvent("bkt_discuss_commentinputbox_click");
                } else if (mCommentType == COMMENT_NOTICE_TYPE) {
                    if (isLogin) {
                        boolean bindedMobile = UserInfoModel.isBindedMobile();
                        if (bindedMobile) {
                            // 进入键盘输入
                            clearStatus(false, true);
                        } else {
                            // 跳到绑定手机号页面
                            ActivityNavigator.startAssociatedPhoneActivity(mContext);
                        }
                    } else {
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {
                    // 埋点：社区详情页_评论输入框
                    EventTracker.reportEvent("bkt_community_communitydetails_commentinputbox_click");
                    if (isLogin) {
                        boolean bindedMobile = UserInfoModel.isBindedMobile();
                        if (bindedMobile) {
                            // 进入键盘输入
                            clearStatus(false, true);
                        } else {
                            // 跳到绑定手机号页面
                            ActivityNavigator.startAssociatedPhoneActivity(mContext);
                        }
                    } else {
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                } else if (mCommentType == 10) {
                    if (isLogin) {
                        boolean bindedMobile = UserInfoModel.isBindedMobile();
                        if (bindedMobile) {
                            // 进入键盘输入
                            clearStatus(false, true);
                        } else {
                            // 跳到绑定手机号页面
                            ActivityNavigator.startAssociatedPhoneActivity(mContext);
                        }
                    } else {
                        ActivityNavigator.startSignInActivity(mContext);
                    }
                } else {
                    clearStatus(false, true);
                }
                break;
            // The click toggles the checkbox on its own; praiseBottom unchecks it again when
            // nobody is signed in.
            case R.id.checkUpVote:
                // 点赞
                if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                    StatisticsTracker.reportEvent("bkt_dynamicdetailsreview_dynamiclike_click");
                }
                praiseBottom(mListBean);
                break;
            case R.id.tvReplyCommit:
                // 收集点击量
                if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                    StatisticsTracker.reportEvent("bkt_dynamicdetailsreview_release_click");
                } else if (mCommentType == 6) {
                    // 拼团详情
                    StatisticsTracker.reportEvent("bkt_grouppurchasecomments_release_click");
                } else if (mCommentType == 5) {
                    // 试卷购买评价
                    StatisticsTracker.reportEvent("bkt_testpaperpurchasereview_release_click");
                } else if (mCommentType == COMMENT_TALK_TYPE) {
                    // 研讨
                    StatisticsTracker.reportEvent("bkt_discuss_release_click");
                }
                // Only phone binding is checked here; commitReply checks login itself.
                boolean flagOne = UserInfoModel.isBindedMobile();
                // 是否绑定手机号
                if (flagOne) {
                    commitReply();
                } else {
                    ActivityNavigator.startAssociatedPhoneActivity(mContext);
                }
                break;
            case R.id.checkReplyShare:
                if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                    // 埋点：动态详情页_分享按钮
                    StatisticsTracker.reportEvent("bkt_dynamicdetailsreview_share_click");
                } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {
                    // 社区详情-分享
                    EventTracker.reportEvent("bkt_community_communitydetails_sharingicons_click");
                }
                getShareData();
                break;
        }
    }

    /**
     * 清除状态
     */
    public void clearStatus(boolean isCmtIterate, boolean isKeyBoardVisible) {
        // isCmtIterate true means a comment was just posted, so drafts for the current ids are
        // emptied; false means the saved draft for mMainId should come back. A visible keyboard
        // also switches to the input row. The talk and notice reply targets are reset so the next
        // send is top-level.
        if (isKeyBoardVisible) {
            ScreenUtils.setKeyboardVisible(mContext, mEditText, true);
        } else {
            ScreenUtils.setKeyboardVisible(mContext, mEditText, false);
        }
        // Keyboard visible means the input row is shown; hidden means the click row.
        showClickOrInput(!isKeyBoardVisible);
        // 清空talk类型所有的选中状态
        if (mDeliverTalk != null) {
            mDeliverTalk.setFirst_id("");
            mDeliverTalk.setFollowId(0);
            mDeliverTalk.setTo_user_name("");
            mDeliverTalk.setTo_user_id(0);
        }

        // 清空公告评论所有选中状态
        if (mDeliverNotice != null) {
            mDeliverNotice.setMsgId(0);
            mDeliverNotice.setAtUserId(0);
        }
        // 是否需要显示编辑框草稿
        if (!isCmtIterate) {
            // Only the main-id draft is restored here. The early return leaves mCurrentFollowId as
            // it was.
            if (isContainId(mMainId)) {
                String s = mReplyMap.get(mMainId);
                if (!StringUtils2.isBlank(s)) {
                    int length = s.length();
                    mEditText.setText(s);
                    mEditText.setSelection(length);
                    return;
                }
            }
        } else {
            if (isContainId(mMainId)) {
                // 删除评论草稿
                mReplyMap.put(mMainId, "");
            }
            if (isContainId(mCurrentFollowId)) {
                mReplyMap.put(mCurrentFollowId, "");
            }
        }
        // The follow id is cleared before setText so the watcher writes the empty text under
        // mMainId rather than the old follow id.
        mCurrentFollowId = 0;
        mEditText.setText("");
        mEditText.setHint("");
    }

    /**
     * 获取互动栏底部点击点赞信息显示
     */
    private void praiseBottom(TimeLineNewDataBean.DataBean.ListBean listBean) {
        // A user id of 0 or less counts as not signed in.
        final int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {
            mCheckPraise.setChecked(false);
            ActivityNavigator.startSignInActivity(mContext);
            return;
        }
        final User user = BaseApplication.getInstance().getLoginUser();
        // Chooses the opposite of the current state: liked sends UNPRAISE, not liked sends PRAISE.
        // The DeliverNewPraise paths below pass mLike == 0 instead.
        final int finalLike = mLike == 1 ? TimelineActionHelper.PraiseType.UNPRAISE : TimelineActionHelper.PraiseType.PRAISE;
        int mainId = 0;
        // Types 4, 7 and 10 like through NewPraiseCommentModel and return here, so mLike and the
        // praise event are not updated by this view for them.
        if (mCommentType == COMMENT_NOTICE_TYPE || mCommentType == COMMENT_ESSENTIAL_TYPE || mCommentType == 10) {
            if (mCommentType == COMMENT_NOTICE_TYPE) {
                if (mDeliverNotice != null) {
                    int announceId = mDeliverNotice.getAnnounceId();
                    NewPraiseCommentModel.praiseCommentBottom(new DeliverNewPraise(user, mCommentType, announceId, mLike == 0));
                }
            } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {
                if (mDeliverEssential != null) {
                    // 社区点赞评论
                    int essential_id = mDeliverEssential.getEssential_id();
                    DeliverNewPraise deliverNewPraise = new DeliverNewPraise(user, mCommentType, essential_id, mLike == 0);
                    if (mEssentialItem != null) {
                        deliverNewPraise.setEssentialListBean(mEssentialItem);
                    }
                    NewPraiseCommentModel.praiseCommentBottom(deliverNewPraise);
                }
            } else if (mCommentType == 10) {
                // Type 10 takes its id from the notice delivery's ad id rather than the announce
                // id.
                int commentId = mDeliverNotice.getAdId();
                NewPraiseCommentModel.praiseCommentBottom(new DeliverNewPraise(user, mCommentType, commentId, mLike == 0));
            }
            return;
        }
        // A list bean is preferred. Without one, only note and dynamic types send a like by
        // mainId, and other types do nothing.
        if (listBean != null) {
            TimelineActionHelper.praiseTimelineItem(mContext, false, finalLike, listBean, new TimelineActionHelper.SuccessCallback<Base>() {
                @Override
                public void onSuccess(Base data) {
                    CommentReplyView.this.dealWithPraiseCallBack(user, finalLike);
                }
            });
        } else {
            // mainId stays 0 when no positive main id has been set.
            if (mMainId > 0) {
                mainId = mMainId;
            }
            if (mCommentType == COMMENT_NOTE_TYPE) {
                TimelineActionHelper.praiseDynamic(0, 1, mContext, mainId, finalLike, new TimelineActionHelper.SuccessCallback<Base>() {
                    @Override
                    public void onSuccess(Base data) {
                        CommentReplyView.this.dealWithPraiseCallBack(user, finalLike);
                    }
                });
            } else if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                // 动态
                TimelineActionHelper.praiseDynamic(0, -1, mContext, mainId, finalLike, new TimelineActionHelper.SuccessCallback<Base>() {
                    @Override
                    public void onSuccess(Base data) {
                        CommentReplyView.this.dealWithPraiseCallBack(user, finalLike);
                    }
                });
            }
        }

    }

    /**
     * 获取分享信息
     */
    private void getShareData() {
        // Sharing needs the host activity for ShareModel and for the decor view used as the popup
        // anchor.
        if (mActivity == null) {
            return;
        }
        // 审核中，不支持分享
        if (mEssentialIsReview) {
            ToastUtil.showCustomToast(mContext, "内容审核中，不支持分享");
            return;
        }
        // A new ShareModel is built on each tap, seeded with the last response (null on the first
        // tap).
        mShareModel = new ShareModel(mShareBean, mActivity);
        mShareModel.showCopyLink();
        mRootView = mActivity.getWindow().getDecorView();
        final int uid = BaseApplication.getInstance().getUserId();
        int novelId = 0;
        if (mMainId > 0) {
            novelId = mMainId;
        }
        HashMap<String, String> map = new HashMap<>();
        // Maps the comment type to the share "type" parameter: 1→"19", 2→"20", 4→"8", 7→"21",
        // 10→"32". Other types send no type.
        if (mCommentType == COMMENT_DYNAMIC_TYPE) {
            map.put("type", "19");
        } else if (mCommentType == COMMENT_NOTE_TYPE) {
            map.put("type", "20");
        } else if (mCommentType == COMMENT_NOTICE_TYPE) {
            // 类型标记
            map.put("type", "8");
        } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {
            map.put("type", "21");
        } else if (mCommentType == 10) {
            map.put("type", "32");
        }
        // uid is added only for logged-in users, and keyId only for a positive main id.
        if (BaseApplication.getInstance().isLoggedIn()) {
            map.put("uid", String.valueOf(uid));
        }
        if (novelId > 0) {
            map.put("keyId", String.valueOf(novelId));
        }
        map.put("questionType", QUESTION_TYPE);
        mShareModel.requestShareData(map, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                // Only code 1 opens the share panel; other codes and network errors show nothing.
                if (response.getCode() == 1) {
                    mShareBean = response;
                    // 设置微信显示图片
                    mShareBean.setWxCoverPath(mCoverPath);
                    mShareModel.resetShareBean(mShareBean);
                    mShareModel.show(mRootView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 发送点赞成功后更改界面
     */
    private void dealWithPraiseCallBack(User user, int type) {
        // A type equal to 1 marks the item liked, and any other value clears it. Other screens
        // learn of the change through the posted event; the checkbox is left as the click set it.
        if (type == 1) {
            mLike = 1;
        } else {
            mLike = 0;
        }
        EventBus.getDefault().post(new PraiseBottomSuccessEvent(type, user));
    }

    /**
     * 评论或者回复
     */
    private void commitReply() {
        // Trims and encodes the text, shows a wait dialog, then sends it through the model for the
        // current type, passing this view as the listener.
        int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {
            ActivityNavigator.startSignInActivity(mContext);
            return;
        }
        String content = mEditText.getText().toString().trim();
        String encode = ContentEncoder.encode(content);
        // A blank encoded result with non-blank raw text is treated as content the encoder
        // removed, and the unsupported-emoji toast is shown.
        if (!StringUtils2.isBlank(encode)) {
            // Shown before dispatch. Each branch that returns early dismisses it, and otherwise a
            // listener callback below dismisses it.
            mWaitDialog = LoadingDialog.create(mContext, "");
            mWaitDialog.show();
            if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                // 互动评论回复
                NewCommentReplyModel.replyComment(mCommentType, mMainId, mCurrentFollowId, encode, this);
            } else if (mCommentType == COMMENT_NOTE_TYPE) {
                // 笔记评论回复
                DeliverNoteComment deliverNoteComment = new DeliverNoteComment();
                if (!StringUtils2.isBlank(encode)) {
                    deliverNoteComment.setContent(encode);
                }
                // A follow id of 0 posts a note comment; a positive one replies to that comment.
                deliverNoteComment.setFollow_id(mCurrentFollowId);
                deliverNoteComment.setNote_id(mMainId);
                NoteModel noteModel = new NoteModel();
                noteModel.replyNoteComment(deliverNoteComment, this);
            } else if (mCommentType == COMMENT_TALK_TYPE) {
                // Talk, notice, test paper, essential and VIP sends need their delivery object
                // from the matching setter; without it the dialog is dismissed and nothing is
                // sent.
                if (mDeliverTalk == null) {
                    hideWaitDialog();
                    return;
                }
                mDeliverTalk.setContent(encode);
                AddMsgModel.addMsg(mDeliverTalk, this);
            } else if (mCommentType == COMMENT_NOTICE_TYPE) {
                if (mDeliverNotice == null) {
                    hideWaitDialog();
                    return;
                }
                mDeliverNotice.setContent(encode);
                NoticeCommentModel.addComment(mDeliverNotice, this);
            } else if (mCommentType == 5 || mCommentType == 6) {
                if (mDeliverTestPaper == null) {
                    hideWaitDialog();
                    return;
                }
                mDeliverTestPaper.setContent(encode);
                EvaluateListModel.addComment(mDeliverTestPaper, this);
            } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {
                if (mDeliverEssential == null) {
                    hideWaitDialog();
                    return;
                }
                // Copies the current follow id back in, since clearStatus may have set it to 0
                // after the delivery was set.
                mDeliverEssential.setMsg_id(mCurrentFollowId);
                mDeliverEssential.setContent(encode);
                EssentialModel.addMsg(mDeliverEssential, this);
            } else if (mCommentType == COMMENT_VIP_TYPE) {
                if (mDeliverVipBuy == null) {
                    hideWaitDialog();
                    return;
                }
                mDeliverVipBuy.setContent(encode);
                EvaluateListModel.addComment(mDeliverVipBuy, this);
            } else if (mCommentType == 10) {
                if (mDeliverNotice == null) {
                    hideWaitDialog();
                    return;
                }
                mDeliverNotice.setContent(encode);
                NoticeCommentModel.addComment(mDeliverNotice, this);
            }
        } else {
            if (!StringUtils2.isBlank(content)) {
                // 包含表情
                ToastUtil.showCustomToast(mContext, "暂不支持表情！");
            } else {
                // 请输入评论
                ToastUtil.showCustomToast(mContext, "发布内容不能为空");
            }
        }
    }

    /**
     * The click row and the input row are never shown at the same time; true shows the click row.
     */
    public void showClickOrInput(boolean isClick) {
        if (isClick) {
            mRelInput.setVisibility(View.GONE);
            mRelClick.setVisibility(View.VISIBLE);
        } else {
            mRelInput.setVisibility(View.VISIBLE);
            mRelClick.setVisibility(View.GONE);
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already dismissed.
     */
    private void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 分享信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mShareModel exists only after getShareData has run at least once.
        mShareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each listener callback from here to the end only dismisses the wait dialog; neither success
     * nor failure clears the text or the drafts here.
     */
    @Override
    public void replyNoteCommentSuccess() {
        hideWaitDialog();
    }

    @Override
    public void replyNoteCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void replySuccess() {
        hideWaitDialog();
    }

    @Override
    public void replyFailure() {
        hideWaitDialog();
    }

    @Override
    public void addMsgSuccess(Base base) {
        hideWaitDialog();
    }

    @Override
    public void addMsgFailure() {
        hideWaitDialog();
    }

    @Override
    public void addNoticeCommentSuccess(BaseCodeMsg msg) {
        hideWaitDialog();
    }

    @Override
    public void addNoticeCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void loadAddCommentSuccess() {
        hideWaitDialog();
    }

    @Override
    public void loadAddCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void addEssentialCommentSuccess() {
        hideWaitDialog();
    }

    @Override
    public void addEssentialCommentFailure() {
        hideWaitDialog();
    }
}

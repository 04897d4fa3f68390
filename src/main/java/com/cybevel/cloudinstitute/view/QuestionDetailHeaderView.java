/*
 * Builds the header of a question detail screen. It inflates one layout and fills it from an
 * AskInfoData for the question and an optional AskCommentData for the accepted answer, then routes
 * taps on its parts to other screens. The constructor must run initView before initUpVote and
 * setData, because both read the view fields that initView assigns. The host later pushes updates
 * through setCommentData, setCount, setContent, setEditStatus and changeHeaderUpvote. Following
 * and unfollowing go through AttentionModel, which reports back to
 * attentionOrCancelAttentionSuccess; that callback writes the new state into the shared
 * askInfoData, and the next tap on the attention button reads it.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.QuestionDetailShareEvent;
import com.cybevel.cloudinstitute.model.ResultsModel.AttentionModel;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 问答详情头部view
 */
public class QuestionDetailHeaderView extends LinearLayout implements View.OnClickListener, AttentionModel.AttentionOrCancelAttentionListener {

    /**
     * Context given to the constructor; every Intent in onClick is started from it and both
     * ImageLoader calls load with it.
     */
    private Context mContext;

    private LinearLayout mLinearResultTag;
    private ImageView avatar;
    private ImageView ask_img;
    private TextView user_name;
    private ImageView v_rect;
    private TextView iv_marke;
    private TextView tv_parse_txt;
    private ImageView imgSuo;
    private TextView answer_count;
    private LinearLayout btn_answer;
    private LinearLayout btn_attention;
    private LinearLayout btn_share;
    private LinearLayout v_result_tag;
    private TextView content;
    private ImageView iv_attention;
    private TextView tv_attention;
    private TextView tv_question_detail_coins;
    private ImageView iv_grade;

    //最佳答案
    private LinearLayout mInclude_question_header;
    private TextView mTv_BestIndicator;
    private TextView mTv_Username;
    private TextView mTv_Content;
    private TextView mTv_marke;
    private TextView mTv_Accept_Answer;
    private TextView mTv_Time;
    private ImageView mImg_adavar;
    private ImageView img_vip;
    private ImageView img_vip1;
    private TextView mTv_Best_Ask;
    private UpVoteView mUpVoteView;
    private TextView majorTView;
    /**
     * Question shown in the upper part; setContent and setEditStatus replace it, and onClick and
     * the attention callback read whichever instance was stored last.
     */
    private AskInfoData askInfoData;
    /**
     * Accepted answer shown in the best-answer block, or null when there is none; setCommentData
     * replaces it.
     */
    private AskCommentData mCommentData;
    /**
     * Signed-in user id, read at construction and read again in setEditStatus and on every click,
     * so a sign-in after construction is picked up; onClick treats a value above 0 as signed in.
     */
    private int uid; // 自己的id

    private AttentionModel mAttentionModel;

    /**
     * Host used for the full-screen preview of the question image; a fragment set here takes
     * precedence over an activity, and with neither set, tapping the image does nothing.
     */
    private Fragment mFragmentPreview;
    private AppCompatActivity mActivityPreView;

    public void setFragmentPreView(Fragment fragmentPreView) {
        mFragmentPreview = fragmentPreView;
    }

    public void setActivityPreView(AppCompatActivity activityPreView) {
        mActivityPreView = activityPreView;
    }

    /**
     * The comment is stored and bound to the upvote view here, but setCommentData is not called,
     * so the best-answer block's visibility and texts change only when the host calls
     * setCommentData.
     */
    public QuestionDetailHeaderView(Context context, AskInfoData askInfoData, AskCommentData askCommentData) {
        super(context);

        this.mContext = context;
        this.askInfoData = askInfoData;
        this.mCommentData = askCommentData;
        mAttentionModel = new AttentionModel(mContext);
        // Compared with the question's user_id to choose between the follow and edit modes of the
        // attention button.
        uid = BaseApplication.getInstance().getUserId();

        LayoutInflater.from(context).inflate(R.layout.header_question_detail_layout, this);

        initView();
        initUpVote();
        setData();
    }


    public AskCommentData getCommentData() {
        return mCommentData;
    }

    /**
     * An is_accept of 1 shows the best-answer block and fills it through setBest, and 0 hides it.
     * Any other value leaves the block as it was, and a null comment hides it.
     */
    public void setCommentData(AskCommentData mCommentData) {
        this.mCommentData = mCommentData;
        if (mCommentData != null) {
            int isAccept = mCommentData.getIs_accept();
            if (isAccept == 1) {
                mInclude_question_header.setVisibility(VISIBLE);
                mTv_BestIndicator.setVisibility(VISIBLE);
                setBest();
            } else if (isAccept == 0) {
                mInclude_question_header.setVisibility(GONE);
                mTv_BestIndicator.setVisibility(GONE);
            }
        } else {
            mInclude_question_header.setVisibility(GONE);
            mTv_BestIndicator.setVisibility(GONE);
        }
    }

    /**
     * 显示关注或者编辑
     *
     * @param askInfo
     */
    public void changeAttentOrEdit(AskInfoData askInfo) {
        //如果是自己的问题或自己的回复，则显示编辑按钮
        if (askInfo.getUser_id() == uid) {
            iv_attention.setImageResource(R.drawable.icon_answer_edit);
            tv_attention.setText("编辑");
            //是否允许编辑
            if (askInfo.getEditStatus() == 1) {
                btn_attention.setClickable(true);
                btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                tv_attention.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
            } else { // 0表示不允许编辑
                btn_attention.setClickable(false);
                btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                tv_attention.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            }
        } else {
            //不是自己的问题或者自己的回复，显示关注或者取消关注
            if (askInfo.getIsAttention() == 1) {
                iv_attention.setImageResource(R.drawable.icon_collection2);
            } else {
                iv_attention.setImageResource(R.drawable.icon_collection);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void setData() {

        if (null != askInfoData) {
            String college = askInfoData.getCollege_name();
            String major = askInfoData.getMajor_name();
            String studySubject = askInfoData.getSecond_category();
            // The line is hidden only when college, major and subject are all empty. Example:
            // college "A" and major "B" give "报考A - B"; an empty college with subject "S" gives
            // "学科:S".
            if (TextUtils.isEmpty(major) && TextUtils.isEmpty(college) && TextUtils.isEmpty(studySubject)) {
                majorTView.setVisibility(GONE);
                majorTView.setText("");
            } else {
                majorTView.setVisibility(VISIBLE);
                StringBuffer stringBuffer = new StringBuffer(20);
                if (!TextUtils.isEmpty(college)) {
                    stringBuffer.append("报考");
                    stringBuffer.append(college);
                    if (!TextUtils.isEmpty(major)) {
                        stringBuffer.append(" - ");
                        stringBuffer.append(major);
                    }
                } else if (!TextUtils.isEmpty(studySubject)) {
                    stringBuffer.append("学科:");
                    stringBuffer.append(studySubject);
                } else {
                    majorTView.setVisibility(GONE);
                }
                majorTView.setText(stringBuffer);
            }
            int coins = askInfoData.getReward_gold();
            // The positive branch sets text but not visibility, so a view hidden earlier stays
            // hidden.
            if (coins > 0) {
                tv_question_detail_coins.setText("悬赏" + coins);
            } else {
                tv_question_detail_coins.setVisibility(GONE);
            }
            //用户名
            String name = StringUtils2.truncateTo12(askInfoData.getUser_name());
            user_name.setText(name);
            int level = askInfoData.getLevel();
            // A level within the GradeResources table picks its icon; a level at or past the table
            // length is passed as the resource id itself. For example, with a table of 10 icons,
            // level 3 shows icons[3] and level 12 is used directly as an id.
            iv_grade.setImageResource(level < GradeResources.gradeIcons.length ? GradeResources.gradeIcons[level] : level);
            // Assistants and certified teachers get a text badge in iv_marke below, so their grade
            // icon is hidden.
            if (askInfoData.getIsAssistant() == 1 || askInfoData.getIsCertifiedTeacher() == 1)
                iv_grade.setVisibility(GONE);
            else
                iv_grade.setVisibility(VISIBLE);
            //如果有文字
            String txt = askInfoData.getContent();
            if (!StringUtils2.isBlank(txt)) {
                content.setVisibility(VISIBLE);
                content.setText(txt);
            } else {
                content.setVisibility(GONE);
            }
            //回答数
            answer_count.setText("(" + String.valueOf(askInfoData.getAsk_count() + ")"));
            //加载头像
            ImageLoader.loadWithDface(mContext, ApiUrls.baseUrl + askInfoData.getUser_img(), avatar);
            //初始化问题图片
            initAskImg();

            // This block keys on the test item id, but the block after changeAttentOrEdit keys on
            // the names and overwrites the same views, so the name-based block decides the final
            // state.
            if (askInfoData.getTestitems_id() != 0) {
                mLinearResultTag.setVisibility(VISIBLE);
                v_result_tag.setVisibility(VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自考点 :" + askInfoData.getTestitemsName());
            } else {
                mLinearResultTag.setVisibility(GONE);
                v_result_tag.setVisibility(GONE);
            }
            changeAttentOrEdit(askInfoData);

            // A test item name takes precedence over a test paper name, which matches the branch
            // onClick takes for v_result_tag.
            if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
                mLinearResultTag.setVisibility(VISIBLE);
                v_result_tag.setVisibility(VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自考点:" + askInfoData.getTestitemsName());
                v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.ic_group));
            } else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {
                v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
                mLinearResultTag.setVisibility(VISIBLE);
                v_result_tag.setVisibility(VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自试题:" + askInfoData.getTestpaperName());
            } else {
                mLinearResultTag.setVisibility(GONE);
                v_result_tag.setVisibility(GONE);
            }
            // The badge checks run in order of precedence: certified teacher, then assistant, then
            // any VIP level of 1 or more, then a plain user. Only the VIP case shows img_vip1.
            if (askInfoData.getIsCertifiedTeacher() == 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
                iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                iv_marke.setText("认证教师");
                img_vip1.setVisibility(GONE);
            } else if (askInfoData.getIsAssistant() == 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                iv_marke.setText("助理教师");
                img_vip1.setVisibility(GONE);
            } else if (askInfoData.getIsVip() >= 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip1.setVisibility(VISIBLE);
            } else {
                user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip1.setVisibility(GONE);
            }
        }
    }

    /**
     * 图片比例及visibility
     */
    private void initAskImg() {
        if (null != askInfoData) {
            // An empty small image hides the view. Otherwise the view is sized from the stored
            // height and width, passed in that order, before the small image is loaded with img_bg
            // as placeholder.
            if (askInfoData.getSmall_img().equals("")) {
                ask_img.setVisibility(GONE);
            } else {
                ask_img.setVisibility(VISIBLE);
                ImageSizeInfo imageSizeInfo = ImageSizeInfo.create(askInfoData.getImg_height(), askInfoData.getImg_width(), (LayoutParams) ask_img.getLayoutParams(), ask_img);
                /** 初始化图片尺寸 */
                ImageUtil.applyImageSize(imageSizeInfo);
                ImageLoader.load(mContext, ApiUrls.baseUrl + askInfoData.getSmall_img(), ask_img, R.drawable.img_bg);
            }
        }
    }

    /**
     * 更新点赞view
     */
    public void changeHeaderUpvote() {
        // Expects the label to be either the placeholder "点赞", meaning no upvotes yet, or a
        // decimal count. Example: "点赞" becomes "1" and "7" becomes "8". The count only goes up,
        // and the icon switches to the upvoted drawable.
        String upvotes = mUpVoteView.getUpVoteText();
        if (upvotes.equals("点赞")) {
            mUpVoteView.setUpVoteText("1");
        } else {
            int upvoteNum = Integer.valueOf(upvotes);
            mUpVoteView.setUpVoteText("" + (upvoteNum + 1));
        }
        mUpVoteView.setUpVoteImg(R.drawable.icon_fabulous2);
    }

    /**
     * 最佳答案设置
     */
    public void setBest() {
        // Does nothing without a comment. It rebinds the upvote view to the current comment,
        // because setCommentData may have replaced the one bound by initUpVote.
        if (null != mCommentData) {
            // 是否有赞
            final int commentId = mCommentData.getId();
            UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, commentId, mCommentData);
            mUpVoteView.setUpVoteViewLink(upVoteLinkData);

            String username = mCommentData.getUser_name();
            mTv_Username.setText(username);
            // A non-zero to_user_id means the answer replies to someone, so "@name" is shown in
            // gray before the black content. Html.fromHtml turns the font tags into colored spans.
            if (mCommentData.getTo_user_id() != 0) {
                String toUser = "<font color=\"#c8c8c8\"> @" + mCommentData.getTo_user_name() + "  </font>"
                        + "<font color=\"#000000\">" + mCommentData.getContent() + "</font>";
                mTv_Content.setText((Html.fromHtml(toUser)));
            } else {
                String toUser = "<font color=\"#000000\">" + mCommentData.getContent() + "</font>";
                mTv_Content.setText((Html.fromHtml(toUser)));
            }
            mTv_Accept_Answer.setVisibility(VISIBLE);
            mTv_Accept_Answer.setText("最佳答案");
            mTv_Accept_Answer.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            mTv_Accept_Answer.setBackground(null);
            mTv_Time.setText(StringUtils2.formatRelativeTime(mCommentData.getCreate_time()));
            // Status 0 greys out the answer text, and every other status uses the normal color.
            if (mCommentData.getStatus() == 0) {
                mTv_Content.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            } else {
                mTv_Content.setTextColor(ResourceUtil.getColor(R.color.linchartset));
            }
            // Same precedence as the question author's badge in setData, applied to the answer's
            // author and img_vip.
            if (mCommentData.getIsCertifiedTeacher() == 1) {
                mTv_Username.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                mTv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
                mTv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                mTv_marke.setText("认证教师");
                img_vip.setVisibility(GONE);
            } else if (mCommentData.getIsAssistant() == 1) {
                mTv_Username.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                mTv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                mTv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                mTv_marke.setText("助理教师");
                img_vip.setVisibility(GONE);
            } else if (mCommentData.getIsVip() >= 1) {
                mTv_Username.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                mTv_marke.setBackground(null);
                mTv_marke.setText("");
                img_vip.setVisibility(VISIBLE);
            } else {
                mTv_Username.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                mTv_marke.setBackground(null);
                mTv_marke.setText("");
                img_vip.setVisibility(GONE);
            }
            ImageLoader.loadWithDface(mContext, ApiUrls.baseUrl + mCommentData.getUser_img(), mImg_adavar);
        }
    }

    /**
     * 设置回答数
     *
     * @param count
     */
    public void setCount(int count) {
        // Same format as setData. Example: 12 becomes "(12)".
        answer_count.setText("(" + String.valueOf(count + ")"));
    }

    /**
     * 设置问题中文字
     *
     * @param askInfoData
     */
    public void setContent(AskInfoData askInfoData) {
        // Updates only the question text. It also replaces the stored askInfoData, so later clicks
        // and attention callbacks act on this instance.
        this.askInfoData = askInfoData;
        String txt = askInfoData.getContent();
        if (!StringUtils2.isBlank(txt)) {
            content.setVisibility(VISIBLE);
            content.setText(txt);
        } else {
            content.setVisibility(GONE);
        }
    }

    /**
     * 设置是否能编辑状态下
     *
     * @param askInfoData
     */
    public void setEditStatus(AskInfoData askInfoData) {
        this.askInfoData = askInfoData;
        // Re-read so that a user who signed in after construction sees the edit mode for their own
        // question.
        uid = BaseApplication.getInstance().getUserId();
        //如果是自己的问题或自己的回复，则显示编辑按钮
        if (askInfoData.getUser_id() == uid) {
            //是否允许编辑
            if (askInfoData.getEditStatus() == 1) {
                // For the owner, the second argument tells whether editing is allowed. For others
                // it tells whether they already follow, which selects the filled icon.
                changeAttentionOrEdit(false, true);
            } else {
                changeAttentionOrEdit(false, false);
            }
        } else {
            //不是自己的问题或者自己的回复，显示关注或者取消关注
            if (askInfoData.getIsAttention() == 1) {
                changeAttentionOrEdit(true, true);
            } else {
                changeAttentionOrEdit(true, false);
            }
        }
    }


    /**
     * 设置编辑或关注显示与否
     *
     * @param isAttention 是否是关注按钮
     * @param enableEdit  是否能编辑
     */
    public void changeAttentionOrEdit(boolean isAttention, boolean enableEdit) {

        // Defaults describe an enabled edit button: gray text, white background, edit icon,
        // clickable. Each branch changes only what differs from that.
        String text = "";
        boolean clickable = true;
        int textColor = R.color.tab_main_text_gray;
        int resId = R.drawable.icon_answer_edit;
        int bgColr = R.color.white;

        // Follow mode always stays clickable with the "关注" label. Example: (true, true) shows
        // icon_collection2 and (true, false) shows icon_collection.
        if (isAttention) {
            text = "关注";
            resId = enableEdit ? R.drawable.icon_collection2 : R.drawable.icon_collection;
        } else {
            if (enableEdit) {
                text = "编辑";
                textColor = R.color.transparent_black_tip;
            } else {
                // A disabled edit button gets a light gray background and stops responding to
                // taps, while keeping the edit icon.
                text = "编辑";
                clickable = false;
                bgColr = R.color.text_light_gray;
            }
        }

        tv_attention.setText(text);
        btn_attention.setClickable(clickable);
        btn_attention.setBackgroundColor(ResourceUtil.getColor(bgColr));
        tv_attention.setTextColor(ResourceUtil.getColor(textColor));
        iv_attention.setImageResource(resId);
    }

    /**
     * 初始化
     */
    private void initView() {
        mLinearResultTag = (LinearLayout) findViewById(R.id.linearResultTag);
        avatar = (ImageView) findViewById(R.id.avatar);//头像
        ask_img = (ImageView) findViewById(R.id.ask_img);//图片
        user_name = (TextView) findViewById(R.id.user_name1);//用户名
        v_rect = (ImageView) findViewById(R.id.v_rect);//条件图片
        iv_marke = (TextView) findViewById(R.id.iv_marke1);//标识
        tv_parse_txt = (TextView) findViewById(R.id.tv_parse_txt);//条件文字
        // The lock icon is always hidden in this header.
        imgSuo = (ImageView) findViewById(R.id.imgSuo);
        imgSuo.setVisibility(View.GONE);
        answer_count = (TextView) findViewById(R.id.answer_count);//回答数
        btn_answer = (LinearLayout) findViewById(R.id.linearAnswer);//回答按钮
        btn_attention = (LinearLayout) findViewById(R.id.btn_attention);//关注或编辑
        btn_share = (LinearLayout) findViewById(R.id.btn_share);//分享按钮
        v_result_tag = (LinearLayout) findViewById(R.id.v_result_tag);//来自哪里
        content = (TextView) findViewById(R.id.content1);//提问文字
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        tv_question_detail_coins = (TextView) findViewById(R.id.tv_question_detail_coins);//悬赏金币
        iv_grade = (ImageView) findViewById(R.id.iv_grade);//等级标识
        //最佳答案
        mInclude_question_header = (LinearLayout) findViewById(R.id.include_question_header);
        mTv_BestIndicator = (TextView) findViewById(R.id.tv_best_indicator);
        mTv_Username = (TextView) findViewById(R.id.user_name);
        mTv_Content = (TextView) findViewById(R.id.content);
        mTv_marke = (TextView) findViewById(R.id.iv_marke);
        mTv_Accept_Answer = (TextView) findViewById(R.id.tv_accept_answer);
        mTv_Time = (TextView) findViewById(R.id.tv_time);
        mImg_adavar = (ImageView) findViewById(R.id.iv_avatar);
        majorTView = (TextView) findViewById(R.id.tv_major);
        img_vip = (ImageView) findViewById(R.id.img_vip);
        img_vip1 = (ImageView) findViewById(R.id.img_vip1);
        // The ask link inside the best-answer block is never shown here.
        mTv_Best_Ask = (TextView) findViewById(R.id.tv_answer_detail_ask);
        mTv_Best_Ask.setVisibility(GONE);
        mUpVoteView = (UpVoteView) findViewById(R.id.upvoteView);
        // The best-answer container is not registered here; the host attaches its own listener
        // through setHeaderViewListener.
        btn_answer.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        ask_img.setOnClickListener(this);
        v_result_tag.setOnClickListener(this);
        avatar.setOnClickListener(this);
        user_name.setOnClickListener(this);
        mImg_adavar.setOnClickListener(this);
    }

    /**
     * 初始化点赞
     */
    private void initUpVote() {
        // Binds the upvote view at construction whenever a comment exists, whether or not it is
        // accepted.
        if (null != mCommentData) {
            // 是否有赞
            final int commentId = mCommentData.getId();
            UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, commentId, mCommentData);
            mUpVoteView.setUpVoteViewLink(upVoteLinkData);
        }
    }

    public void setHeaderViewListener(OnClickListener listener) {

        // Attaches the listener only if the best-answer block is visible at the time of the call,
        // so it has to be called after setCommentData has shown the block.
        if (null != mInclude_question_header && mInclude_question_header.getVisibility() == VISIBLE) {
            mInclude_question_header.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
        uid = BaseApplication.getInstance().getUserId();
        switch (view.getId()) {
            case R.id.btn_attention://关注或者编辑
                uid = BaseApplication.getInstance().getUserId();
                // A signed-out user is sent to sign-in instead of following or editing.
                if (uid > 0) {
                    // For another user's question, attention 0 follows and 1 unfollows; other
                    // values do neither. For the user's own question, the editor opens when
                    // EditStatus is 1.
                    if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 0) {
                        doAttention();
                    } else if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 1) {
                        delAttention();
                    }
                    //如果能编辑，则进入编辑界面
                    if (askInfoData.getUser_id() == uid && askInfoData.getEditStatus() == 1) {
                        Intent intent = new Intent(mContext, AddQuestionActivity.class);
                        intent.putExtra("AskInfoData", askInfoData);
                        mContext.startActivity(intent);
                    }
                } else {
                    ActivityNavigator.startSignInActivity(mContext);
                }
                break;
            case R.id.avatar:
            case R.id.user_name1://头像和名称
                // Opening a profile needs no sign-in. The intent declared here stays in scope for
                // the later cases, which assign it without declaring it again.
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", askInfoData.getUser_id());
                mContext.startActivity(intent);
                break;
            case R.id.linearAnswer:
                uid = BaseApplication.getInstance().getUserId();
                if (uid > 0) {
                    intent = new Intent(mContext, AddMsgActivity.class);
                    intent.putExtra("AskInfoData", askInfoData);
                    // The answer editor receives the question and is told that it has no uploaded
                    // image.
                    intent.putExtra("contain_upload_img", false);
                    mContext.startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(mContext);
                }
                break;
            case R.id.ask_img://图片
                if (null != askInfoData) {
                    // The preview uses the full image from getImg, while the header itself loads
                    // the small image.
                    String img = askInfoData.getImg();
                    if (!StringUtils2.isBlank(img)) {
                        if (null != mFragmentPreview) {
                            PreviewLauncher.showSingleImageInFragment(mFragmentPreview, img, ask_img);
                        } else if(null != mActivityPreView) {
                            PreviewLauncher.showSingleImageInActivity(mActivityPreView, img, ask_img);
                        }
                    }
                }
                break;
            case R.id.v_result_tag://跳转
                // Each target screen reads its id under its own key: "id" for a test item and
                // "questionId" for a question.
                Bundle bundle = new Bundle();
                // As the tag reads: the exam-point page for a test item, the question's page for a
                // test paper.
                if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
                    intent = new Intent(mContext, ToExamPoActivity.class);
                    bundle.putInt("id", askInfoData.getTestitems_id());
                } else {
                    intent = new Intent(mContext, QuestionChersultActivity.class);
                    bundle.putInt("questionId", askInfoData.getQuestion_id());
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.iv_avatar:
                // Ignored when there is no accepted answer. Otherwise it opens the answer author's
                // profile.
                if (null != mCommentData) {
                    int user_id = mCommentData.getUser_id();
                    intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", user_id);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.btn_share:
                // Sharing is done by whoever subscribes to this event; the header only posts it.
                EventBus.getDefault().post(new QuestionDetailShareEvent());
                break;
        }
    }

    /**
     * 取消关注
     */
    private void delAttention() {

        // The result arrives asynchronously in attentionOrCancelAttentionSuccess, which is passed
        // as this.
        if (null != askInfoData) {
            mAttentionModel.doAttention(false, askInfoData.getId(), this);
        }
    }

    /**
     * 关注
     */
    public void doAttention() {

        if (null != askInfoData) {
            mAttentionModel.doAttention(true, askInfoData.getId(), this);
        }
    }

    @Override
    public void attentionOrCancelAttentionSuccess(int isAttention) {
        // Only 1 and 0 pick an icon; any other value passes 0 to setImageResource. The label is
        // left unchanged, and only the icon shows the new state.
        int resId = 0;
        if (isAttention == 1) {
            resId = R.drawable.icon_collection2;
        } else if (isAttention == 0) {
            resId = R.drawable.icon_collection;
        }
        // Storing the state makes the next tap on the attention button choose the opposite action,
        // unfollow after follow or follow after unfollow.
        askInfoData.setIsAttention(isAttention);
        iv_attention.setImageResource(resId);
    }
}

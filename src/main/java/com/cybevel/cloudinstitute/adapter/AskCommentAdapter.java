/*
 * Binds one answer row under a question: the upvote widget, author name, content with an optional
 * grey "@name" prefix, an accept-answer button, a role badge, a level icon, an avatar, and taps
 * that open the author's home page. The row state depends on two values the caller sets with
 * setAskId and setAskInfo before the list binds. The accept button's state comes from the
 * question's reward status together with the answer's own is_accept flag. Confirming the accept
 * dialog goes through acceptAnswer to the UpVoteModel built in the constructor.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.model.UpVoteModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute.view.dialog.AcceptDialog;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class AskCommentAdapter extends CommonListAdapter<AskCommentData>{

    /**
     * Question id copied into every row's UpVoteLinkData; it stays 0 until setAskId is called.
     */
    private int askId;
    /**
     * Created once per adapter and reused for every accept request.
     */
    private UpVoteModel upVoteModel;
    /**
     * The question being answered; its reward gold, reward status and author id decide whether the
     * accept button is shown.
     */
    private AskInfoData askInfo;

    public AskCommentAdapter(Context context, List<AskCommentData> list, int layoutId) {
        super(context, list, layoutId);
        upVoteModel = new UpVoteModel(mContext);
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    @Override
    public void convert(CommonViewHolder holder, final AskCommentData data) {
        bindUpVote(holder, data);
        bindCommentView(holder, data);
    }

    private void bindUpVote(CommonViewHolder holder, AskCommentData data) {
        UpVoteView upVoteView = (UpVoteView) holder.findView(R.id.upvoteView);
        // A fresh link is built on every bind, so it carries whatever askId holds at that moment.
        UpVoteLinkData upVoteLink = new UpVoteLinkData(false, askId, data);
        upVoteView.setUpVoteViewLink(upVoteLink);
    }

    private void bindCommentView(CommonViewHolder holder, final AskCommentData data) {
        ImageView imgAvatar = (ImageView) holder.findView(R.id.iv_avatar);
        TextView userNameView = (TextView) holder.findView(R.id.user_name);
        TextView contentView = (TextView) holder.findView(R.id.content);
        TextView imgMark = (TextView) holder.findView(R.id.iv_marke);
        TextView timeView = (TextView) holder.findView(R.id.tv_time);
        TextView acceptView = (TextView) holder.findView(R.id.tv_accept_answer); // 采纳answer
        TextView answerDetailView = (TextView) holder.findView(R.id.tv_answer_detail_ask); // 回答详情
        ImageView imgGrade = (ImageView) holder.findView(R.id.iv_grade); // 等级icon
        ImageView imgVip = (ImageView) holder.findView(R.id.img_vip); // VIP icon
        userNameView.setText(StringUtils2.truncateTo12(data.getUser_name()));

        // Views are recycled, so the detail link is hidden again on every bind.
        answerDetailView.setVisibility(View.GONE);

        // A non-zero to_user_id marks a reply to another user, so the target's name is prefixed in
        // grey before the black content.
        if(data.getTo_user_id() != 0) {
            contentView.setText(Html.fromHtml("<font color=\"#c8c8c8\"> "+ "@" + data.getTo_user_name() + "  </font>"
                    +"<font color=\"#000000\">" + data.getContent() + "</font>"));
        }else {
            contentView.setText(Html.fromHtml( "<font color=\"#000000\">" + data.getContent() + "</font>"));
        }

        //问答问题的悬赏状态 配合采纳answer
        int isAccept = data.getIs_accept();
        // askInfo is read without a null check, so setAskInfo must run before any row is bound.
        int rewardGold = askInfo.getReward_gold();
        int rewardStatus = askInfo.getReward_status(); // 悬赏的状态 0 未采纳 1 已采纳 2 取消悬赏

        // The button is shown only when all of these hold: status 0, reward above 0, the logged-in
        // user wrote the question, and someone else wrote this answer. Example: question by user
        // 7, logged in as 7, reward 20, answer by 9 gives a visible button; an answer by 7 hides
        // it.
        if(rewardStatus == 0) { //未采纳
            // 本人提问 就显示采纳按钮，其他人不显示
            final String userName = data.getUser_name();
            int authorId = askInfo.getUser_id();
            final int answerId = data.getId();
            int commentUId = data.getUser_id();
            // Login state and user id are captured at bind time, and the click handler uses these
            // captured values until the row is rebound.
            final boolean isLoggedIn = BaseApplication.getInstance().isLogin();
            final int loginUserId = BaseApplication.getInstance().getUserId();
            if(rewardGold > 0) { //如果悬赏的金币大于 0 显示悬赏
                if (authorId == loginUserId){    //自己问的问题
                    if(commentUId == authorId){  //自己的answer 本人评论自己的提问
                        acceptView.setVisibility(View.GONE);
                    }else { // 判断是否登录
                        acceptView.setVisibility(View.VISIBLE);
                        // 弹出查看采纳刺窗
                        final AcceptDialog acceptDialog = new AcceptDialog(mContext, userName, rewardGold);
                        acceptView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isLoggedIn) {
                                    // Listeners are attached on each click before show; confirming
                                    // dismisses the dialog first and then sends the accept request
                                    // for this row's answer id.
                                    acceptDialog.setEnsureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            acceptDialog.dismiss();
                                            acceptAnswer(answerId); //采纳最佳答案
                                        }
                                    });
                                    acceptDialog.setCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            acceptDialog.dismiss();
                                        }
                                    });

                                    acceptDialog.show();
                                }else {
                                    ToastUtil.showToastById(mContext, R.string.unlogin);
                                    ActivityNavigator.startSignInActivity(mContext);
                                }
                            }
                        });
                    }
                }else {
                    acceptView.setVisibility(View.GONE);
                }
            }else { // 没悬赏 不显示
                acceptView.setVisibility(View.GONE);
            }
        }else if(rewardStatus == 1) { //已采纳
            if(rewardGold > 0) { //如果悬赏的金币大于 0 显示悬赏
                if(isAccept == 0) { //未采纳
                    //为采纳 隐藏 默认为未采纳
                    acceptView.setVisibility(View.GONE);
                    // The accepted branch clears the background, so the orange shape is set again
                    // here for rows that fall into the not-accepted case.
                    acceptView.setBackgroundResource(R.drawable.shape_small_white_orange);
                }else if(isAccept == 1) { //已采纳 绿色字体
                    acceptView.setVisibility(View.VISIBLE);
                    acceptView.setText("最佳答案");
                    acceptView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                    acceptView.setBackground(null);
                }
            }else { // 没悬赏 不显示
                acceptView.setVisibility(View.GONE);
            }
        }else { //取消悬赏
            acceptView.setVisibility(View.GONE);
        }

        timeView.setText(StringUtils2.formatRelativeTime(data.getCreate_time()));

        // 判断评论是否审核 状态色值判断
        if(data.getStatus() == 0) {
            contentView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        }else {
            contentView.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }

        //写评论 根据给的状态  设置背景显示
        if(data.getIsCertifiedTeacher() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            imgMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            imgMark.setTextColor(ResourceUtil.getColor(R.color.white));
            imgMark.setText("认证教师");
            imgVip.setVisibility(View.GONE);
        }else if(data.getIsAssistant() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            imgMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            imgMark.setTextColor(ResourceUtil.getColor(R.color.white));
            imgMark.setText("助理教师");
            imgVip.setVisibility(View.GONE);
        }else if(data.getIsVip() >= 1){
            userNameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            imgMark.setBackground(null);
            imgMark.setText("");
            imgVip.setVisibility(View.VISIBLE);
        }else {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            imgMark.setBackground(null);
            imgMark.setText("");
            imgVip.setVisibility(View.GONE);
        }

        //等级问题 头像下方
        int showIcon = data.getLevel();
        // The level indexes GradeResources.gradeIcons when it is below the array length; for
        // example, level 3 shows gradeIcons[3].
        imgGrade.setImageResource(showIcon < GradeResources.gradeIcons.length ? GradeResources.gradeIcons[showIcon] : showIcon);
        // Teachers and assistants never show a level icon; all other users do.
        if(data.getIsAssistant() == 1 || data.getIsCertifiedTeacher() == 1) {
            imgGrade.setVisibility(View.GONE);
        }else {
            imgGrade.setVisibility(View.VISIBLE);
        }

        // user_img is a relative path that is joined to the API base URL.
        ImageLoader.loadWithDface(mContext, ApiUrls.baseUrl + data.getUser_img(), imgAvatar);

        // The row's data is stored under tag_key so code that handles a tapped row can recover
        // which comment it was.
        holder.getConvertView().setTag(R.string.tag_key, data); //便于评论时的引用
        // 跳转个人详情
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
        // 跳转个人详情
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Must be called before the list is bound, because bindCommentView dereferences askInfo on
     * every row.
     */
    public void setAskInfo(AskInfoData askInfoData) {
        this.askInfo = askInfoData;
    }

    /**
     * 采纳best answer
     */
    public void acceptAnswer(int answerId) {
        upVoteModel.acceptBestAnswer(answerId);
    }

}

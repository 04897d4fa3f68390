/*
 * Binds comment rows through the shared CommonListAdapter. For each CommentData, convert fills the
 * text, badge and avatar, attaches an up-vote control and sends a tap on the comment area to the
 * hosting screen. The host context doubles as the CommentCallback that receives tapped comments,
 * so the adapter only works inside a screen that implements that interface. Taps on the name or
 * avatar open the commenter's home screen.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.callback.CommentCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class CommentAdapter2 extends CommonListAdapter<CommentData> {
    /**
     * Cast from the base class's mContext in the constructor; construction throws
     * ClassCastException unless that context implements CommentCallback.
     */
    private CommentCallback commentListener;

    public CommentAdapter2(Context context, List<CommentData> list, int layoutId) {
        super(context, list, layoutId);
        commentListener = (CommentCallback) mContext;
    }

    @Override
    public void convert(CommonViewHolder holder, final CommentData data) {
        // Runs on every bind of a possibly recycled row, so the badge and avatar steps set their
        // views in every branch.
        bindContent(holder, data);
        bindUpVote(holder, data);
        bindCommentClick(holder, data);
    }

    /**
     * 点赞相关
     */
    private void bindUpVote(CommonViewHolder holder, CommentData data) {
        UpVoteView upVoteView = (UpVoteView) holder.findView(R.id.upvoteView_discuss);
        // A fresh link object is built on every bind, pairing this comment with the row's up-vote
        // view.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(false, 0, data);
        upVoteView.setUpVoteViewLink(upVoteLinkData);
    }

    /**
     * 评论点击
     */
    private void bindCommentClick(CommonViewHolder holder, final CommentData data) {
        LinearLayout commentLayout = (LinearLayout) holder.findView(R.id.comment_layout);
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole comment object goes back to the host, which decides what a tap does.
                commentListener.onCommentResult(data);
            }
        });
    }

    /**
     * 评论内容相关
     */
    private void bindContent(CommonViewHolder holder, final CommentData data) {
        TextView userName = (TextView) holder.findView(R.id.user_name);
        TextView content = (TextView) holder.findView(R.id.content);
        TextView markView = (TextView) holder.findView(R.id.iv_marke);
        TextView timeText = (TextView) holder.findView(R.id.tv_time);
        TextView zanCount = (TextView) holder.findView(R.id.zan_count);
        ImageView avatar = (ImageView) holder.findView(R.id.iv_avatar);
        userName.setText(data.getUser_name());
        // A positive to_user_id marks a reply: the content gets a light-gray "@name" prefix and
        // the whole string is rendered through Html.fromHtml. Otherwise the plain content is
        // shown.
        if (data.getTo_user_id() > 0) {
            String htmlString = "<font color=\"#c8c8c8\"> @" + data.getTo_user_name() + "  " + "</font>";
            htmlString += "<font color=\"#000000\">" + data.getContent() + "</font>";
            content.setText(Html.fromHtml(htmlString));
        } else {
            content.setText(data.getContent());
        }
        timeText.setText(StringUtils2.formatRelativeTime(data.getCreate_time()));
        // top_count is shown as a bare number.
        zanCount.setText(String.valueOf(data.getTop_count()));
        // Badge priority is certified teacher, then assistant, then VIP (any value of 1 or more),
        // then normal. Every branch sets the background and text so recycled rows lose stale
        // badges.
        if (data.getIsCertifiedTeacher() == 1) {
            userName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            markView.setTextColor(ResourceUtil.getColor(R.color.white));
            markView.setText("认证教师");
        } else if (data.getIsAssistant() == 1) {
            userName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            markView.setTextColor(ResourceUtil.getColor(R.color.white));
            markView.setText("助理教师");
        } else if (data.getIsVip() >= 1) {
            userName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
            markView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            markView.setText("");
        } else {
            userName.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            markView.setBackground(null);
            markView.setText("");
        }
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and avatar taps both open the commenter's home screen with their id in the
                // "uid" extra.
                Intent i = new Intent(mContext, UserHomeActivity.class);
                i.putExtra("uid", data.getUser_id());
                mContext.startActivity(i);
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, UserHomeActivity.class);
                i.putExtra("uid", data.getUser_id());
                mContext.startActivity(i);
            }
        });
        //-----------set avatar---------
        bindAvatar(data, holder);
    }

    /**
     * A null image path falls back to a bundled default avatar; any other value, empty included,
     * is appended to the API base URL and loaded.
     */
    private void bindAvatar(CommentData data, CommonViewHolder holder) {
        ImageView avatar = (ImageView) holder.findView(R.id.iv_avatar);
        if (data.getUser_img() != null) {
            String url = ApiUrls.baseUrl + data.getUser_img();
            ImageLoader.loadWithDface(mContext, url, avatar);
        } else {
            avatar.setImageResource(R.drawable.answer_img_user_answer_user);
        }
    }
}

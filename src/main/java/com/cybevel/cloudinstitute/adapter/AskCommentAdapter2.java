/*
 * Binds answer comments on a question detail screen into list rows. Each row shows the commenter's
 * avatar, name, role badge, relative time and HTML-colored content, plus an up-vote view. convert
 * runs bindContent, then bindUpVote, then wires the buy button, so every recycled row is fully
 * rewritten. The host activity's membership flags decide whether comments from certified teachers
 * can be read. The buy button in each row only posts an event on the default EventBus and does not
 * act on its own.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.QuestionDetailBuyBipEvent;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AskCommentAdapter2 extends CommonListAdapter<AskCommentData> {
    /**
     * Cast from the constructor's context and queried on every bind for the viewer's VIP,
     * certified-teacher and assistant flags.
     */
    private QuestionDetailVipActivity activity;

    public AskCommentAdapter2(Context context, List<AskCommentData> list, int layoutId) {
        super(context, list, layoutId);
        mInflater = LayoutInflater.from(mContext);
        // The context must be a QuestionDetailVipActivity; any other context fails here with a
        // ClassCastException when the adapter is built.
        activity = (QuestionDetailVipActivity) context;
    }

    @Override
    public void convert(CommonViewHolder holder, final AskCommentData data) {

        //绑定内容
        bindContent(holder, data);
        //绑定点赞
        bindUpVote(holder, data);

        ((TextView) holder.findView(R.id.tv_buy_vip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the value 1 and goes to whichever subscriber is registered on
                // the default bus; nothing here waits for a result.
                QuestionDetailBuyBipEvent buyBipEvent = new QuestionDetailBuyBipEvent(1);
                EventBus.getDefault().post(buyBipEvent);
            }
        });

    }

    /**
     * Empties the backing list and asks the list view to redraw, so no stale rows stay on screen.
     */
    public void clear() {

        mList.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends a page of comments after the existing ones, then redraws; calling clear before
     * addAll replaces the contents while keeping the same adapter.
     */
    public void addAll(List<AskCommentData> list) {

        mList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * 绑定点赞
     *
     * @param holder
     * @param data
     */
    private void bindUpVote(CommonViewHolder holder, AskCommentData data) {
        // A fresh link object is built on each bind with false, 0 and the comment, so the up-vote
        // view is re-pointed at the current comment when the row is recycled.
        UpVoteLinkData linkData = new UpVoteLinkData(false, 0, data);
        UpVoteView upVoteView = (UpVoteView) holder.findView(R.id.upvoteView);
        upVoteView.setUpVoteViewLink(linkData);
    }

    /**
     * 绑定内容
     *
     * @param holder
     * @param data
     */
    private void bindContent(CommonViewHolder holder, final AskCommentData data) {
        ImageView iv_avatar = (ImageView) holder.findView(R.id.iv_avatar);
        //用户信息
        TextView tv_user_name = (TextView) holder.findView(R.id.user_name);
        TextView tv_note = (TextView) holder.findView(R.id.content);
        TextView iv_marke = (TextView) holder.findView(R.id.iv_marke);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        TextView tv_answer_detail_ask = (TextView) holder.findView(R.id.tv_answer_detail_ask);
        RelativeLayout rl_outsider = (RelativeLayout) holder.findView(R.id.rl_outsider);
        TextView tv_accept_answer = (TextView) holder.findView(R.id.tv_accept_answer);
        ImageView img_vip = (ImageView) holder.findView(R.id.img_vip);

        //吧这些干扰项屏蔽掉
        tv_answer_detail_ask.setVisibility(View.GONE);
        tv_accept_answer.setVisibility(View.GONE);

        tv_user_name.setText(data.getUser_name());
        // A non-zero target user marks a reply: the content is prefixed with a gray "@" and the
        // target's name, followed by the black content text.
        if (data.getTo_user_id() != 0) {
            tv_note.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + data.getTo_user_name() + "  </font>"
                    + "<font color=\"#000000\">" + data.getContent() + "</font>"));
        } else {

            tv_note.setText(Html.fromHtml("<font color=\"#000000\">" + data.getContent() + "</font>"));
        }

        // Comments by certified teachers are gated: only a viewer who is VIP, a certified teacher
        // or an assistant sees the text, and anyone else gets the outsider panel in its place.
        // Every other comment is shown and the panel hidden.
        if (data.getIsCertifiedTeacher() == 1) {
            if (activity.isVip() || activity.isCertifiedTeacher() || activity.isAssistant()) {
                tv_note.setVisibility(View.VISIBLE);
                rl_outsider.setVisibility(View.GONE);
            } else {
                tv_note.setVisibility(View.GONE);
                rl_outsider.setVisibility(View.VISIBLE);
            }
        } else {
            tv_note.setVisibility(View.VISIBLE);
            rl_outsider.setVisibility(View.GONE);
        }


        tv_time.setText(StringUtils2.formatRelativeTime(data.getCreate_time()));
        // Status 0 draws the content in the gray tab color; any other status uses the linchartset
        // color.
        if (data.getStatus() == 0) {
            tv_note.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            tv_note.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }
        // Badge precedence is certified teacher, then assistant, then VIP (any value of 1 or
        // more). Each branch sets the name color, the badge background and text, and the VIP icon,
        // so a recycled row never keeps the previous commenter's badge.
        if (data.getIsCertifiedTeacher() == 1) {

            tv_user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke.setText("认证教师");
            img_vip.setVisibility(View.GONE);
        } else if (data.getIsAssistant() == 1) {
            tv_user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke.setText("助理教师");
            img_vip.setVisibility(View.GONE);
        } else {
            if (data.getIsVip() >= 1) {
                tv_user_name.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip.setVisibility(View.VISIBLE);
            } else {
                tv_user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip.setVisibility(View.GONE);
            }
        }

        // Name and avatar both open the commenter's home page with the user id under the "uid"
        // extra. The listeners are replaced on each bind, so they always refer to the bound
        // comment.
        tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_home = new Intent(mContext, UserHomeActivity.class);
                intent_home.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent_home);
            }
        });

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_home = new Intent(mContext, UserHomeActivity.class);
                intent_home.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent_home);
            }
        });


        // The avatar path is always prefixed with the API base URL, so user_img has to be a
        // server-relative path.
        ImageLoader.loadWithDface(mContext, ApiUrls.baseUrl + data.getUser_img(), iv_avatar);


    }
}

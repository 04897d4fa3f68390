/*
 * Binds discussion comment rows. Each row shows the user name, the text, a relative time, the
 * upvote count, a role badge and an avatar, then gets an upvote view and a row click that hands
 * the CommentData to an optional CommentCallback. Tapping the name or the avatar opens
 * UserHomeActivity for the comment's author. Every visible field is reset on each bind because the
 * views are recycled.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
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

public class CommentRecyclerAdapter extends CommonRecyclerAdapter{
	/**
	 * Optional; row taps do nothing while it is null.
	 */
	private CommentCallback commentClickListener;

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// Every item has to be a CommentData.
		convertItem(helper, (CommentData) item);
	}

	public CommentRecyclerAdapter(Context context, int layoutResId, @Nullable List data) {
		super(context, layoutResId, data);
	}

	public void setCommentClickListener(CommentCallback commentClickListener) {
		this.commentClickListener = commentClickListener;
	}

	protected void convertItem(BaseViewHolder helper, CommentData data) {
		super.convert(helper, data);
		bindUserInfo(helper, data);
		bindVoteView(helper, data);
		bindClickListener(helper, data);
	}

	private void bindVoteView(BaseViewHolder helper, CommentData data) {
		UpVoteView upVoteView = (UpVoteView) helper.getView(R.id.upvoteView_discuss);
		// The vote view is linked straight to this comment bean.
		upVoteView.setUpVoteViewLink(new UpVoteLinkData(false, 0, data));
	}

	private void bindClickListener(BaseViewHolder helper, final CommentData data) {
		LinearLayout comment_layout = (LinearLayout) helper.getView(R.id.comment_layout);

		comment_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (commentClickListener != null) {
					commentClickListener.onCommentResult(data);
				}
			}
		});
	}

	private void bindUserInfo(BaseViewHolder helper, final CommentData data) {
		TextView user_name = (TextView) helper.getView(R.id.user_name);
		TextView content = (TextView) helper.getView(R.id.content);

		TextView iv_mark = (TextView) helper.getView(R.id.iv_marke);
		TextView tv_time = (TextView) helper.getView(R.id.tv_time);
		TextView zan_count = (TextView) helper.getView(R.id.zan_count);
		final ImageView iv_avatar = (ImageView) helper.getView(R.id.iv_avatar);
		user_name.setText(data.getUser_name());
		// A positive to_user_id marks a reply. The target name is shown as a grey @mention through
		// Html.fromHtml, with the body in black; otherwise the plain content is shown.
		if(data.getTo_user_id()>0){
			content.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + data.getTo_user_name() + "  </font>" + "" + "<font color=\"#000000\">" + data.getContent() + "</font>"));
		}else {
			content.setText(data.getContent());
		}
		tv_time.setText(StringUtils2.formatRelativeTime(data.getCreate_time()));
		zan_count.setText(String.valueOf(data.getTop_count()));
		// Badges are chosen in the order certified teacher, assistant, then VIP (any value of 1 or
		// more), so a user who is both teacher and VIP shows only the teacher badge. Each branch
		// sets the badge's background and text because a recycled view keeps the previous row's
		// badge; the last branch clears both.
		if (data.getIsCertifiedTeacher() == 1) {
			user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
			iv_mark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
			iv_mark.setTextColor(ResourceUtil.getColor(R.color.white));
			iv_mark.setText("认证教师");
		} else if (data.getIsAssistant() == 1) {
			user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
			iv_mark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
			iv_mark.setTextColor(ResourceUtil.getColor(R.color.white));
			iv_mark.setText("助理教师");
		} else if (data.getIsVip() >= 1) {
			user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
			iv_mark.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
			iv_mark.setText("");
		} else {
			user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
			iv_mark.setBackground(null);
			iv_mark.setText("");
		}

		// The name and the avatar both open the author's home page, passing the user id as the
		// "uid" extra from this bind's data.
		user_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentUserHome = new Intent(mContext, UserHomeActivity.class);
				intentUserHome.putExtra("uid", data.getUser_id());
				mContext.startActivity(intentUserHome);
			}
		});
		iv_avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentUserHome = new Intent(mContext, UserHomeActivity.class);
				intentUserHome.putExtra("uid", data.getUser_id());
				mContext.startActivity(intentUserHome);
			}
		});
		loadAvatar(data, helper);
	}

	private void loadAvatar(CommentData data, BaseViewHolder helper) {
		final ImageView iv_avatar = (ImageView) helper.getView(R.id.iv_avatar);
		// A non-null user_img is a path joined to ApiUrls.baseUrl. A null path falls back to the
		// default avatar, which also replaces any image left over from a recycled row.
		if (data.getUser_img() != null) {
			ImageLoader.load(mContext, ApiUrls.baseUrl + data.getUser_img(), iv_avatar);
		} else {
			iv_avatar.setImageResource(R.drawable.answer_img_user_answer_user);
		}
	}
}

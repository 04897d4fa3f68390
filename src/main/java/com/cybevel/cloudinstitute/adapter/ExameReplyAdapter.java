/*
 * Binds the replies under a question to ListView rows, showing each author's avatar, name, role
 * badge, relative time, reply text, a like count and a reply button. The current user's like state
 * is read from UserLinkModel on every bind. A tap hands the like request to zanListener; the host
 * then calls updateZanItem on success and finishZan when the request ends, and canZan lets only
 * one request run at a time. A reply written by a certified teacher is hidden behind the outsider
 * area, which has a button to the VIP introduction, unless the viewer is a VIP, a certified
 * teacher or an assistant. The hosting activity must be an ExameVipReply, which supplies those
 * viewer roles.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.AskCommentCallback;
import com.cybevel.cloudinstitute.callback.AskCommentPositionCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.ui.activity.ExameVipReply;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExameReplyAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The same object as activity, cast in the constructor; it supplies the viewer's roles and
     * opens the VIP introduction.
     */
    private ExameVipReply replyActivity;
    /**
     * Receives a comment when a logged-in user taps its reply area; while it is unset, reply taps
     * do nothing.
     */
    private AskCommentCallback replyListener;
    /**
     * Receives a comment and its position when a like is sent; while it is unset, like taps do
     * nothing.
     */
    private AskCommentPositionCallback zanListener;

    /**
     * The constructor replaces this with the caller's list, so updateZanItem writes new counts
     * into the caller's own items.
     */
    private List<AskCommentData> comments = new ArrayList<>();

    private String logTag = "ExameReplyAdapter";
    /**
     * This single flag is shared by all rows. It is cleared when a like request is sent and set
     * again when its answer or failure arrives (finishZan), so only one like can be in flight at a
     * time.
     */
    private boolean canZan = true;


    public ExameReplyAdapter(Activity activity, List<AskCommentData> comments) {
        this.activity = activity;
        // Throws ClassCastException unless the activity is an ExameVipReply.
        this.replyActivity = (ExameVipReply) activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {

        return getComment(position);
    }

    /**
     * The typed accessor behind getItem; it throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public AskCommentData getComment(int position) {

        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        final ReplyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_home_menu91, null);
            holder = new ReplyHolder();
            // zanDone defaults to true in ReplyHolder, so it must be cleared here to let a new row
            // accept a like. A recycled row that was liked clears it again when it shows a reply
            // not liked yet.
            holder.zanDone = false;
            holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_answer_header);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_answer_title);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_answer_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_answer_time);
            holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_reply);
            // The reply area stays hidden until the status check further down shows it for replies
            // whose status is not 0.
            holder.replyLayout.setVisibility(View.GONE);
            holder.zanLayout = (RelativeLayout) convertView.findViewById(R.id.rl_dianzan);
            holder.zanCountText = (TextView) convertView.findViewById(R.id.iv_answer_number2);
            holder.markerText = (TextView) convertView.findViewById(R.id.iv_marke);
            holder.buyButton = (Button) convertView.findViewById(R.id.tv_buy_vip);
            holder.outsiderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_outsider);
            holder.zanIcon = (ImageView) convertView.findViewById(R.id.iv_tiezi2);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }

        final AskCommentData comment = comments.get(position);
        if (null != comment) {
            final int id = comment.getId();
            int userId = BaseApplication.getInstance().getUserId();
            // The current user id and the comment id together form the key searched in the like
            // store; for example, user 12 has liked comment 345 only if that exact pair was
            // stored.
            UserLinkBean link = new UserLinkBean(userId, id);

            boolean contain = UserLinkModel.isContain(link);
            // For a reply that is already liked, the row shows the filled icon, marks the item as
            // liked and removes the click listener, so a recycled row cannot send a second like.
            if (contain) {
                holder.zanIcon.setImageResource(R.drawable.icon_fabulous2);
                comment.setIs_zan(true);
                holder.zanLayout.setOnClickListener(null);
            } else {
                holder.zanIcon.setImageResource(R.drawable.icon_fabulous);
                // The store, not the item's earlier flag, decides is_zan on every bind.
                comment.setIs_zan(false);
                holder.zanDone = false;
                holder.zanLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zanListener != null) {
                            if (BaseApplication.getInstance().isLoggedIn()) {
                                // Both guards must pass: this row has not just been liked
                                // (zanDone), and no like is in flight (canZan). canZan is cleared
                                // before the callback, so a second tap on any row is ignored until
                                // finishZan or updateZanItem runs.
                                if (!holder.zanDone && canZan) {
                                    canZan = false;
                                    zanListener.onAskCommentAction(comment, position);
                                    // Child clipping is turned off when a request is sent and
                                    // turned back on for an ignored tap or a logged-out user.
                                    holder.zanLayout.setClipChildren(false);
                                } else
                                {holder.zanLayout.setClipChildren(true);}
                            } else {
                                // A logged-out user gets a toast and is sent to the sign-in
                                // screen, and canZan is left as it was.
                                holder.zanLayout.setClipChildren(true);
                                ToastUtil.showToastById(activity, R.string.unlogin);
                                ActivityNavigator.startSignInActivity(activity);
                            }
                        }
                    }
                });
            }

            holder.nameText.setText(comment.getUser_name());
            //标题设置
            if (comment.getFollow_id() != 0) {
                String string = "@" + comment.getTo_user_name() + " " + comment.getContent();
                // The split is at the first space. For addressee "cd" and content "ok" the text is
                // "@cd ok" and y = 3, so "@cd" is gray and " ok" is in the main colour; a space
                // inside the addressee name moves the split earlier.
                int y = string.indexOf(" ");
                SpannableString spannableString = new SpannableString(string);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), y, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleText.setText(spannableString);
            } else {
                holder.titleText.setText(comment.getContent());
            }

            // For a viewer who is not a VIP, certified teacher or assistant, a certified teacher's
            // reply text is replaced by the outsider area. In every other case the text is shown
            // and the outsider area is hidden.
            if (comment.getIsCertifiedTeacher() == 1) {
                if (!replyActivity.isVip() && !replyActivity.isCertifiedTeacher() && !replyActivity.isAssistant()) {
                    holder.titleText.setVisibility(View.GONE);
                    holder.outsiderLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.outsiderLayout.setVisibility(View.GONE);
                }
            } else {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.outsiderLayout.setVisibility(View.GONE);
            }
            //时间转换设置
            String hourMinute = StringUtils2.formatTimeAgo(comment.getCreate_time());
            holder.timeText.setText(hourMinute);
            String imgUrl = ApiUrls.baseUrl + comment.getUser_img();
            ImageLoader.loadWithDface(activity, imgUrl, holder.headerImage);

            // A count of zero or less shows the fixed like label instead of a number.
            if (comment.getTop_count() > 0) {
                holder.zanCountText.setText(String.valueOf(comment.getTop_count()));
            } else {
                holder.zanCountText.setText("点赞");
            }

            // Attached on every bind, including status 0 rows whose reply area is then hidden.
            holder.replyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with likes, a missing listener makes the tap do nothing, and a logged-out
                    // user is sent to sign in.
                    if (replyListener != null) {
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            replyListener.onAskComment(comment);
                        } else {
                            ToastUtil.showToastById(activity, R.string.unlogin);
                            ActivityNavigator.startSignInActivity(activity);
                        }
                    }
                }
            });

            // Status 0 greys the text and hides both the reply and like areas; any other status
            // shows them with the normal text colour. This runs after the like listener is set, so
            // a hidden like area cannot be tapped.
            if (comment.getStatus() == 0) {
                holder.titleText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                holder.replyLayout.setVisibility(View.GONE);
                holder.zanLayout.setVisibility(View.GONE);
            } else {
                holder.titleText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text1));
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.zanLayout.setVisibility(View.VISIBLE);
            }

            //根据各类型用户为判定设置字体颜色和标签背景色
            if (comment.getIsCertifiedTeacher() == 1) {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
                holder.markerText.setTextColor(ResourceUtil.getColor(R.color.white));
                holder.markerText.setText("认证教师");
            } else if (comment.getIsAssistant() == 1) {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                holder.markerText.setTextColor(ResourceUtil.getColor(R.color.white));
                holder.markerText.setText("助理教师");
                // Writes an error-level log line each time an assistant's reply is bound.
                Logger.logError(logTag, "助理教师");
            } else if (comment.getIsVip() >= 1) {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
                holder.markerText.setText("");
            } else {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                holder.markerText.setBackground(null);
                holder.markerText.setText("");
            }
        }

        //直接开通VIP的按钮监听事件
        BuyClickListener buyListener = new BuyClickListener();
        // One new listener per bind; every row's buy button opens the VIP introduction.
        holder.buyButton.setOnClickListener(buyListener);

        // These listeners use the comment captured at bind time, so the home page that opens
        // matches the row as it is currently shown.
        holder.headerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("uid", comment.getUser_id());
                activity.startActivity(intent);
            }
        });
        holder.nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("uid", comment.getUser_id());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The field is read at click time, so rows that were already bound also use the newest
     * listener.
     */
    public void setReplyListener(AskCommentCallback replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Read at click time, like replyListener, so a later call replaces the target for every row.
     */
    public void setZanListener(AskCommentPositionCallback zanListener) {
        this.zanListener = zanListener;
    }

    /**
     * Static, so it holds no reference to the adapter; it is filled once for each inflated row.
     */
    static class ReplyHolder {
        private ImageView headerImage, zanIcon;
        private TextView titleText, nameText, timeText, markerText, zanCountText;
        private RelativeLayout replyLayout, zanLayout, outsiderLayout;
        private Button buyButton;
        /**
         * Set to true by updateZanItem after a like succeeds, which blocks further like taps on
         * this row until a bind of an unliked comment clears it.
         */
        private boolean zanDone = true;
    }

    /**
     * 直接开通VIP的按钮响应
     */
    class BuyClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

            replyActivity.openVipIntroduce();
        }
    }

    /**
     * Allows the next like request to be sent once the last one has ended, whatever its result
     * and wherever its row is.
     */
    public void finishZan() {
        canZan = true;
    }

    /**
     * Updates a single visible row after a like succeeds, without rebinding the whole list. Rows
     * that are not on screen are left unchanged.
     */
    public void updateZanItem(int position, ListView listView) {
        // These are ListView positions, which count the header row.
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();

        // The row of position sits at list position position + 1, after the header.
        if (position + 1 >= visibleFirstPosi && position + 1 <= visibleLastPosi) {
            Logger.logError(logTag, "updateView --itemIndex - visiblePosition >= 0");
            // The child index is relative to the first visible row. For position 4 with first
            // visible 2 and last visible 8, list position 5 is in range, and child 5 - 2 = 3 is
            // updated.
            View view = listView.getChildAt(position + 1 - visibleFirstPosi);
            ReplyHolder holder = (ReplyHolder) view.getTag();
            AskCommentData comment = comments.get(position);
            holder.zanDone = true;
            // This also reopens likes, so a successful like does not need a separate finishZan
            // call.
            canZan = true;
            // The stored count rises by one along with the text, so 7 becomes 8; a count of zero
            // or less becomes 1.
            if (comment.getTop_count() > 0) {
                holder.zanCountText.setText(String.valueOf(comment.getTop_count() + 1));
                comments.get(position).setTop_count(comment.getTop_count() + 1);
            } else {
                holder.zanCountText.setText("1");
                comments.get(position).setTop_count(1);
            }
            // The filled icon is shown at once; on the next bind the icon is taken from
            // UserLinkModel again.
            holder.zanIcon.setImageResource(R.drawable.icon_fabulous2);

        }
    }
}

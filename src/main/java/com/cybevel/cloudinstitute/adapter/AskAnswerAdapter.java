/*
 * Binds a list of questions into list rows, inflating the row layout only when no recycled view is
 * given and caching its child views in an AskAnswerHolder stored as the view's tag. getView fills
 * each row from its item: name, relative time, text, reward label, avatar, attached image, best
 * reply, test item and role badge. Sections whose data is blank are hidden, and every optional
 * part sets its visibility on both branches so a recycled row never keeps another item's state.
 * Share clicks go through AnswerClickListener to the OnShareListener given by setShareListener.
 * Image clicks open a preview hosted by the fragment from setFragment, or by the activity field
 * when no fragment is set. Name and avatar clicks open UserHomeActivity for the item's user.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 问答区答疑
 * */
public class AskAnswerAdapter extends BaseAdapter {

    /**
     * Backing list kept by reference from the constructor; getCount reads its size on every call,
     * so it must not be null.
     */
    private List<AskContentData> askList;
    private Context context;
    /**
     * Fallback host for the image preview, consulted only when fragment is null.
     */
    private AppCompatActivity activity;

    /**
     * When a fragment is set it takes precedence over activity as the host of the image preview.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private Fragment fragment;

    /**
     * Receives the row's item when its share area is clicked; it must be set before the first
     * share click, since AnswerClickListener calls it without a null check.
     */
    private OnShareListener shareListener;

    /**
     * The list is stored, not copied, so later changes to it show once the adapter is told the
     * data changed.
     */
    public AskAnswerAdapter(Context context, List<AskContentData> askList) {
        this.context = context;
        this.askList = askList;
    }


    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public int getCount() {
        return askList.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getAskContent, so an out-of-range position throws IndexOutOfBoundsException
        // from List.get.
        return getAskContent(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    public AskContentData getAskContent(int position) {
        return askList.get(position);
    }

    /**
     * Reuses convertView when given, otherwise inflates and caches a new holder, then rebinds
     * every field and listener from the item at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskAnswerHolder holder;
        final AskContentData item = askList.get(position);
        if (convertView == null) {
            // With a null parent the inflater neither attaches the row nor applies the root
            // element's layout_ attributes from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ask_answer_layout, null);
            holder = new AskAnswerHolder();


            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.askImage = (ImageView) convertView.findViewById(R.id.ask_img);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.markerText = (TextView) convertView.findViewById(R.id.iv_marke);
            holder.testItemName = (TextView) convertView.findViewById(R.id.tv_parse_txt1);
            holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
            holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
            holder.toUserName = (TextView) convertView.findViewById(R.id.to_user_name);
            holder.replyComment = (TextView) convertView.findViewById(R.id.reply_comment);
            holder.testItemLayout = (RelativeLayout) convertView.findViewById(R.id.v_result_tag1);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            holder.replyCommentLayout = (LinearLayout) convertView.findViewById(R.id.reply_comment_layout);
            holder.content = (TextView) convertView.findViewById(R.id.content);

            holder.questionAward = (TextView) convertView.findViewById(R.id.tv_question_award);
            holder.gradeView = (ImageView) convertView.findViewById(R.id.iv_grade);
            holder.vipView = (ImageView) convertView.findViewById(R.id.img_vip);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.share_layout);

            // The tag carries the holder, so a recycled view skips the findViewById lookups below.
            convertView.setTag(holder);
        } else {
            holder = (AskAnswerHolder) convertView.getTag();
        }

        // These listeners are set on every pass so a recycled view refers to the current item.
        holder.commentLayout.setOnClickListener(new AnswerClickListener(item));
        holder.shareLayout.setOnClickListener(new AnswerClickListener(item));

        // A final copy of holder, which is assigned in two branches, lets the anonymous image
        // listener refer to it.
        final AskAnswerHolder finalHolder = holder;

        String userName = StringUtils2.truncateTo12(item.getUser_name());
        holder.userName.setText(userName);


        // The raw create time is turned into display text by StringUtils2.formatRelativeTime.
        holder.createTime.setText(StringUtils2.formatRelativeTime(item.getCreate_time()));


        // The text view is hidden for null or blank content and shown otherwise.
        if (!StringUtils2.isBlank(item.getContent())) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(item.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }

        holder.commentCount.setText(String.valueOf(item.getAsk_count()));


        // Status 0 shows the reward label only when gold is positive, e.g. reward_gold 50 gives
        // "悬赏50", while 0 hides it. Status 1 always hides it.
        int reward_status = item.getReward_status();

        if (reward_status == 0) {

            holder.questionAward.setVisibility(View.VISIBLE);
            if (item.getReward_gold() > 0) {
                holder.questionAward.setText("悬赏" + item.getReward_gold());
            } else {
                holder.questionAward.setVisibility(View.GONE);
            }
        } else if (reward_status == 1) {
            holder.questionAward.setVisibility(View.GONE);

        }


        String user_img = item.getUser_img();
        // A blank avatar URL skips loading and shows the default avatar instead.
        if (!StringUtils2.isBlank(user_img)) {
            // Paths that StringUtils2.isLocalApiPath accepts get ApiUrls.baseUrl prefixed; any
            // other value is loaded as given.
            if (StringUtils2.isLocalApiPath(user_img)) {
                user_img = ApiUrls.baseUrl + user_img;
            }
            // The default avatar drawable is passed as the placeholder for the load.
            ImageLoader.load(context, user_img, holder.avatarView, R.drawable.answer_img_user_answer_user);
        } else {
            holder.avatarView.setImageResource(R.drawable.answer_img_user_answer_user);
        }


        if (StringUtils2.isBlank(item.getImg())) {
            holder.askImage.setVisibility(View.GONE);
        } else {
            holder.askImage.setVisibility(View.VISIBLE);
            // Height comes before width in this call. The cast requires askImage to sit inside a
            // LinearLayout, or it throws ClassCastException.
            ImageSizeInfo sizeInfo = ImageSizeInfo.create(item.getImg_height(),
                item.getImg_width(),
                (LinearLayout.LayoutParams) holder.askImage.getLayoutParams(),
                holder.askImage);
            // The view is sized from the item's stored dimensions before the image is requested.
            ImageUtil.applyImageSize(sizeInfo);
            // 加载图片
            String imgUrl = item.getImg();
            if (StringUtils2.isLocalApiPath(imgUrl)) {
                imgUrl = ApiUrls.baseUrl + item.getImg();
            }

            // img_bg is shown as the placeholder for the attached image.
            ImageLoader.load(context, imgUrl, holder.askImage, R.drawable.img_bg);
            holder.askImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        String imgUrl = item.getImg();
                        // The fragment host wins when both are set; with neither set the click
                        // does nothing.
                        if (fragment != null) {
                            PreviewLauncher.showSingleImageInFragment(fragment, imgUrl,
                                                                      finalHolder.askImage);
                        } else if (activity != null) {
                            PreviewLauncher.showSingleImageInActivity(activity, imgUrl,
                                                                      finalHolder.askImage);
                        }
                    }
                }
            });
        }


        // A best reply with a nonzero follow_id is drawn as "name : @toName content", otherwise as
        // "name : content". In both forms the names are grey and the content black, rendered
        // through Html.fromHtml font tags.
        if (item.getBestAskMsg() != null) {
            holder.replyCommentLayout.setVisibility(View.VISIBLE);
            if (item.getBestAskMsg().getFollow_id() != 0) {
                String sb = "<font color=\"#c8c8c8\">" +
                    item.getBestAskMsg().getUser_name() +
                    " : @" +
                    item.getBestAskMsg().getTo_user_name() +
                    " </font>" +
                    "<font color=\"#000000\">" +
                    item.getBestAskMsg().getContent() +
                    "</font>";

                holder.replyComment.setText(Html.fromHtml(sb));
            } else {
                String sb = "<font color=\"#c8c8c8\">" + item.getBestAskMsg().getUser_name() + " : </font>" +
                    "<font color=\"#000000\">" + item.getBestAskMsg().getContent() +
                    "</font>";

                holder.replyComment.setText(Html.fromHtml(sb));
            }
        } else {
            holder.replyCommentLayout.setVisibility(View.GONE);
        }

        // An empty or null test item name hides the whole test item row.
        if (!TextUtils.isEmpty(item.getTestitemsName())) {
            holder.testItemLayout.setVisibility(View.VISIBLE);
            holder.testItemName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            holder.testItemName.setText("来自考点:" + item.getTestitemsName());

        } else {
            holder.testItemLayout.setVisibility(View.GONE);
        }

        // Badges are chosen in order: certified teacher, then assistant, then VIP (any value of 1
        // or more), then plain. Each branch sets the name colour, the marker and vipView, so
        // recycled rows are fully reset.
        if (item.getIsCertifiedTeacher() == 1) {
            holder.userName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));

            holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));

            holder.markerText.setTextColor(ResourceUtil.getColor(R.color.white));

            holder.markerText.setText("认证教师");
            holder.vipView.setVisibility(View.GONE);
        } else if (item.getIsAssistant() == 1) {
            holder.userName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));

            holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));

            holder.markerText.setTextColor(ResourceUtil.getColor(R.color.white));

            holder.markerText.setText("助理教师");

            holder.vipView.setVisibility(View.GONE);
        } else {
            if (item.getIsVip() >= 1) {
                holder.userName.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));

                holder.markerText.setBackground(null);

                holder.markerText.setText("");

                holder.vipView.setVisibility(View.VISIBLE);
            } else {
                holder.userName.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                holder.markerText.setBackground(null);

                holder.markerText.setText("");
                holder.vipView.setVisibility(View.GONE);
            }
        }

        // 等级

        int level = item.getLevel();
        holder.gradeView.setImageResource(level < GradeResources.gradeIcons.length ? GradeResources.gradeIcons[level] : level);
        // Assistants and certified teachers show their marker instead of a grade icon.
        if (item.getIsAssistant() == 1 || item.getIsCertifiedTeacher() == 1) {
            holder.gradeView.setVisibility(View.GONE);
        } else {
            holder.gradeView.setVisibility(View.VISIBLE);
        }


        // Name and avatar clicks both start UserHomeActivity with the user id under the "uid"
        // extra.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", item.getUser_id());
                context.startActivity(intent);
            }
        });

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", item.getUser_id());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Caches a row's child views. It is created once per inflated view and reused through the view
     * tag.
     */
    class AskAnswerHolder {
        private ImageView avatarView;

        private ImageView askImage;

        private TextView userName;

        private TextView markerText;

        private TextView createTime;

        private TextView content;

        private LinearLayout commentLayout;
        private TextView commentCount;

        private TextView questionAward;

        private ImageView gradeView;       // 图标等级

        private ImageView vipView;

        private TextView toUserName;

        private TextView replyComment;

        private LinearLayout replyCommentLayout;

        private TextView testItemName;

        private RelativeLayout testItemLayout;

        private LinearLayout shareLayout;


    }


    /**
     * Bound anew to the row's item on each getView. It dispatches on the clicked view's id, and
     * only a share_layout click hands the item to shareListener.
     */
    public class AnswerClickListener implements View.OnClickListener {

        /**
         * The item captured when the row was bound, which is what onShare receives.
         */
        public AskContentData content;

        public AnswerClickListener(AskContentData content) {
            this.content = content;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment_layout:
                    break;
                case R.id.share_layout:
                    shareListener.onShare(content);
                    break;
            }
        }
    }


    /**
     * Callback that receives the item whose share area was clicked.
     */
    public interface OnShareListener {
        void onShare(AskContentData data);

    }

}

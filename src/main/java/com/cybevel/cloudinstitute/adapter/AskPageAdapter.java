/*
 * Fills a ListView with question rows. Each AskPage becomes one recycled row showing the asker,
 * their badge, the question text, an optional picture, a reward tag, the answer count and an
 * optional highlighted best reply. getView inflates or reuses the row, then calls
 * bindContentImage, bindReward and bindUserInfo, and builds the best-reply text itself. Because
 * rows carry state from earlier items, each of these steps sets the views it handles in every
 * branch it takes. The fragment or compatActivity set after construction decides where a tapped
 * picture opens its preview, and source only switches on an analytics event for avatar taps.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute2.data.ImageSizeInfo;
import com.cybevel.cloudinstitute2.util.ImageUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AskPageAdapter extends BaseAdapter {
    /**
     * Used only to open the image preview, and only when no fragment has been set.
     */
    private AppCompatActivity compatActivity;
    /**
     * Preferred host for the image preview; when set it wins over compatActivity.
     */
    private Fragment fragment;
    /**
     * Context for inflating rows, loading images and starting the user home screen.
     */
    private Activity hostActivity;
    /**
     * Replaced by the caller's list in the constructor, so the adapter reads that same list object
     * and shows changes to it once notified.
     */
    private List<AskPage> pages = new ArrayList<>();
    /**
     * When 4, avatar taps also report an analytics event; the default 0 reports nothing.
     */
    private int source = 0;

    public AskPageAdapter(Activity hostActivity, List<AskPage> pages) {
        this.hostActivity = hostActivity;
        this.pages = pages;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCompatActivity(AppCompatActivity compatActivity) {
        this.compatActivity = compatActivity;
    }

    public void setSource(int source) {
        this.source = source;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout_* attributes on the layout's root are not
            // turned into layout params.
            convertView = LayoutInflater.from(hostActivity).inflate(R.layout.view_home_menu8, null);
            viewHolder = new ViewHolder2();
            viewHolder.bestReplyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_answer3);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_answer_header);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_answer_title);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_answer_name);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_answer_time);
            viewHolder.markView = (TextView) convertView.findViewById(R.id.iv_marke);
            viewHolder.answerCount = (TextView) convertView.findViewById(R.id.iv_answer_number);
            viewHolder.bestReply = (TextView) convertView.findViewById(R.id.tv_beset_reply);
            viewHolder.rewardView = (TextView) convertView.findViewById(R.id.tv_question_award_exam);
            viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.img_answer_img);
            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // When page is null only the picture is hidden; the other views keep what the row's
        // previous item set.
        final AskPage page = pages.get(position);
        if (page != null) {
            bindContentImage(page, viewHolder);
            bindReward(page, viewHolder);
            if (page.getBestAskMsg() != null) {
                // A follow_id of 0 shows "name:content"; any other value shows a reply in the form
                // "name: @target content".
                if (page.getBestAskMsg().getFollow_id() == 0) {
                    // Example: name "u1" and content "hi" give "u1:hi", and indexOf(":") returns
                    // 2. So "u1" gets the light-gray span and ":hi" gets the second colour. A
                    // colon inside the name moves the split to that first colon, and null parts
                    // appear as "null".
                    String text = page.getBestAskMsg().getUser_name() + ":" + page.getBestAskMsg().getContent();
                    int index = text.indexOf(":");
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray));
                    ForegroundColorSpan graySpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1));
                    spannableString.setSpan(blackSpan, 0, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(graySpan, index, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.bestReplyLayout.setVisibility(View.VISIBLE);
                    viewHolder.bestReply.setText(spannableString);
                } else {
                    // String.valueOf turns a null name or content into the text "null" instead of
                    // throwing.
                    StringBuilder msgBuffer = new StringBuilder();
                    msgBuffer.append(String.valueOf(page.getBestAskMsg().getUser_name()));
                    String content = String.valueOf(page.getBestAskMsg().getContent());
                    String msg = msgBuffer.append(": @").append(page.getBestAskMsg().getTo_user_name()).append(" ").append(content).toString();
                    // Example: "u1", target "u2" and content "hi" give "u1: @u2 hi". The content
                    // starts at 8, so "u1: @u2 " is light gray and "hi" gets the second colour.
                    // indexOf takes the first match, so content that also appears earlier in the
                    // string moves the split forward.
                    int index = msg.indexOf(content);
                    SpannableString spannableString = new SpannableString(msg);
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray));
                    ForegroundColorSpan graySpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1));
                    spannableString.setSpan(blackSpan, 0, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(graySpan, index, msg.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.bestReplyLayout.setVisibility(View.VISIBLE);
                    viewHolder.bestReply.setText(spannableString);
                }
                // The line limit is set on every bind because a recycled row keeps the limit from
                // its last item.
                if (page.getBestAskMsg().getIsCertifiedTeacher() == 1) {
                    viewHolder.bestReply.setSingleLine();
                } else {
                    viewHolder.bestReply.setMaxLines(2);
                }
            } else {
                viewHolder.bestReplyLayout.setVisibility(View.GONE);
            }
            bindUserInfo(page, viewHolder);
            if (!StringUtils2.isBlank(page.getContent())) {
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(page.getContent());
            } else {
                viewHolder.titleText.setVisibility(View.GONE);
            }
            String time = StringUtils2.formatTimeAgo(page.getCreate_time());
            viewHolder.timeText.setText(time);
            //回答数目
            String answerText = page.getAsk_count() <= 0 ? "回答" : page.getAsk_count() + "     ";
            // A count of 0 or less shows the plain label; otherwise the number gets five trailing
            // spaces, so 3 becomes "3     ".
            viewHolder.answerCount.setText(String.valueOf(answerText));
            // The stored avatar path is appended to the API base URL before loading.
            String avatarUrl = ApiUrls.baseUrl + page.getUser_img();
            ImageLoader.loadWithDface(hostActivity, avatarUrl, viewHolder.avatar);
        } else {
            viewHolder.contentImage.setVisibility(View.GONE);
        }
        // Listeners are set on every bind, replacing the ones from the row's previous item, and
        // each captures the page at this position.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the avatar reports the tracking event; the user-name tap opens the same
                // screen without it.
                if (source == 4) {
                    ExamTracker.reportEvent("bkt_study_studytestingcentre_question_userpic_click");
                }
                Intent i = new Intent(hostActivity, UserHomeActivity.class);
                // The asker's id is passed to the home screen in the "uid" extra.
                i.putExtra("uid", page.getUser_id());
                hostActivity.startActivity(i);
            }
        });
        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(hostActivity, UserHomeActivity.class);
                i.putExtra("uid", page.getUser_id());
                hostActivity.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Badge priority is certified teacher, then assistant, then VIP, then the plain colour. Each
     * branch sets the background and text of the badge so a recycled row drops the previous item's
     * badge.
     */
    private void bindUserInfo(AskPage page, ViewHolder2 viewHolder) {
        viewHolder.userName.setText(page.getUser_name());
        if (page.getIsCertifiedTeacher() == 1) {
            viewHolder.userName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            viewHolder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            viewHolder.markView.setTextColor(ResourceUtil.getColor(R.color.white));
            viewHolder.markView.setText("认证教师");

        } else if (page.getIsAssistant() == 1) {
            viewHolder.userName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            viewHolder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            viewHolder.markView.setTextColor(ResourceUtil.getColor(R.color.white));
            viewHolder.markView.setText("助理教师");

        } else if (page.getIsVip() == 1) {
            viewHolder.userName.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            viewHolder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip));
            viewHolder.markView.setText("");

        } else {
            viewHolder.userName.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            viewHolder.markView.setBackground(null);
            viewHolder.markView.setText("");
        }

    }

    /**
     * Status 0 shows the reward label plus the gold amount, but only when the amount is positive.
     * Status 1 hides the tag, and any other status leaves the view as the recycled row had it.
     */
    private void bindReward(AskPage page, ViewHolder2 viewHolder) {
        //悬赏状态
        int rewardStatus = page.getReward_status();
        if (rewardStatus == 0) {
            viewHolder.rewardView.setVisibility(View.VISIBLE);
            if (page.getReward_gold() > 0) {
                viewHolder.rewardView.setText("悬赏" + page.getReward_gold());
            } else {
                viewHolder.rewardView.setVisibility(View.GONE);
            }
        } else if (rewardStatus == 1) {
            viewHolder.rewardView.setVisibility(View.GONE);
        }

    }

    /**
     * Casts the view's layout params to LinearLayout.LayoutParams, so the picture view must sit in
     * a LinearLayout or this throws ClassCastException. The stored height is passed before the
     * width.
     */
    private void loadImageSize(final AskPage page, ImageView imageView) {
        ImageSizeInfo sizeInfo = ImageSizeInfo.create(page.getImg_height(), page.getImg_width(), (LinearLayout.LayoutParams) imageView.getLayoutParams(), imageView);
        ImageUtil.applyImageSize(sizeInfo);
    }

    /**
     * Shows the picture when the page has a non-blank path, sizing the view from the stored
     * dimensions before the load starts; otherwise the view is hidden.
     */
    private void bindContentImage(final AskPage page, final ViewHolder2 viewHolder) {
        final String img = page.getImg();
        if (!StringUtils2.isBlank(img)) {
            viewHolder.contentImage.setVisibility(View.VISIBLE);
            // Final so the click listener previews the same full URL that was loaded.
            final String imageUrl = ApiUrls.baseUrl + img;
            //load image size
            loadImageSize(page, viewHolder.contentImage);
            ImageLoader.load(hostActivity, imageUrl, viewHolder.contentImage);
            viewHolder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fragment host is tried first, then the activity; if neither was set the
                    // tap does nothing.
                    if (fragment != null) {
                        PreviewLauncher.showSingleImageInFragment(fragment, imageUrl, viewHolder.contentImage);
                    } else if (compatActivity != null) {
                        PreviewLauncher.showSingleImageInActivity(compatActivity, imageUrl, viewHolder.contentImage);
                    }
                }
            });
        } else {
            viewHolder.contentImage.setVisibility(View.GONE);
        }
    }

    /**
     * Cached child views of one row, created once per inflated row and reused on every later bind.
     */
    class ViewHolder2 {
        private RelativeLayout bestReplyLayout;
        private ImageView avatar;
        private TextView userName;
        private TextView timeText;
        private TextView markView;
        private TextView answerCount;
        private TextView titleText;
        private TextView bestReply;
        private TextView rewardView;
        private ImageView contentImage;
    }
}

/*
 * Binds a list of question entries to the rows of a ListView. Each row shows the asker's avatar,
 * name and role badge, the question text, an optional attached image, the relative time, an answer
 * count, an optional knowledge-point tag and, when there is one, a preview of the best reply.
 * getView reuses rows through AskHolder, so most branches set visibility, colours and text on both
 * sides to overwrite what a recycled row showed before. The hosting activity must be an
 * ExVipPrivateCoach, because the VIP purchase button calls back into it, and an optional Fragment
 * set through setFragment decides where a tapped image is previewed. Tapping the avatar or the
 * name opens that user's home page.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.ui.activity.ExVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AskAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load images and start the user home page.
     */
    private Activity activity;
    private Fragment fragment;
    private AppCompatActivity appCompatActivity;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads the caller's own
     * list and shows its changes after notifyDataSetChanged.
     */
    private List<AskPage> pages = new ArrayList<>();
    /**
     * The same object as activity, cast once in the constructor; only CoachClickListener uses it,
     * to open the VIP purchase page.
     */
    private ExVipPrivateCoach coach;

    public AskAdapter(Activity activity, List<AskPage> pages) {
        this.activity = activity;
        // The cast throws ClassCastException if the activity is not an ExVipPrivateCoach, so the
        // adapter can only be built from that screen.
        this.coach = (ExVipPrivateCoach) activity;
        this.pages = pages;
    }

    /**
     * When set, a tapped attached image is previewed inside this fragment rather than in an
     * activity.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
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

        // Row ids are just positions, so they are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        final AskHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // stored in its view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_home_menu81, null);
            holder = new AskHolder();
            holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_answer3);
            holder.tagLayout = (RelativeLayout) convertView.findViewById(R.id.v_result_tag);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_answer_header);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_answer_title);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_answer_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_answer_time);
            holder.parseText = (TextView) convertView.findViewById(R.id.tv_parse_txt);
            holder.answerCountText = (TextView) convertView.findViewById(R.id.iv_answer_number);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_beset_reply);
            holder.markerText = (TextView) convertView.findViewById(R.id.iv_marke);
            holder.buyButton = (Button) convertView.findViewById(R.id.tv_buy_vip);
            holder.outsiderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_outsider);
            holder.askImage = (ImageView) convertView.findViewById(R.id.ask_img);
            convertView.setTag(holder);
        } else {
            holder = (AskHolder) convertView.getTag();
        }

        final AskPage page = pages.get(position);
        if (null != page) {
            // getImg holds a path that is appended to ApiUrls.baseUrl; a blank value means the
            // question has no attached image, and the image view is hidden.
            String ext = page.getImg();
            if (!StringUtils2.isBlank(ext)) {
                holder.askImage.setVisibility(View.VISIBLE);
                final String imageUrl = ApiUrls.baseUrl + ext;
                ImageLoader.load(activity, imageUrl, holder.askImage);
                holder.askImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment preview takes precedence; if neither fragment nor
                        // appCompatActivity is set, the tap does nothing.
                        if (null != fragment) {
                            PreviewLauncher.showSingleImageInFragment(fragment,
                                    imageUrl, holder.askImage);
                        } else if (null != appCompatActivity) {
                            PreviewLauncher.showSingleImageInActivity(
                                    appCompatActivity, imageUrl, holder.askImage);
                        }
                    }
                });
            } else {
                holder.askImage.setVisibility(View.GONE);
            }

            // The best reply is drawn in two colours: the leading part (the author's name, plus
            // the addressee for a follow-up reply) in light gray and the rest in the main text
            // colour.
            if (null != page.getBestAskMsg()) {
                if (page.getBestAskMsg().getFollow_id() == 0) {
                    String string = page.getBestAskMsg().getUser_name() + ":" + page.getBestAskMsg().getContent();
                    // The split is at the first colon. For user name "ab" and content "ok" the
                    // string is "ab:ok" and y = 2, so "ab" is gray and ":ok" is in the main
                    // colour; a colon inside the user name moves the split earlier.
                    int y = string.indexOf(":");
                    SpannableString spannableString = new SpannableString(string);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), y, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.replyText.setText(spannableString);
                } else {
                    // A nonzero follow id marks a reply to another user, shown as "name:
                    // @addressee content"; String.valueOf turns null parts into the text "null"
                    // here.
                    String string = String.valueOf(page.getBestAskMsg().getUser_name()) + ": @" + page.getBestAskMsg().getTo_user_name() + " " + String.valueOf(page.getBestAskMsg().getContent());
                    // For name "ab", addressee "cd" and content "ok" the string is "ab: @cd ok"
                    // and y = 8, so "ab: @cd " is gray and "ok" is in the main colour. indexOf
                    // takes the first match, so content that also appears in the prefix moves the
                    // split earlier, and empty content gives y = 0.
                    int y = string.indexOf(String.valueOf(page.getBestAskMsg().getContent()));
                    SpannableString spannableString = new SpannableString(string);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), y, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.replyText.setText(spannableString);
                }

                // A best reply from a certified teacher is limited to one line; any other best
                // reply gets up to two lines.
                if (page.getBestAskMsg().getIsCertifiedTeacher() == 1) {
                    holder.replyText.setSingleLine();
                } else {
                    holder.replyText.setMaxLines(2);
                }

            } else {
                // With no best reply, both the reply preview and the outsider area are hidden.
                holder.replyLayout.setVisibility(View.GONE);
                holder.outsiderLayout.setVisibility(View.GONE);
            }

            //根据各类型用户为判定设置字体颜色和标签背景色
            holder.nameText.setText(page.getUser_name());
            // The checks run in priority order: certified teacher, then assistant, then a VIP
            // level of 1 or more, then a plain user. Each branch sets the name colour, the badge
            // background and the badge text, so a recycled row does not keep the previous badge.
            if (page.getIsCertifiedTeacher() == 1) {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
                holder.markerText.setTextColor(ResourceUtil.getColor(R.color.white));
                holder.markerText.setText("认证教师");
            } else if (page.getIsAssistant() == 1) {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                holder.markerText.setTextColor(ResourceUtil.getColor(R.color.white));
                holder.markerText.setText("助理教师");
            } else if (page.getIsVip() >= 1) {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                holder.markerText.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
                holder.markerText.setText("");
            } else {
                holder.nameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                holder.markerText.setBackground(null);
                holder.markerText.setText("");
            }

            //内容绑定
            bindContent(page, holder.titleText);
            // Turns the creation time into relative-time text for display.
            String hourMinute = StringUtils2.formatTimeAgo(page.getCreate_time());
            holder.timeText.setText(hourMinute);
            // A count of zero or less shows the fixed label instead of a number; a positive count
            // is followed by five spaces, so 3 becomes "3     ".
            String count = String.valueOf(page.getAsk_count() <= 0 ? "回答" : page.getAsk_count() + "     ");
            holder.answerCountText.setText(count);
            // The avatar path is joined to ApiUrls.baseUrl in the same way as the attached image.
            String imgUrl = ApiUrls.baseUrl + page.getUser_img();
            ImageLoader.loadWithDface(activity, imgUrl, holder.headerImage);

            // The tag row appears only when the question is linked to a named knowledge point,
            // shown after the fixed prefix label.
            if (!(TextUtils.isEmpty(page.getTestitemsName()))) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.parseText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                holder.parseText.setText("来自考点:" + page.getTestitemsName());
            } else {
                holder.tagLayout.setVisibility(View.GONE);
            }
        } else {
            holder.askImage.setVisibility(View.GONE);
        }

        //直接开通VIP的按钮监听事件
        CoachClickListener buyListener = new CoachClickListener();
        // A new listener is set on every bind, and every row's button opens the same VIP purchase
        // page.
        holder.buyButton.setOnClickListener(buyListener);

        // Both listeners read the page captured during this bind, so a recycled row opens the user
        // of the entry it currently shows.
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("uid", page.getUser_id());
                activity.startActivity(intent);
            }
        });
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("uid", page.getUser_id());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's view lookups in the view tag; the fields are filled only when the row is
     * first inflated.
     */
    class AskHolder {
        private ImageView headerImage, askImage;
        private TextView titleText, nameText, timeText, parseText, answerCountText, replyText, markerText;
        private RelativeLayout replyLayout, outsiderLayout, tagLayout;
        private Button buyButton;

    }

    /**
     * 内容绑定
     */
    private void bindContent(AskPage page, TextView contentTextView) {
        // Blank question text hides the title view; otherwise the view is shown with the text.
        String askContent = page.getContent();
        if (!StringUtils2.isBlank(askContent)) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(askContent);
        } else {
            contentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 开通VIP按钮的点击响应
     */
    class CoachClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

            // Delegates to the hosting activity that was cast in the constructor.
            coach.openVipPurchasePage();
        }
    }

}

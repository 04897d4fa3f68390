/*
 * Binds user-relation rows through CommonListAdapter.convert: nickname, avatar, role badge, grade
 * icon, an exam-target line and a follow button. The button's look comes from the item's status
 * (0, 1 or 2). A click sends a follow or unfollow request through
 * TimelineActionHelper.sendFollowRequest. On success, the returned attention status is written
 * back into the item and the clicked button is restyled, so a later rebind shows the same state.
 * Tapping the user area opens UserHomeActivity for that user. bindUserInfo chooses the badge by
 * priority: certified teacher, then assistant, then VIP, then ordinary.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.TimelineActionHelper.FollowType;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * @Description: 用户关系列表适配器
 */

public class UserRelationAdapter extends CommonListAdapter<UserRelationBean.UserRelationData> {
    /**
     * Overwritten on every convert call, so it holds the button of the row bound most recently.
     * The click and result paths use the clicked view passed in instead.
     */
    private Button attentionButton;
    /**
     * Indexed by the parsed levels string: "0" gives icon_grade0 and "7" gives icon_grade7. There
     * are eight entries.
     */
    private int[] gradeIcons = new int[]{R.drawable.icon_grade0, R.drawable.icon_grade1, R.drawable.icon_grade2,
            R.drawable.icon_grade3, R.drawable.icon_grade4, R.drawable.icon_grade5, R.drawable.icon_grade6,
            R.drawable.icon_grade7};


    public UserRelationAdapter(Context context, List<UserRelationBean.UserRelationData> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final UserRelationBean.UserRelationData data) {
        // bindUserInfo sets this nickname again once the user data has been checked.
        holder.setText2(R.id.tv_nick_name, StringUtils2.truncateTo12(data.getNickname()));
        attentionButton = (Button) holder.findView(R.id.btn_attention);
        View userLayout = holder.findView(R.id.ll_user);
        // The follow button is hidden on the logged-in user's own row.
        if (data.getUserId() == BaseApplication.getInstance().getUserId()) {
            attentionButton.setVisibility(View.GONE);
        } else {
            attentionButton.setVisibility(View.VISIBLE);
        }
        // Restyled from the item's status on every bind, so a recycled row never keeps another
        // user's button state.
        updateFollowButton(attentionButton, data.getStatus());
        ImageView avatar = (ImageView) holder.findView(R.id.iv_avatar);

        String headerLink = ApiUrls.baseUrl + data.getAvatar();
        ImageLoader.loadWithDface(mContext, headerLink, avatar);

        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 sends a follow request; statuses 1 and 2 both send an unfollow. A
                // logged-out user is sent to sign-in instead, and any other status does nothing.
                switch (data.getStatus()) {
                    case 0:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            toggleFollow(FollowType.FOLLOW, data, v);
                        } else {
                            ActivityNavigator.startSignInActivity(mContext);
                        }
                        break;
                    case 1:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            toggleFollow(FollowType.UNFOLLOW, data, v);
                        } else {
                            ActivityNavigator.startSignInActivity(mContext);
                        }

                        break;
                    case 2:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            toggleFollow(FollowType.UNFOLLOW, data, v);
                        } else {
                            ActivityNavigator.startSignInActivity(mContext);
                        }
                        break;
                }
            }
        });

        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUserId());
                mContext.startActivity(intent);
            }
        });

        // Called last, so its nickname text and colour replace the plain nickname set above.
        bindUserInfo(holder, data);
    }

    /**
     * 发送关注和取消接口
     */
    private void toggleFollow(int followType, final UserRelationBean.UserRelationData data, final View view) {
        // The success callback casts the body to FollowBean. For example, following a status 0
        // user whose reply carries 2 sets the item to 2 and shows the mutual-follow style.
        TimelineActionHelper.sendFollowRequest(mContext, data.getUserId(), followType, new TimelineActionHelper.SuccessCallback() {
            @Override
            public void onSuccess(Object body) {
                applyFollowResult((FollowBean) body);
            }

            // Writes into the item first so that the new status survives when the row scrolls off
            // screen and is rebound.
            void applyFollowResult(FollowBean bean) {
                data.setStatus(bean.getAttentionStatus());
                updateFollowButton((Button) view, bean.getAttentionStatus());
            }
        });
    }

    /**
     * 修改关注按钮状态
     */
    private void updateFollowButton(Button button, int attention) {
        // 0 shows "+关注" (follow) in the main style, 1 shows "已关注" (followed) and 2 shows "相互关注"
        // (mutual), both grey. Any other value leaves the button unchanged.
        switch (attention) {
            case 0:
                button.setText("+关注");
                button.setBackgroundResource(R.drawable.shape_attention_main);
                button.setTextColor(ResourceUtil.getColor(R.color.text_color_main));
                break;
            case 1:
                button.setText("已关注");
                button.setBackgroundResource(R.drawable.bg_button6);
                button.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                break;
            case 2:
                button.setText("相互关注");
                button.setBackgroundResource(R.drawable.bg_button6);
                button.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        }
    }


    /**
     * 绑定用户数据到ViewHolder
     *
     * @param holder ViewHolder
     * @param param  用户数据
     */
    private void bindUserInfo(CommonViewHolder holder, UserRelationBean.UserRelationData param) {
        int userId = BaseApplication.getInstance().getUserId();
        int isCertifiedTeacher;

        String nickname;
        String levels = "";
        String major_name = "";
        String college_name = "";
        String second_category = "";
        int isAssistant = 0;
        int isVip = 0;

        ImageView ivVip = (ImageView) holder.findView(R.id.iv_vip);
        ImageView ivLevel = (ImageView) holder.findView(R.id.iv_levels);
        TextView tvAssistant = (TextView) holder.findView(R.id.tv_assistant);
        TextView tvCertifiedTeacher = (TextView) holder.findView(R.id.tv_teacher);
        TextView tvNickname = (TextView) holder.findView(R.id.tv_nick_name);
        TextView tvCategory = (TextView) holder.findView(R.id.tv_category_name);

        // With a null param, the badge views keep their current state, and the category line is
        // hidden because all three strings stay empty.
        if (param != null) {
            isCertifiedTeacher = param.getIsCertifiedTeacher();
            isAssistant = param.getIsAssistant();
            isVip = param.getIsVip();
            levels = param.getLevels();
            nickname = param.getNickname();
            // Only one role style applies. Teacher wins over assistant and assistant wins over
            // VIP; only VIP and ordinary users keep the grade icon.
            if (isCertifiedTeacher == 1) {
                ivVip.setVisibility(View.GONE);
                ivLevel.setVisibility(View.GONE);
                tvAssistant.setVisibility(View.GONE);
                tvCertifiedTeacher.setVisibility(View.VISIBLE);
                tvNickname.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            } else if (isAssistant == 1) {
                ivVip.setVisibility(View.GONE);
                ivLevel.setVisibility(View.GONE);
                tvAssistant.setVisibility(View.VISIBLE);
                tvCertifiedTeacher.setVisibility(View.GONE);
                tvNickname.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            } else if (isVip == 1) {
                tvNickname.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                ivVip.setVisibility(View.VISIBLE);
                ivLevel.setVisibility(View.VISIBLE);
                tvAssistant.setVisibility(View.GONE);
                tvCertifiedTeacher.setVisibility(View.GONE);
            } else {
                tvNickname.setTextColor(ResourceUtil.getColor(R.color.black));
                ivVip.setVisibility(View.GONE);
                ivLevel.setVisibility(View.VISIBLE);
                tvAssistant.setVisibility(View.GONE);
                tvCertifiedTeacher.setVisibility(View.GONE);
            }

            major_name = param.getMajor_name();
            college_name = param.getCollege_name();
            second_category = param.getSecond_category();

            // A blank nickname keeps the text that convert set.
            if (!StringUtils2.isBlank(nickname)) {
                tvNickname.setText(StringUtils2.truncateTo12(nickname));
            }
        }

        // The line is hidden and cleared only when all three fields are empty.
        if (TextUtils.isEmpty(major_name) && TextUtils.isEmpty(college_name) && TextUtils.isEmpty(second_category)) {
            tvCategory.setVisibility(View.GONE);
            tvCategory.setText("");
        } else {
            tvCategory.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(20);
            // College wins over subject. College "A" with major "B" gives 报考A - B, and subject "C"
            // alone gives 学习科目:C. A major with no college or subject hides the line and leaves the
            // buffer empty.
            if (!TextUtils.isEmpty(college_name)) {
                sb.append("报考");
                sb.append(college_name);

                if (!TextUtils.isEmpty(major_name)) {
                    sb.append(" - ");
                    sb.append(major_name);
                }
            } else if (!TextUtils.isEmpty(second_category)) {
                sb.append("学习科目:");
                sb.append(second_category);
            } else {
                tvCategory.setVisibility(View.GONE);
            }

            tvCategory.setText(sb);
        }

        // The levels string is parsed as an index into gradeIcons; for example "3" selects
        // icon_grade3. A blank value keeps the current icon.
        if (!StringUtils2.isBlank(levels)) {
            ivLevel.setImageResource(gradeIcons[Integer.valueOf(levels)]);
        }
    }
}

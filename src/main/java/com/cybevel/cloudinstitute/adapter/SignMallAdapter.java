/*
 * Binds each shortcut menu entry of SignMallBean data to a grid cell showing its icon and name,
 * and on click routes the user by the entry's type and skip_flag. convert fills the cell and
 * installs a click listener. That listener records two tracking events through StudyEventTracker,
 * then switches on type to call one handler per destination. Most handlers act only on skip_flag
 * 0, opening an activity or posting a MainIndexEvent, and several first check BaseApplication's
 * login state and send users who are not logged in to sign-in. A few handlers use skip_flag 1 for
 * a web page and 2 for a toast.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.CommonViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.util.StudyEventTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The mContext used by every handler is the one inherited from CommonListAdapter.
 */
public class SignMallAdapter extends CommonListAdapter<SignMallBean.SignMallData> {

    public SignMallAdapter(Context context, List<SignMallBean.SignMallData> mData, int itemLayoutResId) {
        super(context, mData, itemLayoutResId);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, final SignMallBean.SignMallData data) {
        //数据绑定
        bindMenuItem(viewHolder, data);
        bindItemClick(viewHolder, data);
    }

    private void bindMenuItem(CommonViewHolder viewHolder, final SignMallBean.SignMallData data) {
        ImageView imgIcon = viewHolder.findView(R.id.ItemImageView);
        // The icon URL here is always ApiUrls.baseUrl followed by menu_icon, with no check on the
        // path first.
        String url = ApiUrls.baseUrl + data.getMenu_icon();
        ImageLoader.load(mContext, url, imgIcon);
        TextView tvName = viewHolder.findView(R.id.ItemTextView);
        tvName.setText(data.getMenu_name());
    }

    private void bindItemClick(CommonViewHolder viewHolder, final SignMallBean.SignMallData data) {
        RelativeLayout homeItemLayout = viewHolder.findView(R.id.rel_home_item_gridview);
        homeItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String menuName = data.getMenu_name();
                int type = data.getType();
                // Both tracking calls run before the switch, so every click is logged, including
                // types that only end in the update toast.
                StudyEventTracker.trackMenuSelected(mContext, menuName, type);
                HashMap<String, String> analysisMap = new HashMap<>();
                analysisMap.put("菜单位置", type + "");
                analysisMap.put("菜单名称", menuName);
                StudyEventTracker.trackCustomEvent(mContext, "bkt_homepaget_expressentrance_click", analysisMap);
                // type picks the destination. The handlers that read them treat skip_flag 0 as an
                // in-app screen, 1 as a web page at link_path and 2 as a toast of skip_txt.
                switch (type) {
                    case 1:
                        openVideoList(data);
                        break;
                    case 2:
                        notifyExamChanged(data);
                        break;
                    case 3:
                        notifyOyearsChanged(data);
                        break;
                    case 4:
                        openErrorExam(data);
                        break;
                    case 5:
                        handleEverydayLearning(data);
                        break;
                    case 6:
                        handleMembership(data);
                        break;
                    case 7:
                        handleWebLink(data);
                        break;
                    case 8:
                        handleRanking(data);
                        break;
                    case 9:
                        handleLinkPath(data);
                        break;
                    case 10:
                        handleTextLink(data);
                        break;
                    case 12:
                        openSmartLearningSetting(data);
                        break;
                    case 13:
                        openStudyReport(data);
                        break;
                    case 14:
                        openReviewEx(data);
                        break;
                    case 15:
                        openErrorPoints(data);
                        break;
                    case 16:
                        openGoodsList(data);
                        break;
                    default:
                        // Any type not matched above, such as 0, 11 or anything over 16, shows the
                        // update-note string as a custom toast.
                        String update_message = mContext.getResources().getString(R.string.short_cut_update_note);
                        ToastUtil.showCustomToast(mContext, update_message);
                        break;
                }
            }
        });
    }

    /**
     * Only skip_flag 0 does anything here; it opens VideoListActivity without a login check.
     */
    private void openVideoList(final SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            Intent intent = new Intent(mContext, VideoListActivity.class);
            mContext.startActivity(intent);
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    /**
     * Posts a MainIndexEvent on the default EventBus with index 2 and childIndex 1, then sends the
     * EXAMEPO_CHANGED broadcast. There is no login check.
     */
    private void notifyExamChanged(final SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            MainIndexEvent event = new MainIndexEvent();
            event.index = 2;
            event.childIndex = 1;
            EventBus.getDefault().post(event);
            Intent intent = new Intent("EXAMEPO_CHANGED");
            mContext.sendBroadcast(intent);
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    /**
     * Same two steps as notifyExamChanged, differing only in childIndex 2 and the OYEARS_CHANGED
     * action.
     */
    private void notifyOyearsChanged(final SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            MainIndexEvent event = new MainIndexEvent();
            event.index = 2;
            event.childIndex = 2;
            EventBus.getDefault().post(event);
            Intent intent = new Intent("OYEARS_CHANGED");
            mContext.sendBroadcast(intent);
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    /**
     * Logged-in users get ErrorExamActivity with exam_type 0, and the ERROETEXT_CHANGED broadcast
     * is sent right after the start call. Any skip_flag other than 0 is ignored, since there is no
     * else branch.
     */
    private void openErrorExam(final SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, ErrorExamActivity.class);
                intent.putExtra("exam_type", 0);
                mContext.startActivity(intent);
                Intent errorTextBroadCase = new Intent("ERROETEXT_CHANGED");
                mContext.sendBroadcast(errorTextBroadCase);
            } else {
                ToastUtil.showToastById(mContext, R.string.unlogin);
                ActivityNavigator.startSignInActivity(mContext);
            }
        }
    }

    /**
     * Login gate: when BaseApplication reports no login, the unlogin toast is shown and
     * ActivityNavigator opens sign-in instead of the target. The other handlers repeat this check
     * inline.
     */
    private void openEverydayLearningIfLoggedIn() {
        boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
        if (isLoggedIn) {
            openEverydayLearning();
        } else {
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
        }
    }

    private void openEverydayLearning() {
        Intent intent1 = new Intent(mContext, EverydayLearningGoActivity.class);
        mContext.startActivity(intent1);
    }

    /**
     * Only skip_flag 0 leads anywhere, through the login gate above.
     */
    private void handleEverydayLearning(final SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            openEverydayLearningIfLoggedIn();
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    /**
     * Gates MyMembership behind the login check, falling back to the toast and sign-in.
     */
    private void openMembershipIfLoggedIn() {
        boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
        if (isLoggedIn) {
            Intent intent2 = new Intent(mContext, MyMembership.class);
            mContext.startActivity(intent2);
        } else {
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
        }
    }

    /**
     * Acts only for skip_flag 0; with no else branch, every other value is ignored.
     */
    private void handleMembership(final SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            openMembershipIfLoggedIn();
        }
    }

    /**
     * For flag 1 the page is titled with the menu name, flag 2 toasts skip_txt, and flag 0 does
     * nothing.
     */
    private void handleWebLink(final SignMallBean.SignMallData data) {
        String link_path = data.getLink_path();
        String skip_txt = data.getSkip_txt();
        if (data.getSkip_flag() == 0) {

        } else if (data.getSkip_flag() == 1) {
            openWebView(data.getMenu_name(), link_path);
        } else if (data.getSkip_flag() == 2) {
            ToastUtil.showCustomToast(mContext, skip_txt);
        }
    }

    /**
     * A blank link_path is dropped without feedback, so a flag-1 entry with no link does nothing
     * on click. The first argument passed to CommonWebViewActivity.start is an empty string.
     */
    private void openWebView(String title, String link_path) {
        if (!StringUtils2.isBlank(link_path)) {
            CommonWebViewActivity.start(mContext, "", title, link_path);
        }
    }

    /**
     * Unlike handleWebLink, flag 1 here titles the web page with skip_txt, the same string flag 2
     * would toast. Flag 0 opens RankingActivity behind the login check.
     */
    private void handleRanking(final SignMallBean.SignMallData data) {
        String skip_txt = data.getSkip_txt();
        String link_path = data.getLink_path();
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                Intent intent3 = new Intent(mContext, RankingActivity.class);
                mContext.startActivity(intent3);
            } else {
                ToastUtil.showToastById(mContext, R.string.unlogin);
                ActivityNavigator.startSignInActivity(mContext);
            }
        } else if (data.getSkip_flag() == 1) {
            openWebView(skip_txt, link_path);
        } else if (data.getSkip_flag() == 2) {
            ToastUtil.showCustomToast(mContext, skip_txt);
        }
    }

    /**
     * handleLinkPath and handleTextLink have identical bodies, so types 9 and 10 behave alike:
     * flag 1 opens link_path titled with skip_txt, flag 2 toasts skip_txt, and flag 0 does
     * nothing.
     */
    private void handleLinkPath(final SignMallBean.SignMallData data) {
        String skip_txt = data.getSkip_txt();
        String link_path = data.getLink_path();
        if (data.getSkip_flag() == 0) {

        } else if (data.getSkip_flag() == 1) {
            openWebView(skip_txt, link_path);
        } else if (data.getSkip_flag() == 2) {
            ToastUtil.showCustomToast(mContext, skip_txt);
        }
    }

    private void handleTextLink(final SignMallBean.SignMallData data) {
        String skip_txt = data.getSkip_txt();
        String link_path = data.getLink_path();
        if (data.getSkip_flag() == 0) {

        } else if (data.getSkip_flag() == 1) {
            openWebView(skip_txt, link_path);
        } else if (data.getSkip_flag() == 2) {
            ToastUtil.showCustomToast(mContext, skip_txt);
        }
    }

    private void openSmartLearningSetting(SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, SmartLearningSettingActivity.class);
                mContext.startActivity(intent);
                // Returning here means the toast and sign-in below run only when the user is not
                // logged in.
                return;
            }
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    private void openGoodsList(SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                int mainCategoryId = BaseApplication.getInstance().getMainCategoryId();
                // Category id 79 from BaseApplication opens GoodsListActivity; any other id, 0
                // included, opens GoodsListNewActivity.
                if (mainCategoryId == 79) {
                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, GoodsListNewActivity.class);
                    mContext.startActivity(intent);
                }
            } else {
                ToastUtil.showToastById(mContext, R.string.unlogin);
                ActivityNavigator.startSignInActivity(mContext);
            }
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    private void openErrorPoints(SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                HashMap<String, String> clickMap = new HashMap<String, String>();
                clickMap.put("special_subject", "易错考点");
                // The category value joins first and second category with the separator 、, so
                // first A and second B give A、B. openReviewEx and openStudyReport send the same
                // event id, each with its own subject label.
                clickMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、"
                        + BaseApplication.getInstance().getSecondCategory());
                MobclickAgent.onEvent(mContext, "action_special_subject_button", clickMap);

                // Passing 1 makes openReviewExam put errorex in the type extra.
                openReviewExam(1);
            } else {
                ToastUtil.showToastById(mContext, R.string.unlogin);
                ActivityNavigator.startSignInActivity(mContext);
            }
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    private void openReviewEx(SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                HashMap<String, String> clickMap = new HashMap<String, String>();
                clickMap.put("special_subject", "温故知新");
                clickMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、"
                        + BaseApplication.getInstance().getSecondCategory());
                MobclickAgent.onEvent(mContext, "action_special_subject_button", clickMap);

                // Passing 0 selects reviewex.
                openReviewExam(0);
            } else {
                ToastUtil.showToastById(mContext, R.string.unlogin);
                ActivityNavigator.startSignInActivity(mContext);
            }
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    private void openStudyReport(SignMallBean.SignMallData data) {
        if (data.getSkip_flag() == 0) {
            boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();
            if (isLoggedIn) {
                HashMap<String, String> clickMap = new HashMap<String, String>();
                clickMap.put("special_subject", "学习报告");
                clickMap.put("category", BaseApplication.getInstance().getFirstCategory() + "、"
                        + BaseApplication.getInstance().getSecondCategory());
                MobclickAgent.onEvent(mContext, "action_special_subject_button", clickMap);

                // Opens the report page through explicit extras rather than the start helper. The
                // URL is reportLearningPageUrl plus uid and cid query parameters, so user 42 in
                // category 7 gives reportLearningPageUrl?uid=42&cid=7.
                Intent intent1 = new Intent(mContext, CommonWebViewActivity.class);
                intent1.putExtra("titleName", "学习报告");
                intent1.putExtra("url", ApiUrls.reportLearningPageUrl
                        + "?uid=" + BaseApplication.getInstance().getUserId()
                        + "&cid=" + BaseApplication.getInstance().getCategoryId());
                mContext.startActivity(intent1);
            } else {
                ToastUtil.showToastById(mContext, R.string.unlogin);
                ActivityNavigator.startSignInActivity(mContext);
            }
        } else if (data.getSkip_flag() == 1) {

        } else if (data.getSkip_flag() == 2) {

        }
    }

    /**
     * Maps 0 to reviewex and every other value to errorex in ReviewExActivity's type extra. No
     * login check happens here; callers do it first.
     */
    private void openReviewExam(int type) {
        Intent intent;
        intent = new Intent(mContext, ReviewExActivity.class);
        intent.putExtra("type", type == 0 ? "reviewex" : "errorex");
        mContext.startActivity(intent);
    }
}

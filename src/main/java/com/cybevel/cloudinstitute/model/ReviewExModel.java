/*
 * Wires three study-entry rows inside a given view to one click handler. For a logged-in user, a
 * click logs a Umeng event and then opens either the learning-report web page or ReviewExActivity
 * in review or error-point mode. When the user is not logged in, any of the rows shows a toast and
 * goes to sign-in instead. The context passed to the constructor is kept and used to start every
 * activity.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 复习巩固设置
 */
public class ReviewExModel implements View.OnClickListener {
    private Context mContext;

    public ReviewExModel(View v, Context context) {
        this.mContext = context;
        // With a null view no listeners are attached and only the context is kept; a view lacking
        // one of the three ids makes findViewById return null, so the setOnClickListener call
        // throws.
        if (v != null) {
            LinearLayout linearLearnReport = (LinearLayout) v.findViewById(R.id.linearLearnReport);
            LinearLayout linearReview = (LinearLayout) v.findViewById(R.id.linearReview);
            LinearLayout linearErrorExam = (LinearLayout) v.findViewById(R.id.linearErrorExam);
            linearLearnReport.setOnClickListener(this);
            linearReview.setOnClickListener(this);
            linearErrorExam.setOnClickListener(this);
        }
    }

    // 0 为温故知新，其他为易错考点
    private void enterReviewEx(int type) {
        Intent intentReview = new Intent(mContext, ReviewExActivity.class);
        // Type 0 sends the extra "reviewex" and any other value sends "errorex", so
        // enterReviewEx(1) opens the error-point mode.
        String str = type == 0 ? "reviewex" : "errorex";
        intentReview.putExtra("type", str);
        mContext.startActivity(intentReview);
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the id switch, so all three rows share the same sign-in
        // redirect.
        if (BaseApplication.getInstance().isLogin()) {
            switch (v.getId()) {
                case R.id.linearLearnReport:
                    HashMap<String, String> map_special = new HashMap<String, String>();
                    map_special.put("special_subject", "学习报告");
                    // The category label joins the category and sub-category names with the
                    // Chinese enumeration comma; the same label is built for each of the three
                    // events.
                    map_special.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", map_special);

                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("titleName", "学习报告");
                    // The user id and category id travel as query parameters, e.g. uid 12 and
                    // category 3 give reportLearningPageUrl?uid=12&cid=3.
                    String submitUrl = ApiUrls.reportLearningPageUrl + "?uid=" + BaseApplication.getInstance().getUid() + "&cid=" + BaseApplication.getInstance().getCategoryId();
                    intent.putExtra("url", submitUrl);
                    mContext.startActivity(intent);
                    break;
                case R.id.linearReview:
                    HashMap<String, String> map_special2 = new HashMap<String, String>();
                    map_special2.put("special_subject", "温故知新");
                    map_special2.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", map_special2);
                    enterReviewEx(0);
                    break;
                case R.id.linearErrorExam:
                    HashMap<String, String> map_special3 = new HashMap<String, String>();
                    map_special3.put("special_subject", "易错考点");
                    map_special3.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSubCategoryName());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", map_special3);
                    enterReviewEx(1);
                    break;
            }
        } else {
            // The toast is shown first, then sign-in starts; no analytics event is logged for a
            // click made while logged out.
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
        }
    }
}

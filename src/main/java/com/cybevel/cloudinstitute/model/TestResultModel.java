/*
 * Builds share material for a finished test from a TestResultCommonBean: a subtitle quoting the
 * total, the right count and the correct rate, a fixed app link, and an inflated share layout
 * filled with the test name, rate and finish time. getShareInfo packs these into a ShareBitmapBean
 * and calls getBitmapView for the view, which has its drawing cache enabled. The bean's correct
 * rate is treated as a fraction: it is multiplied by 100 and then trimmed to two decimals in both
 * places.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.util.ShareImgLoader;
import com.cybevel.cloudinstitute2.util.DateUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class TestResultModel {
    public static final int START_ANALYSIS_ACTIVITY_ALL = 1;
    public static final int START_ANALYSIS_ACTIVITY_ERROR = 0;
    private Context mContext;
    private TestResultCommonBean mBean;

    public TestResultModel(Context context, TestResultCommonBean bean) {
        this.mContext = context;
        this.mBean = bean;
    }

    public void getInviteLinkInfo(final ShareImgLoader.ShareImgListener listener) {
        ShareImgLoader shareImgLoader = new ShareImgLoader();
        shareImgLoader.setListener(new ShareImgLoader.ShareImgListener() {
            @Override
            public void onShareImg(ShareImgData data) {
                if (data != null && data.getCode() == 1 && data.getShareImg() != null) {
                    listener.onShareImg(data);
                }
            }
        });
    }

    /**
     * 最终分享获得分享信息
     */
    public ShareBitmapBean getShareInfo() {
        ShareBitmapBean shareBean = new ShareBitmapBean();
        String shareId = "";
        int total = mBean.getTotal();
        int rightCount = mBean.getRightCount();
        // Example: a rate of 0.75 gives the text "75.0" before trimToTwoDecimals runs.
        String sizeCorrectRate = String.valueOf(mBean.getCorrectRate() * 100);
        String trimCorrentRate = StringUtils2.trimToTwoDecimals(sizeCorrectRate);
        // The capacity of 50 only sizes the buffer at the start; longer text still fits.
        StringBuffer buffer = new StringBuffer(50);
        buffer.append("哎哟，这么难的题目，我做了")
                .append(total)
                .append("题对").append(rightCount).append("题，正确率高达")
                .append(trimCorrentRate).append("%").append("，你敢来PK么？");
        String showSubtitle = buffer.toString();
        shareBean.setShowSubtitle(showSubtitle);
        String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute";
        shareBean.setShareUrl(shareUrl);
        shareBean.setShareId(shareId);
        View bitmapThread = getBitmapView();
        shareBean.setBitmapThread(bitmapThread);
        return shareBean;
    }

    private View getBitmapView() {
        // The layout is inflated with no parent, so the root's layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
        view.setDrawingCacheEnabled(true);
        TextView tvTestTitle = (TextView) view.findViewById(R.id.tv_test_title);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        TextView tvFinishTime = (TextView) view.findViewById(R.id.tv_finish_time);
        String shareTypeName = mBean.getShareTypeName();
        if (TextUtils.isEmpty(shareTypeName)) {
            shareTypeName = "";
        }
        // Names of 15 or more characters are cut to their first 14, so a 20-character name keeps
        // 14.
        if (shareTypeName.length() >= 15) {
            shareTypeName = shareTypeName.substring(0, 14);
        }
        String temTitle;
        String temp2;
        // This one practice name gets a shorter title without the trailing "的练习".
        if (shareTypeName.equals("智能练习")) {
            temTitle = "完成了《 智能练习 》";
        } else {
            temTitle = "完成了《 " + shareTypeName + " 》的练习";
        }

        String sizeCorrectRate = String.valueOf(mBean.getCorrectRate() * 100);
        String trimCorrentRate = StringUtils2.trimToTwoDecimals(sizeCorrectRate);
        temp2 = "正确率:  " + trimCorrentRate + "%";

        tvTestTitle.setText(temTitle);
        tvFinish.setText(temp2);
        int finishTime = mBean.getFinishTime();
        // A zero finish time leaves the time view as the layout sets it, and an empty formatted
        // duration sets the view to an empty string.
        if (finishTime != 0) {
            String formatSecondsDuration = DateUtils.formatSecondsDuration(finishTime);
            if (TextUtils.isEmpty(formatSecondsDuration)) {
                formatSecondsDuration = "";
            } else {
                formatSecondsDuration = "用时:" + formatSecondsDuration;
            }
            tvFinishTime.setText(formatSecondsDuration);
        }
        return view;
    }

    public void getResultInfo() {


    }
}

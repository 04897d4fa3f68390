/*
 * Adds one more channel, "appCircle", to the share flow of ShareModel; it opens
 * ShareCircleDynamicActivity to share into the in-app circle. Each constructor lets the base build
 * its share UI and then shows the circle entry on it. A click on that entry goes through
 * startShare to shareNow, which launches the activity, logs analytics and dismisses the share UI.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.ui.activity.ShareCircleDynamicActivity;
import com.cybevel.cloudinstitute.view.SharePopWindow;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.view.dialog.SharePopupDialog;

public class ShareCircleModel extends ShareModel {

    /**
     * This constructor expects the base to have built shareDialog as a SharePopupDialog. The other
     * constructor expects sharePopuWindown to be a SharePopWindow.
     */
    public ShareCircleModel(ShareBean shareBean, Activity activity) {
        super(shareBean, activity);
		if(shareDialog!=null){
			((SharePopupDialog) shareDialog).setShareCircleVisibility(View.VISIBLE);
		}
    }

    public ShareCircleModel(Activity activity, ShareBean shareBean) {
        super(activity, shareBean);
        if (sharePopuWindown != null) {
            ((SharePopWindow) sharePopuWindown).showAppCircleIcon();
        }

    }

    @Override
    public void onClick(View v) {
        // The base handles every other id first; only shareAppCircle is added here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shareAppCircle://分享到考友圈
                startShare("appCircle");
                break;
        }
    }

    @Override
    protected void shareNow(String channel) {
        super.shareNow(channel);
        switch (channel) {
            case "appCircle":
                shareAppCircle();
                setAnalytics("考友圈");
                break;
        }
        // dismiss runs after every channel, including those handled only by the base.
        dismiss();
    }

    @Override
    public void showCopyLink() {
        if(shareDialog!=null){
			((SharePopupDialog) shareDialog).setCopyLinkVisibility(View.VISIBLE);
		}
    }

    /**
     * 群分享到AppCircle
     */
    private void shareAppCircle() {
        // A user id above 0 counts as signed in. Otherwise the sign-in screen opens instead of the
        // share.
        if (BaseApplication.getInstance().getUserId() > 0) {
            DeliverShareCircle deliver = shareBean.getDeliver();
            // Without a DeliverShareCircle on the bean, nothing is launched.
            if (deliver != null) {
                Intent intent = new Intent(mActivity, ShareCircleDynamicActivity.class);
                intent.putExtra("shareId", deliver.getShareId());
                intent.putExtra("shareType", deliver.getShareType());
                intent.putExtra("shareTitle", deliver.getShareTitle());
                intent.putExtra("examCount", deliver.getExamCount());
                String realShareContent = deliver.getmRealResultString();
                // realShareContent is added only when it is not blank, so the target activity has
                // to handle it being absent.
                if (!StringUtils2.isBlank(realShareContent)) {
                    intent.putExtra("realShareContent", realShareContent);
                }
                mActivity.startActivity(intent);
            }
        } else {
            ActivityNavigator.startSignInActivity(mActivity);
        }
    }

}

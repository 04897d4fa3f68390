/*
 * A sharing callback covering whether sharing is enabled, several ways to share a web URL with or
 * without a ShareBean, and success, cancel and error outcomes.
 */
package com.cybevel.cloudinstitute.callback;

import com.cybevel.cloudinstitute.data.ShareBean;

/**
 * 分享回调接口
 */

public interface ShareCallback {
    void onShareEnabled(boolean result);

    void onShareWithMessage(String webUrl, ShareBean bean);

    void onShareUrl(String webUrl);

    void onShareUrlWithMessage(String webUrl, ShareBean bean);

    void onShareSuccess(ShareBean bean);

    void onShareCancel(ShareBean bean);

    void onShareError(String message);
}

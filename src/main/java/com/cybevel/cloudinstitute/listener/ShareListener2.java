/*
 * Single callback receiving the share channel type and the ShareBean to share.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.data.ShareBean;

/**
 * 网页中点击分享
 */
public interface ShareListener2 {
    void share(String shareType, ShareBean shareBean);
}

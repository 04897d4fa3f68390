/*
 * Stand-in for the Aliyun VOD player's STS video source (not served here): a video id and its
 * temporary credentials, which the stand-in player plays nothing with, so it keeps none of them.
 */
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    public void setVid(String vid) {
    }

    public void setAcId(String acId) {
    }

    public void setAkSceret(String akSceret) {
    }

    public void setSecurityToken(String securityToken) {
    }
}

/*
 * Stand-in for the Aliyun VOD player (not served here): it plays nothing, so it stays idle and
 * reports no duration and no progress.
 */
package com.aliyun.vodplayer.media;

public class AliyunVodPlayer {

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return IAliyunVodPlayer.PlayerState.Idle;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }
}

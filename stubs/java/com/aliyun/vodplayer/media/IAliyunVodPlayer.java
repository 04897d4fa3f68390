/*
 * Stand-in for the Aliyun VOD player's IAliyunVodPlayer (not served here): the player states.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error
    }
}

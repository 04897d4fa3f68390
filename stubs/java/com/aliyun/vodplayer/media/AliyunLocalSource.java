/*
 * Stand-in for the Aliyun VOD player's local-file source (not served here): the stand-in player
 * plays nothing, so the file is not kept.
 */
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {

    public static class AliyunLocalSourceBuilder {

        public void setSource(String source) {
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource();
        }
    }
}

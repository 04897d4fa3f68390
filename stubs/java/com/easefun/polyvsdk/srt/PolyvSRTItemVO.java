/*
 * Stand-in for the Polyv video SDK's subtitle item (not served here). The stand-in player shows no
 * subtitles, so none is made here.
 */
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {

    public String getSubTitle() {
        return null;
    }
}

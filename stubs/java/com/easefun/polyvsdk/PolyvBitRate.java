/*
 * Stand-in for the Polyv video SDK's bit rate (not served here): the app only passes one along;
 * none is made here, and it points at the first entry of a video's URL lists.
 */
package com.easefun.polyvsdk;

public class PolyvBitRate {

    public int getNum() {
        return 0;
    }

    public int getIndexByVideoUrlList() {
        return 0;
    }
}

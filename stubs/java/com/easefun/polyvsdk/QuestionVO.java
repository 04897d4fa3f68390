/*
 * Stand-in for the Polyv video SDK's in-video question (not served here). The stand-in player asks
 * none, so none is made here.
 */
package com.easefun.polyvsdk;

public class QuestionVO {

    public int getType() {
        return 0;
    }
}

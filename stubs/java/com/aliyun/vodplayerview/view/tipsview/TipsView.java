/*
 * Stand-in for the tips overlay of the Aliyun player view (Aliyun's player demo module, not served
 * here). The stand-in shows no tips; d() is the callers' name for hiding them.
 */
package com.aliyun.vodplayerview.view.tipsview;

public class TipsView {

    public void d() {
    }
}

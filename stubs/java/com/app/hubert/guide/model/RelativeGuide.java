/*
 * Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide, JitPack only): a layout shown
 * beside a highlight, whose margins offsetMargin(..) may offset.
 */
package com.app.hubert.guide.model;

import android.view.View;
import android.view.ViewGroup;

public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int bottomMargin;
    }

    public RelativeGuide(int layoutResId, int gravity) {
    }

    public RelativeGuide(int layoutResId, int gravity, int padding) {
    }

    /**
     * Never called here, so an override has no effect.
     */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }
}

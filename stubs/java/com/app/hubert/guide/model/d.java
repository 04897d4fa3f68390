/*
 * Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide, JitPack only), under the short
 * names its callers use: a layout shown beside a highlight, whose margins a(..) may offset.
 */
package com.app.hubert.guide.model;

import android.view.View;
import android.view.ViewGroup;

public class d {

    public static class a {
        public int a;
        public int d;
    }

    /**
     * Arguments dropped; the library keeps them.
     */
    public d(int layoutResId, int gravity) {
    }

    public d(int layoutResId, int gravity, int padding) {
    }

    protected void a(a marginInfo, ViewGroup viewGroup, View view) {
    }
}

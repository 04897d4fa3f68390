/*
 * Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide, JitPack only), under the short names
 * its callers use: a() makes a page, a(view, ..) highlights a view on it, a(layout) sets its layout.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class a {

    public static a a() {
        return new a();
    }

    public a a(View view, HighLight.Shape shape, int round, int padding, b options) {
        return this;
    }

    public a a(int layoutResId) {
        return this;
    }
}

/*
 * Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide, JitPack only): newInstance() makes a
 * page, addHighLightWithOptions(view, ..) highlights a view on it, setLayoutRes(..) sets its layout.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class GuidePage {

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Records nothing here, while the library highlights the view.
     */
    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        return this;
    }

    public GuidePage setLayoutRes(int layoutResId) {
        return this;
    }
}

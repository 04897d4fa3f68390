/*
 * Stand-in for NewbieGuide's HighlightOptions (com.app.hubert.guide, JitPack only), under the short
 * names its callers use: the click listener and relative guide of a highlight, built with b.a.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class b {

    public static class a {

        /**
         * Listener dropped; library's builder keeps it.
         */
        public a a(View.OnClickListener listener) {
            return this;
        }

        public a a(d relativeGuide) {
            return this;
        }

        public b a() {
            return new b();
        }
    }
}

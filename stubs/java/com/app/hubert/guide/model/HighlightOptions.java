/*
 * Stand-in for NewbieGuide's HighlightOptions (com.app.hubert.guide, JitPack only): the click
 * listener and relative guide of a highlight, built with HighlightOptions.Builder.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    public static class Builder {

        /**
         * Dropped here, so a tap on the highlight never reaches it.
         */
        public Builder setOnClickListener(View.OnClickListener listener) {
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions();
        }
    }
}

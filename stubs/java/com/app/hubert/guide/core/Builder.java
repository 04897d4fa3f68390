/*
 * Stand-in for NewbieGuide's Builder (com.app.hubert.guide, JitPack only), which NewbieGuide.with(..)
 * gives: it takes the guide's label, show count, pages and listener, and builds its Controller.
 */
package com.app.hubert.guide.core;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

public class Builder {
    private OnGuideChangedListener listener;

    /** Sets the label under which the guide counts its showings. */
    public Builder setLabel(String label) {
        return this;
    }

    /** Sets how many times the guide is shown. */
    public Builder setShowCounts(int showCounts) {
        // Ignored here, so nothing is counted, while the library stops showing the guide once the
        // count for its label is used up.
        return this;
    }

    /** Adds a guide page. */
    public Builder addGuidePage(GuidePage guidePage) {
        return this;
    }

    /** Sets the listener told when the guide is shown and removed. */
    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the guide's controller. */
    public Controller build() {
        return new Controller(listener);
    }
}

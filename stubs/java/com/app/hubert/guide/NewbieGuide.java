/*
 * Stand-in for NewbieGuide (com.app.hubert.guide, JitPack only), with the short builder method
 * names its callers use. The guide is a hint: this one draws no overlay that the user would have
 * to dismiss, so showing it removes it at once, and its listener hears both.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.a.b;
import com.app.hubert.guide.model.a;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static Builder with(Fragment fragment) {
        return new Builder();
    }

    public static class Builder {
        private com.app.hubert.guide.c.b listener;

        /** Sets the label under which the guide counts its showings. */
        public Builder a(String label) {
            // The label is ignored, so every call shows the guide. NewbieGuide counts showings
            // under this label.
            return this;
        }

        /** Sets how many times the guide is shown. */
        public Builder a(int showCounts) {
            return this;
        }

        /** Adds a guide page. */
        public Builder a(a guidePage) {
            return this;
        }

        /** Sets the listener told when the guide is shown and removed. */
        public Builder a(com.app.hubert.guide.c.b listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the guide's controller. */
        public b a() {
            return new b(listener);
        }
    }
}

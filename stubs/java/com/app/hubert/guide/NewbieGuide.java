/*
 * Stand-in for NewbieGuide (com.app.hubert.guide, JitPack only): with(..) gives the guide's
 * Builder. The guide is a hint: this one draws no overlay that the user would have to dismiss, so
 * showing it removes it at once, and its listener hears both.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    /**
     * Ignores the activity, which the library draws its overlay over.
     */
    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static Builder with(Fragment fragment) {
        return new Builder();
    }
}

/*
 * Stand-in for BGABanner's BGAViewPager (cn.bingoogolapple:bga-banner, not served here): the
 * ViewPager that pages a BGABanner's items.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class BGAViewPager extends ViewPager {

    public BGAViewPager(Context context) {
        super(context);
    }
}

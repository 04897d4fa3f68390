package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of a count tab (dynamics, follows, fans) of the user home screen, under the names that
 * screen reads.
 */
public abstract class UserHomeTabBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final View g;

    /**
     * e and f are both TextViews, so passing them in reverse order compiles but exchanges the two
     * views.
     */
    protected UserHomeTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout d,
            TextView e,
            TextView f,
            View g) {
        super(bindingComponent, root, localFieldCount);
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}

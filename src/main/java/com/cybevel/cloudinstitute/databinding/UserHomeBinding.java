package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Fields of the user home screen, under the names that screen reads.
 */
public abstract class UserHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView c;
    @NonNull
    public final JeaLightEmptyLayout d;
    @NonNull
    public final UserHomeTabBinding e;
    @NonNull
    public final UserHomeTabBinding f;
    @NonNull
    public final UserHomeTabBinding g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final View j;
    @NonNull
    public final View k;
    @NonNull
    public final View l;
    @NonNull
    public final View n;
    @NonNull
    public final View o;
    @NonNull
    public final View q;
    @NonNull
    public final View s;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView u;
    @NonNull
    public final View w;
    @NonNull
    public final ViewPager x;

    /**
     * Arguments are positional. e, f and g share a type, as do the eight View slots and the three
     * TextViews, so two swapped arguments of one type compile but bind the wrong view.
     */
    protected UserHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView c,
            JeaLightEmptyLayout d,
            UserHomeTabBinding e,
            UserHomeTabBinding f,
            UserHomeTabBinding g,
            ImageView h,
            ImageView i,
            View j,
            View k,
            View l,
            View n,
            View o,
            View q,
            View s,
            TextView t,
            TextView u,
            View w,
            ViewPager x) {
        super(bindingComponent, root, localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
        // Each included tab binding is registered as contained right after it is assigned, so the
        // library runs its pending bindings together with this one's.
        setContainedBinding(this.e);
        this.f = f;
        setContainedBinding(this.f);
        this.g = g;
        setContainedBinding(this.g);
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.n = n;
        this.o = o;
        this.q = q;
        this.s = s;
        this.t = t;
        this.u = u;
        this.w = w;
        this.x = x;
    }
}

/*
 * Holds typed references to the views of a sign-in calendar screen: two navigation ImageViews, the
 * month label, the today label, the ZWSignCalendarView and four value TextViews. The concrete
 * subclass resolves each view from its layout and hands them to the constructor, which stores them
 * in final public fields so callers reach views without looking them up.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzw.zwcalendar.ZWSignCalendarView;

public abstract class CalendarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView calendarNext;

    @NonNull
    public final ImageView calendarPrevious;

    @NonNull
    public final ZWSignCalendarView calendarView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvCalendarShow;

    @NonNull
    public final TextView tvCalendarToday;

    @NonNull
    public final TextView tvCheckinGold;

    @NonNull
    public final TextView tvCoinValue;

    @NonNull
    public final TextView tvEmpiricalValue;

    @NonNull
    public final TextView tvIntegralValue;

    /**
     * Takes the already-resolved views in a fixed order and sets up ViewDataBinding with the
     * component, root and local field count first. Many parameters share the TextView type, so a
     * subclass passing them in another order would compile but put views in the wrong fields.
     */
    protected CalendarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView calendarNext, ImageView calendarPrevious, ZWSignCalendarView calendarView, LinearLayout rootLayout, TextView tvCalendarShow, TextView tvCalendarToday, TextView tvCheckinGold, TextView tvCoinValue, TextView tvEmpiricalValue, TextView tvIntegralValue) {
        super(bindingComponent, root, localFieldCount);
        this.calendarNext = calendarNext;
        this.calendarPrevious = calendarPrevious;
        this.calendarView = calendarView;
        this.rootLayout = rootLayout;
        this.tvCalendarShow = tvCalendarShow;
        this.tvCalendarToday = tvCalendarToday;
        this.tvCheckinGold = tvCheckinGold;
        this.tvCoinValue = tvCoinValue;
        this.tvEmpiricalValue = tvEmpiricalValue;
        this.tvIntegralValue = tvIntegralValue;
    }

}

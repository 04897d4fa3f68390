/*
 * Binds the calendar layout to CalendarBaseBinding. A static table maps each view id to a slot,
 * mapBindings fills a ten-slot array from the inflated view, and the constructor casts each slot
 * into its base-class field. The layout declares no variables, so setVariable and onFieldChange
 * refuse everything and executeBindings only clears the dirty flags. invalidateAll and
 * hasPendingBindings share mDirtyFlags under the object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzw.zwcalendar.ZWSignCalendarView;
import com.cybevel.cloudinstitute.R;

public class CalendarBinding extends CalendarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root LinearLayout, so numbering starts at 1. For example,
        // calendar_next goes to slot 4, which the constructor passes as calendarNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_previous, 1);
        sViewsWithIds.put(R.id.tv_calendar_show, 2);
        sViewsWithIds.put(R.id.tv_calendar_today, 3);
        sViewsWithIds.put(R.id.calendar_next, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
        sViewsWithIds.put(R.id.tv_empirical_value, 6);
        sViewsWithIds.put(R.id.tv_coin_value, 7);
        sViewsWithIds.put(R.id.tv_integral_value, 8);
        sViewsWithIds.put(R.id.tv_checkin_gold, 9);
    }

    /**
     * Starts nonzero so a binding is pending from construction; invalidateAll then sets it to 1
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[1], (ZWSignCalendarView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
        // Clears the root's tag after mapBindings has read it, and setRootTag then attaches this
        // binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}

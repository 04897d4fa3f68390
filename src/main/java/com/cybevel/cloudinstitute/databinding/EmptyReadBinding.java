/*
 * Holds the views of a reading screen as public final fields: a start button, an empty-state
 * layout, a divider, a StretchedListView, and title and time texts. EmptyReadBindingImpl passes
 * the views in through the protected constructor. There is no include or view stub, so each field
 * is a plain view set once.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class EmptyReadBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.Button startButton;
    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout errorLayout;
    @android.support.annotation.NonNull
    public final android.view.View line;
    @android.support.annotation.NonNull
    public final com.cybevel.cloudinstitute.view.StretchedListView listView;
    @android.support.annotation.NonNull
    public final android.widget.TextView timeText;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Argument order is fixed. The two TextView arguments, time then title, would still compile if
     * swapped but would bind the wrong texts.
     */
    protected EmptyReadBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                               int _localFieldCount,
                               android.widget.Button BtnStart,
                               com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout errorLayout,
                               android.view.View Line,
                               com.cybevel.cloudinstitute.view.StretchedListView listView,
                               android.widget.TextView timeText,
                               android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = BtnStart;
        this.errorLayout = errorLayout;
        this.line = Line;
        this.listView = listView;
        this.timeText = timeText;
        this.titleText = titleText;
    }

}

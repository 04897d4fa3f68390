/*
 * Holds the views of a book switcher item for a subclass that binds a concrete layout: five
 * TextViews for the name, position and counts, plus a plain View for the switch control. The
 * subclass finds the views and passes them in, and the constructor stores them unchanged in public
 * fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Fields of the book switcher item layout.
 */
public abstract class BookItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView bookNameText;
    @NonNull
    public final TextView learnCountText;
    @NonNull
    public final TextView masterCountText;
    @NonNull
    public final TextView positionText;
    @NonNull
    public final View switchBookView;
    @NonNull
    public final TextView totalCountText;

    protected BookItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView bookNameText, TextView learnCountText, TextView masterCountText, TextView positionText,
            View switchBookView, TextView totalCountText) {
        // localFieldCount is the number of observable fields the subclass will watch, passed
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.bookNameText = bookNameText;
        this.learnCountText = learnCountText;
        this.masterCountText = masterCountText;
        this.positionText = positionText;
        this.switchBookView = switchBookView;
        this.totalCountText = totalCountText;
    }
}

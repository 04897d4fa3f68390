/*
 * Holds final references to a small popup menu with delete, report and share items, plus the
 * delete item's icon and text. A subclass passes them positionally to the protected constructor,
 * which sets up ViewDataBinding before storing each view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields of the more-menu popup of an answer.
 */
public abstract class ParseAnswerViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final RelativeLayout deleteItem;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final RelativeLayout reportItem;
    @NonNull
    public final RelativeLayout shareItem;

    /**
     * The three RelativeLayout parameters are not adjacent, yet deleteItem, reportItem and
     * shareItem still rely on position alone to land in the right field.
     */
    protected ParseAnswerViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView deleteIcon,
            RelativeLayout deleteItem,
            TextView deleteText,
            RelativeLayout reportItem,
            RelativeLayout shareItem) {
        super(bindingComponent, root, localFieldCount);
        this.deleteIcon = deleteIcon;
        this.deleteItem = deleteItem;
        this.deleteText = deleteText;
        this.reportItem = reportItem;
        this.shareItem = shareItem;
    }
}

/*
 * Abstract base that holds the header's title TextView and the binding of an included ranking-item
 * layout, and registers that binding as contained so its rebind requests go through this parent.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class HeaderRightBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final BaseRankingItemBinding rankingItem;
    @NonNull
    public final TextView titleText;

    protected HeaderRightBaseBinding(DataBindingComponent d, View r, int localFieldCount, BaseRankingItemBinding rankingItem,
                                     TextView titleText) {
        super(d, r, localFieldCount); this.rankingItem = rankingItem;
        // Links the child to this parent, so the subclass can invalidate and execute it together
        // with its own bindings.
        setContainedBinding(this.rankingItem);

        this.titleText = titleText;
    }
}

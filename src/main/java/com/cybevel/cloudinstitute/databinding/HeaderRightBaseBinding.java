package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class HeaderRightBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final BaseRankingItemBinding rankingHeader;
    @NonNull
    public final TextView tvRight;

    protected HeaderRightBaseBinding(DataBindingComponent d, View r, int localFieldCount, BaseRankingItemBinding rankingHeader,
                                     TextView tvRight) {
        super(d, r, localFieldCount); this.rankingHeader = rankingHeader;
        setContainedBinding(this.rankingHeader);

        this.tvRight = tvRight;
    }
}

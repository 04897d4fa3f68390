/*
 * Abstract base that exposes the ranking list screen's views, namely an ask button, an avatar
 * image and title, rules and name texts, plus the binding of an included header layout. The
 * constructor stores each reference as given and registers the header binding as contained, so the
 * header's rebind requests are routed through this binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RankingListBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnAsk;
    @NonNull
    public final HeaderRightBaseBinding headerRight;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvActivityRules;
    @NonNull
    public final TextView tvName;

    // data binding
    protected RankingListBaseBinding(
        DataBindingComponent binding, View r, int localFieldCount,
        Button btnAsk,
        HeaderRightBaseBinding headerRight,
        RoundedImageView avatarImage,
        TextView tvTitle, TextView tvActivityRules, TextView tvName) {
        super(binding, r, localFieldCount);

        this.btnAsk = btnAsk;

        this.headerRight = headerRight;
        // Must follow the assignment, since it registers the stored field.
        setContainedBinding(this.headerRight);

        this.avatarImage = avatarImage;
        this.tvTitle = tvTitle;
        this.tvActivityRules = tvActivityRules;
        this.tvName = tvName;
    }
}

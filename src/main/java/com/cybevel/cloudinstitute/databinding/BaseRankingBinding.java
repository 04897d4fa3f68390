package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds a ranking screen's views and one included header binding as public final fields. It
 * registers that header as a contained binding of this one. RankingBinding supplies every argument
 * from its mapBindings array and forwards invalidation, pending checks and execution to
 * includeHeader. The remaining fields are plain view references fixed after construction.
 */
public abstract class BaseRankingBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    /**
     * A child binding, not a view. RankingBinding's invalidateAll(), hasPendingBindings() and
     * executeBindings() each pass through to it, so it must be non-null before any of them runs.
     */
    @NonNull
    public final HeaderRightBaseBinding includeHeader;
    @NonNull
    public final GifImageView gifFirst;
    @NonNull
    public final GifImageView gifSecond;
    @NonNull
    public final GifImageView gifThird;
    @NonNull
    public final LinearLayout linearAnim;
    @NonNull
    public final LinearLayout linearTop;
    @NonNull
    public final TextView textRules;
    @NonNull
    public final TextView textDiffData;
    @NonNull
    public final TextView textLevelFirst;
    @NonNull
    public final TextView textLevelSecond;
    @NonNull
    public final TextView textLevelThird;
    /**
     * Arguments are positional and come from RankingBinding's slots in this order: 11, 1, 6, 12,
     * 7, 5, 2, 3, 4, 8, 9, 10. gifSecond is slot 12, the last id in that map.
     */
    protected BaseRankingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 Button button, HeaderRightBaseBinding includeHeader, GifImageView gifFirst, GifImageView gifSecond, GifImageView gifThird, LinearLayout linearAnim, LinearLayout linearTop, TextView textRules, TextView textDiffData, TextView textLevelFirst, TextView textLevelSecond, TextView textLevelThird) {
        // The superclass is built first, so setContainedBinding() below runs on a constructed binding.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        // setContainedBinding() links the header to this binding as its container. The header's
        // rebind requests then go through this binding.
        this.includeHeader = includeHeader;
        // setContainedBinding() is applied to the header as soon as it is stored, before the other fields are set.
        setContainedBinding(this.includeHeader);
        this.gifFirst = gifFirst;
        this.gifSecond = gifSecond;
        this.gifThird = gifThird;
        this.linearAnim = linearAnim;
        this.linearTop = linearTop;
        this.textRules = textRules;
        this.textDiffData = textDiffData;
        this.textLevelFirst = textLevelFirst;
        this.textLevelSecond = textLevelSecond;
        this.textLevelThird = textLevelThird;
    }
}

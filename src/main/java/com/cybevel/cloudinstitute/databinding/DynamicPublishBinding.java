/*
 * Declares the abstract holder for a publishing layout. It holds image, text and container views,
 * a rich text editor, and four nested bindings for included layouts. The protected constructor
 * passes the first three arguments to ViewDataBinding and stores every view. It also registers
 * each nested binding with setContainedBinding, so this holder is recorded as that binding's
 * container. Because the nested fields are binding types rather than views, a subclass must pass
 * the include holders that mapBindings built.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.textutillib.RichEditText;

public abstract class DynamicPublishBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView videoImage;
    @NonNull
    public final ImageView videoDelImage;
    /**
     * Typed as a binding rather than a view, because it is handed to setContainedBinding.
     */
    @NonNull
    public final RecyclerBindingBase2 includeAddPicture;
    @NonNull
    public final MenuItemBindingBase includeDynamicChapter;
    @NonNull
    public final IncludeDynamicCheckBinding includeDynamicCheck;
    @NonNull
    public final IncludeDynamicSwitchBinding includeDynamicSwitch;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final RichEditText richEditText;
    /**
     * The root RelativeLayout is public here, and the subclass clears its tag through this field.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView indicateSomeoneText;
    @NonNull
    public final TextView topicText;
    @NonNull
    public final View titleBarView;

    protected DynamicPublishBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    ImageView backImage, ImageView videoImage, ImageView videoDelImage, RecyclerBindingBase2 includeAddPicture,
                                    MenuItemBindingBase includeDynamicChapter, IncludeDynamicCheckBinding includeDynamicCheck,
                                    IncludeDynamicSwitchBinding includeDynamicSwitch, LinearLayout linearLayout, RelativeLayout videoLayout,
                                    RichEditText richEditText, RelativeLayout rootLayout, TextView rightText,
                                    TextView titleText, TextView indicateSomeoneText, TextView topicText, View titleBarView) {
        // The base must be built before setContainedBinding can run on this holder.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.videoImage = videoImage;
        this.videoDelImage = videoDelImage;
        this.includeAddPicture = includeAddPicture;
        // Each nested binding is handed to setContainedBinding right after its field is assigned, so it never sees an
        // unset field. The plain views get no such call.
        setContainedBinding(this.includeAddPicture);
        this.includeDynamicChapter = includeDynamicChapter;
        setContainedBinding(this.includeDynamicChapter);
        this.includeDynamicCheck = includeDynamicCheck;
        setContainedBinding(this.includeDynamicCheck);
        this.includeDynamicSwitch = includeDynamicSwitch;
        setContainedBinding(this.includeDynamicSwitch);
        // From here on only views are stored, in parameter order. The two RelativeLayout
        // parameters and the four TextView ones could be swapped without a compile error.
        this.linearLayout = linearLayout;
        this.videoLayout = videoLayout;
        this.richEditText = richEditText;
        this.rootLayout = rootLayout;
        this.rightText = rightText;
        this.titleText = titleText;
        this.indicateSomeoneText = indicateSomeoneText;
        this.topicText = topicText;
        this.titleBarView = titleBarView;
    }
}

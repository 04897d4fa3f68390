/*
 * Holds the four views of a tips layout as public final fields: a top LinearLayout, content and
 * tips texts, and an image. TipsBindingImpl fills them through the protected constructor. The two
 * TextView arguments are positional, content before tips, and would compile if swapped.
 */
package com.cybevel.cloudinstitute.databinding;

public abstract class TipsBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout topLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView contentText;
    @android.support.annotation.NonNull
    public final android.widget.TextView tipsText;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rectImage;

    protected TipsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root,
                          int _localFieldCount,
                          android.widget.LinearLayout topLayout,
                          android.widget.TextView contentText,
                          android.widget.TextView tipsText,
                          android.widget.ImageView rectImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.contentText = contentText;
        this.tipsText = tipsText;
        this.rectImage = rectImage;
    }

}

/*
 * Abstract binding base holding a LinearLayout and a TextView, each stored under two final field
 * names so that callers may use either name.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MerchandiseIntroduceBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final TextView introduceText;
    /**
     * The names the goods detail screen reads; each points at one of the views above.
     */
    @NonNull
    public final TextView descText;
    @NonNull
    public final LinearLayout imageContainer;

    protected MerchandiseIntroduceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout listContainer, TextView introduceText) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.introduceText = introduceText;
        // descText and introduceText are one object, as are imageContainer and listContainer, so a
        // change made through one name shows through the other.
        this.descText = introduceText;
        this.imageContainer = listContainer;
    }

}

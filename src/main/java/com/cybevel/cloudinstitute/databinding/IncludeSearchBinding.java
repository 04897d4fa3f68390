package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding type of the article publish include; the screens read none of its views.
 */
public abstract class IncludeSearchBinding extends ViewDataBinding {

    /**
     * No views are taken. IncludePublishArticleBinding passes only an observed-field count of 0.
     */
    protected IncludeSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

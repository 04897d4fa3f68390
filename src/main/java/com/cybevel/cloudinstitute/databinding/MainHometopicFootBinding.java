/*
 * Holds final references to a footer's container, its heading text and its list. A subclass
 * supplies them positionally through the protected constructor, after ViewDataBinding is set up
 * with the binding component, root and observed-field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Fields of the hot topic footer of the home list.
 */
public abstract class MainHometopicFootBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout footLayout;
    @NonNull
    public final TextView homeTopicText;
    @NonNull
    public final ListView topicListView;

    /**
     * localFieldCount is forwarded unchanged and tells the base class how many observable fields
     * the subclass tracks.
     */
    protected MainHometopicFootBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout footLayout,
            TextView homeTopicText,
            ListView topicListView) {
        super(bindingComponent, root, localFieldCount);
        this.footLayout = footLayout;
        this.homeTopicText = homeTopicText;
        this.topicListView = topicListView;
    }
}

/*
 * The abstract base for the user home screen binding. It exposes the screen's views as public
 * final fields under the names the screen reads. The concrete binding passes the views in one
 * fixed order, and this constructor registers the three included tab bindings as children.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Fields of the user home screen, under the names that screen reads.
 */
public abstract class UserHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView followButton;
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final UserHomeTabBinding followingTab;
    @NonNull
    public final UserHomeTabBinding dynamicTab;
    @NonNull
    public final UserHomeTabBinding fansTab;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView gradeIcon;
    @NonNull
    public final View vipBadge;
    @NonNull
    public final View k;
    @NonNull
    public final View l;
    @NonNull
    public final View n;
    @NonNull
    public final View o;
    @NonNull
    public final View scrollView;
    @NonNull
    public final View assistantBadge;
    @NonNull
    public final TextView studyInfoText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final View teacherBadge;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters are positional and many share the type View. The subclass must pass slots in
     * exactly this order, or views land in the wrong fields without any compile error.
     */
    protected UserHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView followButton,
            JeaLightEmptyLayout errorLayout,
            UserHomeTabBinding followingTab,
            UserHomeTabBinding dynamicTab,
            UserHomeTabBinding fansTab,
            ImageView avatarImage,
            ImageView gradeIcon,
            View vipBadge,
            View k,
            View l,
            View n,
            View o,
            View scrollView,
            View assistantBadge,
            TextView studyInfoText,
            TextView nicknameText,
            View teacherBadge,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.errorLayout = errorLayout;
        this.followingTab = followingTab;
        // Registers each tab as a contained binding. The data binding library then treats the tab
        // as a child of this binding when it schedules rebinds.
        setContainedBinding(this.followingTab);
        this.dynamicTab = dynamicTab;
        setContainedBinding(this.dynamicTab);
        this.fansTab = fansTab;
        setContainedBinding(this.fansTab);
        this.avatarImage = avatarImage;
        this.gradeIcon = gradeIcon;
        this.vipBadge = vipBadge;
        this.k = k;
        this.l = l;
        this.n = n;
        this.o = o;
        this.scrollView = scrollView;
        this.assistantBadge = assistantBadge;
        this.studyInfoText = studyInfoText;
        this.nicknameText = nicknameText;
        this.teacherBadge = teacherBadge;
        this.viewPager = viewPager;
    }
}

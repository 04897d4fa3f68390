/*
 * Holds the views of a layout as public final fields: an app bar, a header frame, a group-name
 * text, a tab indicator, a ViewPager, a line view, a comment-reply view and an empty-state layout.
 * It also holds the binding of an included header layout. Unlike the plain view fields, that
 * binding is registered with setContainedBinding, so this binding becomes its container, and
 * ProfileBinding forwards rebinds and pending checks to it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  
  @NonNull
  public final CommentReplyView commentReplyView;
  
  @NonNull
  public final ViewPager contentPager;
  
  @NonNull
  public final JeaEmptyLayout emptyLayout;
  
  @NonNull
  public final FrameLayout headerFrame;
  
  @NonNull
  public final BlanceBottom3Binding headerBinding;
  
  @NonNull
  public final TextView groupNameText;
  
  @NonNull
  public final View lineView;
  
  @NonNull
  public final FixedIndicatorView indicatorView;
  
  protected ProfileBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CommentReplyView commentReplyView, JeaEmptyLayout emptyLayout, FixedIndicatorView indicatorView, FrameLayout headerFrame, BlanceBottom3Binding headerBinding, View lineView, AppBarLayout appBarLayout, TextView groupNameText, ViewPager contentPager) {
    super(bindingComponent, root, localFieldCount);
    this.commentReplyView = commentReplyView;
    this.emptyLayout = emptyLayout;
    this.indicatorView = indicatorView;
    this.headerFrame = headerFrame;
    this.headerBinding = headerBinding;
    // Registered right after assignment so the included binding treats this one as its containing
    // binding. The subclass's later calls on headerBinding rely on this link.
    setContainedBinding(this.headerBinding);
    this.lineView = lineView;
    this.appBarLayout = appBarLayout;
    this.groupNameText = groupNameText;
    this.contentPager = contentPager;
  }
}

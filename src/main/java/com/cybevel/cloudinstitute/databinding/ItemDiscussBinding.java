package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.UpVoteView;

/**
 * Base binding for a discussion item. It keeps typed references to the avatar, user name, content
 * text, time label, vote widget and root container, which a subclass passes in already found.
 */
public abstract class ItemDiscussBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView time;

  @NonNull
  public final UpVoteView upVoteView;

  @NonNull
  public final TextView userName;

  protected ItemDiscussBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView avatar, LinearLayout container,
      TextView time, UpVoteView upVoteView, TextView userName) {
    // The field count and views are handed over once; the fields are final and cannot be
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.avatar = avatar;
    this.container = container;
    this.time = time;
    this.upVoteView = upVoteView;
    this.userName = userName;
  }
}

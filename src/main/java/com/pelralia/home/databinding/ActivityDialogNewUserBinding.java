/*
 * Abstract base for the activity_dialog_new_user binding. It keeps the two TextViews ivTouch1 and
 * ivTouch2 as public final fields, which the constructor fills once from views the subclass has
 * already looked up.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_dialog_new_user that its screen reads. Only
 * ActivityDialogNewUserBindingImpl extends it.
 */
public abstract class ActivityDialogNewUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivTouch1;

  @NonNull
  public final TextView ivTouch2;

  protected ActivityDialogNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivTouch1, TextView ivTouch2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTouch1 = ivTouch1;
    this.ivTouch2 = ivTouch2;
  }
}
